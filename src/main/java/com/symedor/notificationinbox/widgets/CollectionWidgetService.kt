/*
 * Serves the widget's list adapter by building a new NotificationRemoteViewsFactory on the
 * application context for each request.
 */
package com.symedor.notificationinbox.widgets

import android.content.Intent
import android.widget.RemoteViewsService
import widgetfactory.NotificationRemoteViewsFactory

class CollectionWidgetService: RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return NotificationRemoteViewsFactory(applicationContext)
    }
}

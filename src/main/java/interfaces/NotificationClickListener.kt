/*
 * Callback passing the clicked NewNotificationModel item to its listener.
 */
package interfaces

import com.symedor.notificationinbox.datalayers.model.NewNotificationModel

interface NotificationClickListener {
    fun onNotificationClick(newNotificationModel: NewNotificationModel)
}

// Stand-in for Firebase Cloud Messaging (not served by a registry): no server, messages arrive only as a test delivers them.
package com.google.firebase.messaging;

import android.os.Bundle;

public final class RemoteMessage {
  private final Bundle bundle;

  public RemoteMessage(Bundle bundle) { this.bundle = bundle; }

  public Notification getNotification() {
    return bundle.containsKey("title") || bundle.containsKey("body") ? new Notification(bundle) : null;
  }

  public static final class Notification {
    private final Bundle bundle;

    Notification(Bundle bundle) { this.bundle = bundle; }

    public String getTitle() { return bundle.getString("title"); }

    public String getBody() { return bundle.getString("body"); }
  }
}

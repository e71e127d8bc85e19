// Stand-in for Firebase Cloud Messaging (not served by a registry): no server, messages arrive only as a test delivers them.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
  @Override
  public IBinder onBind(Intent intent) { return null; }

  public void onMessageReceived(RemoteMessage message) {}

  public void onNewToken(String token) {}
}

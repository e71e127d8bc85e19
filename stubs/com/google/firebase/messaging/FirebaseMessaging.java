// Stand-in for Firebase Cloud Messaging (not served by a registry): no token is ever issued, so deleteToken has nothing to drop.
package com.google.firebase.messaging;

public final class FirebaseMessaging {
  private static final FirebaseMessaging instance = new FirebaseMessaging();

  public static FirebaseMessaging getInstance() { return instance; }

  /**
   * Returns void here; the library returns a Task.
   */
  public void deleteToken() {}
}

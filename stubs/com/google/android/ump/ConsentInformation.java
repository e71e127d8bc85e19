// Stand-in for the User Messaging Platform (not served by a registry): consent is not required, ads may be requested, forms close at once.
package com.google.android.ump;

import android.app.Activity;

public final class ConsentInformation {
  public static final class ConsentStatus {
    public static final int NOT_REQUIRED = 1;
  }

  public interface OnConsentInfoUpdateSuccessListener { void onConsentInfoUpdateSuccess(); }

  public interface OnConsentInfoUpdateFailureListener { void onConsentInfoUpdateFailure(FormError error); }

  ConsentInformation() {}

  public int getConsentStatus() { return ConsentStatus.NOT_REQUIRED; }

  public boolean canRequestAds() { return true; }

  /**
   * Ignores params and never calls the failure listener.
   */
  public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
      OnConsentInfoUpdateSuccessListener ok, OnConsentInfoUpdateFailureListener failed) {
    UserMessagingPlatform.post(ok::onConsentInfoUpdateSuccess);
  }
}

// Stand-in for the User Messaging Platform (not served by a registry): consent is not required, ads may be requested, forms close at once.
package com.google.android.ump;

import android.app.Activity;

public final class ConsentForm {
  public interface OnConsentFormDismissedListener { void onConsentFormDismissed(FormError error); }

  ConsentForm() {}

  public void show(Activity activity, OnConsentFormDismissedListener l) {
    UserMessagingPlatform.post(() -> l.onConsentFormDismissed(null));
  }
}

// Stand-in for the User Messaging Platform (not served by a registry): consent is not required, ads may be requested, forms close at once.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
  private static final ConsentInformation info = new ConsentInformation();

  public interface OnConsentFormLoadSuccessListener { void onConsentFormLoadSuccess(ConsentForm form); }

  public interface OnConsentFormLoadFailureListener { void onConsentFormLoadFailure(FormError error); }

  static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

  public static ConsentInformation getConsentInformation(Context context) { return info; }

  public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener l) {
    post(() -> l.onConsentFormDismissed(null));
  }

  public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener ok, OnConsentFormLoadFailureListener failed) {
    post(() -> ok.onConsentFormLoadSuccess(new ConsentForm()));
  }
}

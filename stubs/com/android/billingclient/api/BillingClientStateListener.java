// Stand-in for the Play Billing library (not served by a registry): connects, answers unpaid, purchase flows end cancelled.
package com.android.billingclient.api;

public interface BillingClientStateListener {
  void onBillingSetupFinished(BillingResult billingResult);
  void onBillingServiceDisconnected();
}

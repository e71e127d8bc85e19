// Stand-in for the Play Billing library (not served by a registry): connects, answers unpaid, purchase flows end cancelled.
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {
  String purchaseToken;

  public static AcknowledgePurchaseParams newBuilder() { return new AcknowledgePurchaseParams(); }

  public AcknowledgePurchaseParams setPurchaseToken(String token) { purchaseToken = token; return this; }

  public AcknowledgePurchaseParams build() { return this; }
}

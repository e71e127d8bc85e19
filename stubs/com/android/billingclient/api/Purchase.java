// Stand-in for the Play Billing library (not served by a registry): connects, answers unpaid, purchase flows end cancelled.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {
  public static final class PurchaseState {
    public static final int UNSPECIFIED_STATE = 0, PURCHASED = 1, PENDING = 2;
  }

  private final String productId, purchaseToken;
  private final int purchaseState;
  boolean acknowledged;

  /**
   * Built from plain fields here; the real Purchase is built from purchase JSON and a signature.
   */
  public Purchase(String productId, int purchaseState, String purchaseToken, boolean acknowledged) {
    this.productId = productId;
    this.purchaseState = purchaseState;
    this.purchaseToken = purchaseToken;
    this.acknowledged = acknowledged;
  }

  public List<String> getProducts() { return Collections.singletonList(productId); }

  public int getPurchaseState() { return purchaseState; }

  public String getPurchaseToken() { return purchaseToken; }

  public boolean isAcknowledged() { return acknowledged; }
}

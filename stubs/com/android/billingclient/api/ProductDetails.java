// Stand-in for the Play Billing library (not served by a registry): connects, answers unpaid, purchase flows end cancelled.
package com.android.billingclient.api;

public final class ProductDetails {
  private final String productId;

  ProductDetails(String productId) { this.productId = productId; }

  public String getProductId() { return productId; }
}

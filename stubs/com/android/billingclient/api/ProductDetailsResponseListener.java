// Stand-in for the Play Billing library (not served by a registry): connects, answers unpaid, purchase flows end cancelled.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
  void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}

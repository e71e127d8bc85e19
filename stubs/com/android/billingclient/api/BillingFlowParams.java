// Stand-in for the Play Billing library (not served by a registry): connects, answers unpaid, purchase flows end cancelled.
package com.android.billingclient.api;

import java.util.List;

public final class BillingFlowParams {
  List<ProductDetailsParams> productDetailsParamsList;

  public static BillingFlowParams newBuilder() { return new BillingFlowParams(); }

  public BillingFlowParams setProductDetailsParamsList(List<ProductDetailsParams> list) { productDetailsParamsList = list; return this; }

  public BillingFlowParams build() { return this; }

  public static final class ProductDetailsParams {
    ProductDetails productDetails;

    public static ProductDetailsParams newBuilder() { return new ProductDetailsParams(); }

    public ProductDetailsParams setProductDetails(ProductDetails details) { productDetails = details; return this; }

    public ProductDetailsParams build() { return this; }
  }
}

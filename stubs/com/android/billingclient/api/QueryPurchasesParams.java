// Stand-in for the Play Billing library (not served by a registry): connects, answers unpaid, purchase flows end cancelled.
package com.android.billingclient.api;

public final class QueryPurchasesParams {
  String productType;

  public static QueryPurchasesParams newBuilder() { return new QueryPurchasesParams(); }

  public QueryPurchasesParams setProductType(String type) { productType = type; return this; }

  public QueryPurchasesParams build() { return this; }
}

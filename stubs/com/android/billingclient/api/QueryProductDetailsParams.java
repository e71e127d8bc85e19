// Stand-in for the Play Billing library (not served by a registry): connects, answers unpaid, purchase flows end cancelled.
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsParams {
  List<Product> products;

  public static QueryProductDetailsParams newBuilder() { return new QueryProductDetailsParams(); }

  public QueryProductDetailsParams setProductList(List<Product> list) { products = list; return this; }

  public QueryProductDetailsParams build() { return this; }

  public static final class Product {
    String productId, productType;

    public static Product newBuilder() { return new Product(); }

    public Product setProductId(String id) { productId = id; return this; }

    public Product setProductType(String type) { productType = type; return this; }

    public Product build() { return this; }
  }
}

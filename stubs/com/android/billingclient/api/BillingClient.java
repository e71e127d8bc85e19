// Stand-in for the Play Billing library (not served by a registry): connects, answers unpaid (no purchases unless a test calls setTestPurchases), purchase flows end cancelled.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class BillingClient {
  public static final class BillingResponseCode {
    public static final int USER_CANCELED = 1, OK = 0, ITEM_ALREADY_OWNED = 7, ITEM_NOT_OWNED = 8;
  }

  public static final class ProductType {
    public static final String INAPP = "inapp";
  }

  /**
   * Owned purchases sit in one static list shared by every client here and kept between tests
   * until setTestPurchases replaces it, unlike the real library, which asks Google Play.
   */
  private static final List<Purchase> purchases = new ArrayList<>();
  private PurchasesUpdatedListener listener;
  private boolean ready;

  public static void setTestPurchases(Purchase... owned) {
    purchases.clear();
    for (Purchase p : owned) purchases.add(p);
  }

  public static BillingClient newBuilder(Context context) { return new BillingClient(); }

  public BillingClient setListener(PurchasesUpdatedListener l) { listener = l; return this; }

  public BillingClient enablePendingPurchases() { return this; }

  public BillingClient build() { return this; }

  public boolean isReady() { return ready; }

  private static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

  public void startConnection(BillingClientStateListener l) {
    post(() -> { ready = true; l.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)); });
  }

  public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
    List<Purchase> owned = new ArrayList<>(purchases);
    post(() -> l.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), owned));
  }

  public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
    List<ProductDetails> found = new ArrayList<>();
    for (QueryProductDetailsParams.Product p : params.products) found.add(new ProductDetails(p.productId));
    post(() -> l.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), found));
  }

  /**
   * Here the listener always gets USER_CANCELED with no purchases, while the real call opens the
   * Play purchase screen.
   */
  public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
    post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
    return new BillingResult(BillingResponseCode.OK);
  }

  public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
    int code = BillingResponseCode.ITEM_NOT_OWNED;
    for (Purchase p : purchases) {
      if (p.getPurchaseToken().equals(params.purchaseToken)) { p.acknowledged = true; code = BillingResponseCode.OK; }
    }
    BillingResult result = new BillingResult(code);
    post(() -> l.onAcknowledgePurchaseResponse(result));
  }
}

// Stand-in for the Google Mobile Ads SDK (not served by a registry): requests never fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
  private AdSize adSize;
  private String adUnitId;
  private AdListener adListener;

  public AdView(Context context) { super(context); }

  public void setAdSize(AdSize size) { adSize = size; }

  public String getAdUnitId() { return adUnitId; }

  public void setAdUnitId(String id) { adUnitId = id; }

  public AdListener getAdListener() { return adListener; }

  public void setAdListener(AdListener listener) { adListener = listener; }

  /**
   * Every load here fails with no fill on a later main-looper turn; the real SDK requests an ad
   * over the network.
   */
  public void loadAd(AdRequest request) {
    new Handler(Looper.getMainLooper()).post(() -> { if (adListener != null) adListener.onAdFailedToLoad(LoadAdError.noFill()); });
  }
}

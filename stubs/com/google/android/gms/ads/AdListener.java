// Stand-in for the Google Mobile Ads SDK (not served by a registry): requests never fill.
package com.google.android.gms.ads;

public abstract class AdListener {
  public void onAdLoaded() {}

  public void onAdFailedToLoad(LoadAdError error) {}
}

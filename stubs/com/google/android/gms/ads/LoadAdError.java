// Stand-in for the Google Mobile Ads SDK (not served by a registry): requests never fill.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
  LoadAdError(int code, String message) { super(code, message); }

  public static LoadAdError noFill() { return new LoadAdError(3, "No fill."); }
}

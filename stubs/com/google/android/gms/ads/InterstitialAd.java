// Stand-in for the ad SDK's interstitial (the SDK is not served here): there is never an ad to
// give, so every load fails with no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
  public AdListener listener;

  public InterstitialAd(Context context) {
  }

  /**
   * The ID is ignored here, unlike the real SDK, which keeps it for loading.
   */
  public void setAdUnitId(String adUnitId) {
  }

  public void setAdListener(AdListener listener) {
    this.listener = listener;
  }

  /**
   * Reports the failure later on the main thread, to the listener set by then.
   */
  public void loadAd(AdRequest request) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override public void run() {
        if (listener != null) {
          listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
      }
    });
  }

  public boolean isLoaded() {
    return false;
  }

  public void show() {
  }
}

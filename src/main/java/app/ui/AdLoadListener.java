package app.ui;

import android.app.ProgressDialog;

/**
 * Both onAdClosed() and onAdFailedToLoad(int) start host.nextIntent, so it must be set before
 * either callback runs.
 */
public class AdLoadListener extends com.google.android.gms.ads.AdListener {

  public final AdActivity host;

  public final ProgressDialog progressDialog;

  public AdLoadListener(AdActivity host, ProgressDialog pd) {
    this.host = host;
    this.progressDialog = pd;
  }

  @Override public void onAdClicked() {
  }

  // Hides the dialog and continues to the next screen.
  @Override public void onAdClosed() {
    progressDialog.dismiss();
    host.startActivity(host.nextIntent);
  }

  // Hides the dialog and continues to the next screen.
  @Override public void onAdFailedToLoad(int errorCode) {
    // An error takes the same path as onAdClosed(), so a failed ad never blocks moving on.
    progressDialog.dismiss();
    host.startActivity(host.nextIntent);
  }

  @Override public void onAdLeftApplication() {
  }

  // Shows the interstitial.
  @Override public void onAdLoaded() {
    AdActivity.showInterstitialAd(host);
  }

  @Override public void onAdOpened() {
  }
}

package app.ui;

import android.app.ProgressDialog;

/**
 * Both a() and a(int) start host.nextIntent, so it must be set before either callback runs.
 */
public class AdLoadListener extends b.b.b.a.a.b_2 {

  public final AdActivity host;

  public final ProgressDialog progressDialog;

  public AdLoadListener(AdActivity host, ProgressDialog pd) {
    this.host = host;
    this.progressDialog = pd;
  }

  @Override public void H() {
  }

  // Hides the dialog and continues to the next screen.
  @Override public void a() {
    progressDialog.dismiss();
    host.startActivity(host.nextIntent);
  }

  // Hides the dialog and continues to the next screen.
  @Override public void a(int errorCode) {
    // An error takes the same path as a(), so a failed ad never blocks moving on.
    progressDialog.dismiss();
    host.startActivity(host.nextIntent);
  }

  @Override public void c() {
  }

  // Shows the interstitial.
  @Override public void d() {
    AdActivity.showInterstitialAd(host);
  }

  @Override public void e() {
  }
}

package app.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;

import b.b.b.a.a.d_2;
import b.b.b.a.a.h_2;

import com.google.android.gms.ads.AdView;
import com.selrinor.whistlephonefinder.R;

public class AdActivity extends a.b.a.m {
  public h_2 interstitial;
  public Intent nextIntent;
  public AdView bannerAd;

  public AdActivity() {
  }

  /**
   * The interstitial field is null until loadInterstitial runs, so call that first.
   */
  public static void showInterstitialAd(AdActivity ada) {
    if (ada.interstitial.a_5.b()) {
      ada.interstitial.a_5.c();
    } else {
      Log.d("TAG", "The interstitial wasn't loaded yet.");
    }
  }

  public void loadInterstitial() {
    // The dialog can't be cancelled, so it stays up until AdLoadListener dismisses it.
    final ProgressDialog pd = new ProgressDialog(this);
    pd.setMessage("Show Ad Please Wait..");
    pd.setCanceledOnTouchOutside(false);
    pd.setCancelable(false);
    interstitial = new h_2(this);
    interstitial.a(getString(R.string.google_inter));
    h_2 ad = interstitial;
    d_2 request = new d_2.a_2().a();
    ad.a_5.a(request.a);

    pd.show();

    // The listener dismisses pd and opens nextIntent, which callers assign right after this call.
    interstitial.a(new AdLoadListener(this, pd));
    pd.show();
  }

  public void loadBanner() {
    // The content view must already contain R.id.adView.
    bannerAd = (AdView) findViewById(R.id.adView);
    d_2 adRequest = new d_2.a_2().a();
    bannerAd.a(adRequest);
  }
}

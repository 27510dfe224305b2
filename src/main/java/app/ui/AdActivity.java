/*
 * Base activity that loads Google Mobile Ads: a banner into the layout's adView, and an
 * interstitial shown behind a blocking progress dialog. AdLoadListener shows the interstitial once
 * it loads and starts nextIntent when it closes or fails to load.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.selrinor.whistlephonefinder.R;

public class AdActivity extends androidx.appcompat.app.AppCompatActivity {
  public InterstitialAd interstitial;
  public Intent nextIntent;
  public AdView bannerAd;

  public AdActivity() {
  }

  public static void showInterstitialAd(AdActivity activity) {
    if (activity.interstitial.isLoaded()) {
      activity.interstitial.show();
    } else {
      Log.d("TAG", "The interstitial wasn't loaded yet.");
    }
  }

  public void loadInterstitial() {
    // The dialog cannot be cancelled by touch or back, so only AdLoadListener dismisses it, on
    // close or failure.
    final ProgressDialog pd = new ProgressDialog(this);
    pd.setMessage("Show Ad Please Wait..");
    pd.setCanceledOnTouchOutside(false);
    pd.setCancelable(false);
    interstitial = new InterstitialAd(this);
    interstitial.setAdUnitId(getString(R.string.google_inter));
    AdRequest request = new AdRequest.Builder().build();
    interstitial.loadAd(request);

    pd.show();

    interstitial.setAdListener(new AdLoadListener(this, pd));
  }

  public void loadBanner() {
    // Needs a layout already set that contains an adView; otherwise findViewById returns null
    // here.
    bannerAd = findViewById(R.id.adView);
    AdRequest adRequest = new AdRequest.Builder().build();
    bannerAd.loadAd(adRequest);
  }
}

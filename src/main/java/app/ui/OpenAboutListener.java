/*
 * Click handler that starts an interstitial load and sets the About screen as nextIntent, which
 * AdLoadListener opens after the ad closes or fails.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.selrinor.whistlephonefinder.AboutActivity;
import com.selrinor.whistlephonefinder.MainActivity;

public class OpenAboutListener
  implements View.OnClickListener {
  public final MainActivity activity;

  public OpenAboutListener(MainActivity mainActivity) {
    activity = mainActivity;
  }

  @Override public void onClick(View view) {
    activity.loadInterstitial();
    activity.nextIntent = new Intent(activity, AboutActivity.class);
  }
}

/*
 * Click handler that starts an interstitial load and sets the Settings screen as nextIntent, which
 * AdLoadListener opens after the ad closes or fails.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.selrinor.whistlephonefinder.MainActivity;
import com.selrinor.whistlephonefinder.Settings;

public class OpenSettingsListener
  implements View.OnClickListener {
  public final MainActivity activity;

  public OpenSettingsListener(MainActivity mainActivity) {
    activity = mainActivity;
  }

  @Override public void onClick(View view) {
    activity.loadInterstitial();
    activity.nextIntent = new Intent(activity, Settings.class);
  }
}

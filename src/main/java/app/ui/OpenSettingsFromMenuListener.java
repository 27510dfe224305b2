package app.ui;

import android.content.Intent;
import android.view.View;

import com.selrinor.whistlephonefinder.MainActivity;
import com.selrinor.whistlephonefinder.Settings;

/**
 * Listener for opening the settings screen.
 */
public class OpenSettingsFromMenuListener implements View.OnClickListener {
  /**
   * Holds reference to the main activity
   */
  public final MainActivity activity;

  /**
   * Constructor.
   *
   * @param mainActivity The main activity to use.
   */
  public OpenSettingsFromMenuListener(MainActivity mainActivity) {
    activity = mainActivity;
  }

  /**
   * Same flow as OpenSettingsListener: the ad loads first, and settings opens from the ad
   * callbacks through nextIntent.
   */
  @Override public void onClick(View view) {
    activity.loadInterstitial();
    activity.nextIntent = new Intent(activity, Settings.class);
  }
}

package app.ui;

import android.view.View;

import com.selrinor.whistlephonefinder.Settings;

public class SettingsBackListener
  implements View.OnClickListener {
  public final Settings settings;

  public SettingsBackListener(Settings settings) {
    this.settings = settings;
  }

  @Override public void onClick(View view) {
    // A tap opens the volume dialog; it does not close the screen.
    settings.showVolumeDialog();
  }

}

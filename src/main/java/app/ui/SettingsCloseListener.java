/*
 * Click handler that closes the Settings activity it holds by calling finish() on it, on any
 * click.
 */
package app.ui;

import android.view.View;

import com.selrinor.whistlephonefinder.Settings;

public class SettingsCloseListener
  implements View.OnClickListener {
  public final Settings settings;

  public SettingsCloseListener(Settings activity) {
    settings = activity;
  }

  @Override public void onClick(View view) {
    settings.finish();
  }
}

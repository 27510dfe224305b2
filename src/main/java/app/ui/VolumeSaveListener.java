/*
 * Dialog button handler that stores the seek bar position, times ten, under the "vol" preference
 * key and then closes the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import com.selrinor.whistlephonefinder.Settings;
import com.warkiz.widget.IndicatorSeekBar;

public class VolumeSaveListener implements View.OnClickListener {
  public final Settings settings;
  public final IndicatorSeekBar volumeBar;
  public final Dialog dialog;

  public VolumeSaveListener(
    Settings settings, IndicatorSeekBar seekBar, Dialog dialog) {
    this.settings = settings;
    this.volumeBar = seekBar;
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    int vol = volumeBar.getProgress();
    // Scales progress by ten, for example progress 7 is saved as 70.
    vol *= 10;
    SharedPreferences.Editor editor =
      settings.settings.preferences.edit();
    editor.putInt("vol", vol);
    editor.commit();
    dialog.dismiss();
  }
}

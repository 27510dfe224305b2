/*
 * Click listener that forwards any click, whatever the view, to the held Settings screen's
 * showVolumeDialog.
 */
package app.ui;

import android.view.View;

import com.selrinor.whistlephonefinder.Settings;

public class OpenVolumeDialogListener
  implements View.OnClickListener {
  public final Settings settings;

  public OpenVolumeDialogListener(Settings settings) {
    this.settings = settings;
  }

  @Override public void onClick(View view) {
    // A tap opens the volume dialog.
    settings.showVolumeDialog();
  }

}

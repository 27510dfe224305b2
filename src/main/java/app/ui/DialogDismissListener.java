/*
 * Click handler that dismisses the dialog it was built with; the Settings argument is not kept.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.selrinor.whistlephonefinder.Settings;

public class DialogDismissListener
  implements View.OnClickListener {
  public final Dialog dialog;

  public DialogDismissListener(Settings settings, Dialog dialog) {
    this.dialog = dialog;
  }

  @Override public void onClick(View view) {
    dialog.dismiss();
  }
}

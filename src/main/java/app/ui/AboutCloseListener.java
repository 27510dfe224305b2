/*
 * Click handler that closes the AboutActivity it was built with by calling finish() on it, on any
 * click.
 */
package app.ui;

import android.view.View;

import com.selrinor.whistlephonefinder.AboutActivity;

public class AboutCloseListener
  implements View.OnClickListener {
  public final AboutActivity activity;

  public AboutCloseListener(AboutActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.finish();
  }
}

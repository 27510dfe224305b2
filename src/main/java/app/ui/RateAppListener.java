/*
 * Click handler that opens activity.appPackageName as a URI with ACTION_VIEW; if no app can handle
 * it, it opens the Play Store web page built from that same value instead.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selrinor.whistlephonefinder.MainActivity;

public class RateAppListener
  implements View.OnClickListener {
  public final MainActivity activity;

  public RateAppListener(MainActivity mainActivity) {
    activity = mainActivity;
  }

  @Override public void onClick(View view) {
    try {
      activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(activity.appPackageName)));
    } catch (ActivityNotFoundException e) {
      // The fallback appends appPackageName to the store details URL as its id value.
      activity.startActivity(
        new Intent(Intent.ACTION_VIEW,
                   Uri.parse(new StringBuilder("https://play.google.com/store/apps/details?id=")
                                .append(activity.appPackageName)
                                .toString())));
    }
  }
}

/*
 * Click handler that opens a chooser to share a plain-text message carrying the app's Play Store
 * link, built from activity.appPackageName; any failure is only logged.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.selrinor.whistlephonefinder.MainActivity;

public class ShareAppListener
  implements View.OnClickListener {

  public final MainActivity activity;

  public ShareAppListener(MainActivity mainActivity) {
    activity = mainActivity;
  }

  @Override public void onClick(View view) {
    try {
      Intent i = new Intent();
      i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      i.setAction(Intent.ACTION_SEND);
      StringBuilder sb = new StringBuilder();
      sb.append("Download Whistle to Find Phone\n"
                  + " https://play.google.com/store/apps/details?id=");
      i.putExtra(Intent.EXTRA_TEXT, sb.append(activity.appPackageName)
                                      .toString());
      i.setType("text/plain");
      // createChooser wraps the send intent, so the user picks the target app on each share.
      activity.startActivity(Intent.createChooser(i, "Share this via"));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}

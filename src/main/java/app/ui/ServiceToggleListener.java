/*
 * Click handler that toggles the background service through static flags on Bakend_Service:
 * isListening chooses stop or start, and isRunning guards against stopping a stopped service or
 * starting a running one. Each path sets the intent's action, updates isRunning, calls stopService
 * or startService, and switches the MainActivity's view state.
 */
package app.ui;

import android.view.View;

import com.selrinor.whistlephonefinder.Bakend_Service;
import com.selrinor.whistlephonefinder.MainActivity;

public class ServiceToggleListener
  implements View.OnClickListener {
  public final MainActivity activity;

  public ServiceToggleListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    if (Bakend_Service.isListening) {
      if (Bakend_Service.isRunning) {
        activity.serviceIntent.setAction(
          "com.marothiatechs.foregroundservice.action.stopforeground");
        Bakend_Service.isRunning = false;
        activity.stopService(activity.serviceIntent);
        activity.showNotListeningState();
      }
      // Cleared even when isRunning skipped the stop, so the next tap takes the start path.
      Bakend_Service.isListening = false;
    } else {
      if (!Bakend_Service.isRunning) {
        activity.serviceIntent.setAction(
          "com.marothiatechs.foregroundservice.action.startforeground");
        Bakend_Service.isRunning = true;
        activity.startService(activity.serviceIntent);
        activity.showListeningState();
      }
      Bakend_Service.isListening = true;
    }
  }
}

/*
 * Thread that sleeps for splash.splashDelay milliseconds, then calls checkPermissionAndStart in
 * finally, so it runs even if the sleep is interrupted.
 */
package app.ui;

import com.selrinor.whistlephonefinder.Splash;

public class SplashDelayThread extends Thread {
  public final Splash splash;

  public SplashDelayThread(Splash splash) {
    this.splash = splash;
  }

  @Override
  public void run() {
    try {
      sleep(splash.splashDelay);
    } catch (Exception e) {
    } finally {
      this.splash.checkPermissionAndStart();
    }
  }
}

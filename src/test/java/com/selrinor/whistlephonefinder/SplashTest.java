/*
 * Starts Splash as the launcher would and checks its RECORD_AUDIO gate. With the permission
 * granted, MainActivity opens after the delay. Without it, Splash requests the permission with
 * code 7: a denial closes it with a toast, an empty answer leaves it open, and a grant opens
 * MainActivity with a toast.
 */
package com.selrinor.whistlephonefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Starting the app: the launcher activity, as the host starts it, after its delay. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
  private static final String[] RECORD = {Manifest.permission.RECORD_AUDIO};

  private Splash startSplash() throws InterruptedException {
    ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class);
    // The delay is set on the unstarted activity so that it is already in place when setup starts
    // the loading thread.
    controller.get().splashDelay = 10;
    Splash splash = controller.setup().get();
    // join makes the thread's start of MainActivity, or its permission request, happen before the
    // test checks.
    splash.loadingThread.join();
    return splash;
  }

  @Test
  public void grantedRecordingOpensMainActivityAfterTheDelay() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECORD);
    Splash splash = startSplash();
    Intent started = shadowOf(splash).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    // Building MainActivity from the started intent shows it opens in its Not Listening state.
    MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
    assertEquals("Not Listening", main.modeText.getText().toString());
  }

  @Test
  public void withoutRecordingItAsksAndADenialClosesIt() throws Exception {
    Splash splash = startSplash();
    assertEquals(7, shadowOf(splash).getLastRequestedPermission().requestCode);

    splash.onRequestPermissionsResult(7, RECORD, new int[] {PackageManager.PERMISSION_DENIED});
    assertTrue(splash.isFinishing());
    assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void aGrantOpensMainActivityAndACancelledAnswerLeavesItOpen() throws Exception {
    Splash splash = startSplash();
    // Cleared so that the null check below sees only what the answers start.
    shadowOf(splash).clearNextStartedActivities();
    // An empty results array, as a cancelled request returns, neither finishes the activity nor
    // starts one.
    splash.onRequestPermissionsResult(7, RECORD, new int[0]);
    assertFalse(splash.isFinishing());
    assertNull(shadowOf(splash).getNextStartedActivity());

    splash.onRequestPermissionsResult(7, RECORD, new int[] {PackageManager.PERMISSION_GRANTED});
    assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
    assertEquals(MainActivity.class.getName(),
        shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
  }
}

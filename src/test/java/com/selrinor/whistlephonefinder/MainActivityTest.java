/*
 * Builds MainActivity with Robolectric and clicks its controls. It checks what the screen shows
 * for the service state, which service or activity each control starts, the drawer, the
 * interstitial ad step before Settings and About, and the rate and share intents. The static
 * Bakend_Service flags, reset by AppTestCase before each test, decide what the screen displays and
 * what the power button does, so tests set them before building the activity or clicking.
 */
package com.selrinor.whistlephonefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ui.AdLoadListener;

/** The home screen's controls, clicked as a person would. */
public class MainActivityTest extends AppTestCase {
  /**
   * Store web page prefix; the app's package name is appended to it.
   */
  private static final String STORE = "https://play.google.com/store/apps/details?id=";
  private Application app;

  @Before
  public void takeApp() {
    app = RuntimeEnvironment.getApplication();
  }

  private MainActivity home() {
    return Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  /**
   * Mode text, button image and background colour always change together, so each state is checked
   * on all three.
   */
  private void assertShows(MainActivity main, String mode, int image, int background) {
    assertEquals(mode, main.modeText.getText().toString());
    assertEquals(image, imageOf(main.startButton));
    assertEquals(app.getColor(background),
        ((ColorDrawable) main.parentLayout.getBackground()).getColor());
  }

  @Test
  public void homeShowsTheServiceStateAndLoadsTheBanner() {
    MainActivity main = home();
    assertShows(main, "Not Listening", R.drawable.start_btn2, R.color.bg1);
    assertEquals("Press The Start Button To Start Listening To Whistles",
        main.statusText.getText().toString());
    assertSame(main.findViewById(R.id.adView), main.bannerAd);

    // The flag is set before a second activity is built, which shows the listening state at
    // creation.
    Bakend_Service.isListening = true;
    assertShows(home(), "Listening", R.drawable.stop2, R.color.bg2);
  }

  @Test
  public void thePowerButtonStartsAndStopsTheService() {
    MainActivity main = home();
    // With both flags false, a click starts the service with the start action and switches the
    // display.
    main.startButton.performClick();
    Intent started = shadowOf(app).getNextStartedService();
    assertEquals(Bakend_Service.class.getName(), started.getComponent().getClassName());
    assertEquals("com.marothiatechs.foregroundservice.action.startforeground", started.getAction());
    assertShows(main, "Listening", R.drawable.stop2, R.color.bg2);

    main.startButton.performClick();
    assertEquals(Bakend_Service.class.getName(),
        shadowOf(app).getNextStoppedService().getComponent().getClassName());
    assertShows(main, "Not Listening", R.drawable.start_btn2, R.color.bg1);
    // Stopping clears both flags.
    assertFalse(Bakend_Service.isRunning || Bakend_Service.isListening);
  }

  @Test
  public void theToggleActsOnlyWhenItsTwoFlagsAgree() {
    MainActivity main = home();
    // With the flags disagreeing, a click starts or stops no service and leaves the display alone;
    // it only flips isListening, here from true to false.
    Bakend_Service.isListening = true;
    main.startButton.performClick();
    assertNull(shadowOf(app).getNextStoppedService());
    assertFalse(Bakend_Service.isListening);

    // isRunning true with isListening false again starts nothing, and isListening becomes true.
    Bakend_Service.isRunning = true;
    main.startButton.performClick();
    assertNull(shadowOf(app).getNextStartedService());
    assertTrue(Bakend_Service.isListening);
    assertShows(main, "Not Listening", R.drawable.start_btn2, R.color.bg1);
  }

  @Test
  public void theMenuOpensTheDrawerAndItsCloseButtonClosesIt() {
    // Left unlaid out, the drawer opens and closes at once, with no animation to run.
    MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
    main.menuButton.performClick();
    assertTrue(main.drawerLayout.isDrawerOpen(Gravity.LEFT));
    main.closeDrawerButton.performClick();
    assertFalse(main.drawerLayout.isDrawerOpen(Gravity.LEFT));

    // With listening set and the drawer open, a menu click leaves the drawer closed.
    main.listening = true;
    main.drawerLayout.openDrawer(Gravity.LEFT);
    main.menuButton.performClick();
    assertFalse(main.drawerLayout.isDrawerOpen(Gravity.LEFT));
  }

  /** Clicks the control: the ad dialog shows, the ad fails with no fill, the screen opens. */
  private void assertOpensAfterTheAd(MainActivity main, int control, Class<?> screen) {
    main.findViewById(control).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog instanceof ProgressDialog && dialog.isShowing());
    // Idling the main looper delivers the ad's failure, which dismisses the progress dialog and
    // starts the pending screen.
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(dialog.isShowing());
    assertEquals(screen.getName(),
        shadowOf(main).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void settingsAndAboutOpenAfterTheAd() {
    MainActivity main = home();
    assertOpensAfterTheAd(main, R.id.set_btn, Settings.class);
    // The drawer's settings entry leads to the same screen as the home button.
    assertOpensAfterTheAd(main, R.id.drwr_set, Settings.class);
    assertOpensAfterTheAd(main, R.id.about_btn, AboutActivity.class);

    AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
    about.backButton.performClick();
    assertTrue(about.isFinishing());
  }

  @Test
  public void aLoadedAdIsOnlyShownAndAClosedOneMovesOn() {
    MainActivity main = home();
    // loadInterstitial shows the progress dialog. nextIntent is set by hand because no control was
    // clicked. A listener on that dialog then replays the ad callbacks directly.
    main.loadInterstitial();
    main.nextIntent = new Intent(main, Settings.class);
    ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
    AdLoadListener listener = new AdLoadListener(main, dialog);
    // A loaded ad keeps the dialog up and starts nothing; only onAdClosed dismisses it and starts
    // nextIntent.
    listener.onAdLoaded();
    assertTrue(dialog.isShowing());
    assertNull(shadowOf(main).getNextStartedActivity());
    listener.onAdClosed();
    assertFalse(dialog.isShowing());
    assertEquals(Settings.class.getName(),
        shadowOf(main).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void rateOpensTheAppsPageAndFallsBackToTheStoresWebPage() {
    MainActivity main = home();
    main.rateButton.performClick();
    // The first click's intent carries appPackageName parsed as a URI.
    assertEquals(Uri.parse(main.appPackageName), shadowOf(main).getNextStartedActivity().getData());

    Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE + main.appPackageName));
    ResolveInfo browser = new ResolveInfo();
    browser.activityInfo = new ActivityInfo();
    browser.activityInfo.packageName = "browser";
    browser.activityInfo.name = "browser.Browser";
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
    // With only the web page resolvable and checkActivities on, starting an intent that no
    // activity handles throws. The second click's first intent therefore fails, and the fallback
    // to the store's web page is what starts.
    shadowOf(app).checkActivities(true);
    main.rateButton.performClick();
    assertEquals(web.getData(), shadowOf(main).getNextStartedActivity().getData());
  }

  @Test
  public void shareOffersTheStoreLinkAsText() {
    MainActivity main = home();
    main.shareButton.performClick();
    // Sharing goes through a chooser that wraps a plain-text ACTION_SEND.
    Intent chooser = shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("text/plain", send.getType());
    assertEquals("Download Whistle to Find Phone\n " + STORE + main.appPackageName,
        send.getStringExtra(Intent.EXTRA_TEXT));
  }
}

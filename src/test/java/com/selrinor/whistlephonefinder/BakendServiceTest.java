/*
 * Drives Bakend_Service through ServiceController with a fake microphone. A 2 kHz whistle must
 * start the player on the stored tone and set the music stream to the stored volume percentage.
 * Silence, noise and a 150 Hz hum must count no whistles. The start action must post the
 * foreground notification; stop must end recording, drop the detector and stop the service, and
 * destroy must release the player.
 */
package com.selrinor.whistlephonefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.AudioRecord;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.LongToIntFunction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import app.ui.core.SettingsStore;

/** The alert: a whistle at the microphone plays the chosen tone at the stored volume. */
public class BakendServiceTest extends AppTestCase {
  /**
   * The intent actions the service switches on; MainActivityTest expects the power button to send
   * the same start string.
   */
  private static final String START = "com.marothiatechs.foregroundservice.action.startforeground";
  private static final String STOP = "com.marothiatechs.foregroundservice.action.stopforeground";

  /**
   * create then startCommand(0, 1) run onCreate and onStartCommand with flags 0 and start id 1.
   */
  private ServiceController<Bakend_Service> start(String action) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), Bakend_Service.class);
    return Robolectric.buildService(Bakend_Service.class, intent.setAction(action))
        .create().startCommand(0, 1);
  }

  @Test
  public void aWhistlePlaysTheChosenToneAtTheStoredVolume() throws Exception {
    // Tone index 4 plays tone_five, so stored indices count from zero; "vol" is a percentage of
    // the stream's maximum.
    SettingsStore.getInstance(RuntimeEnvironment.getApplication()).preferences.edit()
        .putInt("tone", 4).putInt("vol", 60).commit();
    AudioManager audio = (AudioManager)
        RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
    // The stream starts at 0, so the later check can only pass if the service set it.
    audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
    feed(tone(2000, 8000));

    ServiceController<Bakend_Service> controller = start(START);
    Bakend_Service service = controller.get();
    await(() -> service.player.isPlaying());
    assertEquals(R.raw.tone_five, shadowOf(service.player).getSourceResId());
    int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    // That is 60 percent of the maximum, truncated by integer division.
    assertEquals(60 * max / 100, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    controller.destroy();
  }

  @Test
  public void silenceNoiseAndHumPlayNothing() throws Exception {
    // Each signal gets a fresh feed and a fresh service, destroyed before the next.
    for (LongToIntFunction signal : new LongToIntFunction[] {n -> 0, noise(3000), tone(150, 8000)}) {
      AtomicInteger frames = feed(signal);
      ServiceController<Bakend_Service> controller = start(START);
      // Waiting on frames read rather than on time makes sure the detector has seen plenty of
      // input before the count is checked.
      await(() -> frames.get() > 40);
      assertEquals(0, controller.get().detector.whistleCount);
      assertFalse(controller.get().player.isPlaying());
      controller.destroy();
    }
  }

  @Test
  public void startPostsTheNotificationAndStopEndsCaptureAndService() throws Exception {
    feed(n -> 0);
    ServiceController<Bakend_Service> controller = start(START);
    Bakend_Service service = controller.get();
    Notification notification = shadowOf(service).getLastForegroundNotification();
    // Id 101 on channel "2", and tapping the notification opens MainActivity.
    assertEquals(101, shadowOf(service).getLastForegroundNotificationId());
    assertEquals("2", notification.getChannelId());
    assertEquals(R.drawable.whistle, notification.getSmallIcon().getResId());
    assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent)
        .getSavedIntent().getComponent().getClassName());
    // The tone index defaults to 1 when none is stored.
    assertEquals(R.raw.tone_two, shadowOf(service.player).getSourceResId());

    AudioRecord capture = service.recorder.recorder;
    assertEquals(AudioRecord.RECORDSTATE_RECORDING, capture.getRecordingState());
    // Stop arrives as a second start command with start id 2.
    service.onStartCommand(new Intent(STOP), 0, 2);
    assertEquals(AudioRecord.RECORDSTATE_STOPPED, capture.getRecordingState());
    assertNull(service.detector);
    assertTrue(shadowOf(service).isForegroundStopped());
    assertTrue(shadowOf(service).isStoppedBySelf());

    // Destroy clears the player field.
    controller.destroy();
    assertNull(service.player);
  }
}

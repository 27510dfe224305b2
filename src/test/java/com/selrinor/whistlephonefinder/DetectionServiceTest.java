/*
 * Tests DetectionService, which records and detects without an alert. The "action" extra starts or
 * stops it, a whistle is written to the debug log under the tag DetectionService, and onDestroy
 * also ends capture and drops the detector.
 */
package com.selrinor.whistlephonefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioRecord;
import android.util.Log;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Detection alone: its extras start and stop it, and a whistle is logged. */
public class DetectionServiceTest extends AppTestCase {
  private DetectionService service;

  @Before
  public void createService() {
    service = Robolectric.buildService(DetectionService.class).create().get();
  }

  @Test
  public void aWhistleIsLogged() throws Exception {
    service.onStartCommand(new Intent().putExtra("action", "start"), 0, 1);
    // The log is cleared after starting, so only entries written from here on can satisfy the
    // wait.
    ShadowLog.clear();
    feed(tone(2000, 8000));
    await(() -> ShadowLog.getLogsForTag("DetectionService").stream()
        .anyMatch(log -> log.type == Log.DEBUG && log.msg.equals("Whistle Detected")));
    service.stop();
  }

  @Test
  public void itsExtrasStartAndStopDetection() {
    feed(n -> 0);
    service.onStartCommand(new Intent().putExtra("action", "start"), 0, 1);
    AudioRecord capture = service.recorder.recorder;
    assertEquals(AudioRecord.RECORDSTATE_RECORDING, capture.getRecordingState());

    service.onStartCommand(new Intent().putExtra("action", "stop"), 0, 2);
    assertEquals(AudioRecord.RECORDSTATE_STOPPED, capture.getRecordingState());
    assertNull(service.detector);
    assertTrue(shadowOf(service).isStoppedBySelf());

    // An intent whose extras lack "action" starts nothing.
    service.onStartCommand(new Intent().putExtra("other", "start"), 0, 3);
    assertNull(service.detector);

    // An intent with no extras at all, like a null intent, starts detection; stop runs between
    // them so that each case begins without a detector.
    service.onStartCommand(new Intent(), 0, 4);
    assertNotNull(service.detector);
    service.stop();
    service.onStartCommand(null, 0, 5);
    assertNotNull(service.detector);
    service.stop();
  }

  @Test
  public void destroyingTheServiceEndsCapture() {
    feed(n -> 0);
    service.onStartCommand(new Intent().putExtra("action", "start"), 0, 1);
    AudioRecord capture = service.recorder.recorder;
    service.onDestroy();
    assertEquals(AudioRecord.RECORDSTATE_STOPPED, capture.getRecordingState());
    assertNull(service.detector);
  }
}

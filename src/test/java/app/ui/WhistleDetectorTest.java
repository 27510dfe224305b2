/*
 * Runs WhistleDetector on the test thread over microphone input from AppTestCase.feed, with one
 * sine amplitude per 1024-sample frame, and counts the whistles it reports.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import com.selrinor.whistlephonefinder.AppTestCase;

import org.junit.Test;

/** The detector's window over 1024-sample frames of a 2 kHz whistle. */
public class WhistleDetectorTest extends AppTestCase {
  private int heard;

  /** Runs the detector over one frame a given amplitude (0 is silence); counts the whistles. */
  private int whistles(int... amplitudes) {
    WhistleDetector detector = new WhistleDetector(new AudioRecorderThread());
    detector.listener = () -> heard++;
    feed(n -> {
      int frame = (int) (n / 1024);
      if (frame >= amplitudes.length) {
        // Once the amplitudes run out, the signal nulls detector.thread; the test relies on this
        // to make run return.
        detector.thread = null;
        return 0;
      }
      return tone(2000, amplitudes[frame]).applyAsInt(n);
    });
    detector.thread = Thread.currentThread();
    detector.run();
    // The listener must fire once per counted whistle; heard is reset for the next call within the
    // same test.
    assertEquals(detector.whistleCount, heard);
    heard = 0;
    return detector.whistleCount;
  }

  @Test
  public void threeWhistleFramesInARowAreAWhistle() {
    assertEquals(1, whistles(8000, 8000, 8000));
  }

  @Test
  public void theWindowRestartsAfterAHitAndAQuietFrameBreaksARun() {
    // After three hits the window restarts: five loud frames make one whistle, six make two, and a
    // silent frame breaks a run of two.
    assertEquals(1, whistles(8000, 8000, 8000, 8000, 8000));
    assertEquals(2, whistles(8000, 8000, 8000, 8000, 8000, 8000));
    assertEquals(0, whistles(8000, 8000, 0, 8000, 8000));
  }

  @Test
  public void onlyFramesOverTheVolumeFloorAreClassified() {
    // Average volume (sum of |sample| / 4096): about 40 at amplitude 250, 16 at amplitude 100.
    assertEquals(1, whistles(250, 250, 250));
    assertEquals(0, whistles(100, 100, 100));
  }
}

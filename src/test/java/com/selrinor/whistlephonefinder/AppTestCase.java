/*
 * Base for the app's Robolectric tests. Before each test it clears the static service flags and
 * the settings singleton so that no state leaks between tests, and afterwards it removes the fake
 * microphone source. Tests drive audio through feed, which installs a ShadowAudioRecord source
 * that fills every read with 16-bit little-endian samples of a signal indexed by sample number and
 * counts the reads. tone and noise build such signals, and await polls a condition with a time
 * limit.
 */
package com.selrinor.whistlephonefinder;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.LongToIntFunction;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.ui.core.SettingsStore;

/** Resets the app's shared state around each test, and feeds the microphone. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
  @Before
  public void resetApp() {
    Bakend_Service.isRunning = false;
    Bakend_Service.isListening = false;
    SettingsStore.instance = null;
    // Without media info MediaPlayer.create returns null for the raw tones.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
  }

  @After
  public void clearMicrophone() {
    ShadowAudioRecord.clearSource();
  }

  /** Feeds the microphone 16-bit mono samples, sample n being signal(n); counts the frames read. */
  public static AtomicInteger feed(LongToIntFunction signal) {
    AtomicInteger frames = new AtomicInteger();
    ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
      // n persists across reads, so successive frames continue the signal instead of restarting it
      // at 0.
      long n;

      @Override
      public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
        // The bound i + 1 < offset + size leaves a lone last byte untouched, yet the full size is
        // still reported as read.
        for (int i = offset; i + 1 < offset + size; i += 2) {
          int sample = signal.applyAsInt(n++);
          data[i] = (byte) sample;
          data[i + 1] = (byte) (sample >> 8);
        }
        frames.incrementAndGet();
        return size;
      }
    });
    return frames;
  }

  /** A sine at 44100 samples a second. */
  public static LongToIntFunction tone(double hertz, double amplitude) {
    return n -> (int) Math.round(amplitude * Math.sin(2 * Math.PI * hertz * n / 44100));
  }

  public static LongToIntFunction noise(double amplitude) {
    // The fixed seed makes the noise repeat between runs, and each call gets its own generator.
    // The lambda ignores n, so values follow the order of calls, not the sample index.
    Random random = new Random(7);
    // Clamped to the 16-bit sample range.
    return n -> (int) Math.max(-32768, Math.min(32767, random.nextGaussian() * amplitude));
  }

  /** The drawable resource an image view shows. */
  public static int imageOf(ImageView view) {
    return shadowOf(view.getDrawable()).getCreatedFromResId();
  }

  public static void await(BooleanSupplier condition) throws InterruptedException {
    // Polls up to 500 times at 10 ms, about 5 seconds, then asserts once more so that a timeout
    // fails the test.
    for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
      Thread.sleep(10);
    }
    assertTrue(condition.getAsBoolean());
  }
}

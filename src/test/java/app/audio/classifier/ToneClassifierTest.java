/*
 * Checks ToneClassifier's band and peak-ratio rules on synthetic frames: 1024 samples of a sine
 * plus seeded Gaussian noise, packed into 2048 bytes under a default header.
 */
package app.audio.classifier;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.audio.wav.WavHeader;

import com.selrinor.whistlephonefinder.AppTestCase;

import java.util.function.LongToIntFunction;

import org.junit.Test;

/** The classifier over one 2048-byte frame of 16-bit mono at 44100 Hz. */
public class ToneClassifierTest {
  private final ToneClassifier classifier = new ToneClassifier(new WavHeader());

  /** A frame of a sine of the given frequency and amplitude, plus Gaussian noise. */
  private static byte[] frame(double hertz, double amplitude, double noise) {
    LongToIntFunction sine = AppTestCase.tone(hertz, amplitude);
    LongToIntFunction hiss = AppTestCase.noise(noise);
    byte[] frame = new byte[2048];
    for (int n = 0; n < 1024; n++) {
      int sample = sine.applyAsInt(n) + hiss.applyAsInt(n);
      // Low byte first, then the high byte: the little-endian order in which WavFile reads
      // samples.
      frame[2 * n] = (byte) sample;
      frame[2 * n + 1] = (byte) (sample >> 8);
    }
    return frame;
  }

  @Test
  public void theStrongestFrequencyMustLieInTheWhistleBand() {
    // With bins about 43 Hz wide, 150 and 450 Hz fall below 500 Hz and 5300 Hz above 5000 Hz,
    // while 600 and 4800 Hz lie inside.
    assertFalse(classifier.isWhistle(frame(150, 8000, 0)));
    assertFalse(classifier.isWhistle(frame(450, 8000, 0)));
    assertTrue(classifier.isWhistle(frame(600, 8000, 0)));
    assertTrue(classifier.isWhistle(frame(4800, 8000, 0)));
    assertFalse(classifier.isWhistle(frame(5300, 8000, 0)));
  }

  @Test
  public void thePeakMustStandClearOfTheRestOfTheSpectrum() {
    // Noise raises the rest of the spectrum. A strong tone over light noise keeps ten times its
    // mean, while noise alone or a weak tone under heavy noise does not.
    assertTrue(classifier.isWhistle(frame(2000, 8000, 500)));
    assertFalse(classifier.isWhistle(frame(2000, 0, 3000)));
    assertFalse(classifier.isWhistle(frame(2000, 1000, 3000)));
  }
}

/*
 * Decides whether one frame holds a whistle. isWhistle decodes the bytes through WavFile into
 * 16-bit samples, transforms their largest power-of-two prefix with the recursive fft, and takes
 * magnitudes of bins 1 to size / 2 - 1. The strongest bin is turned into Hz with the header's
 * sample rate. It must lie in the inclusive band and reach peakRatio times the mean of the other
 * bins; the thresholds are public and read on every call.
 */
package app.audio.classifier;

import app.audio.fft.FftUtils;
import app.audio.wav.WavFile;
import app.audio.wav.WavHeader;

/**
 * Tells whether a frame of PCM audio is a whistle: a single strong tone in a whistle's band.
 */
public class ToneClassifier {
  /**
   * The band, in Hz, that the strongest frequency must lie in.
   */
  public double minFrequency = 500;
  public double maxFrequency = 5000;
  /**
   * How many times the mean magnitude of the other frequencies the peak must reach.
   */
  public double peakRatio = 10;
  public WavHeader header;

  public ToneClassifier(WavHeader header) {
    this.header = header;
  }

  public boolean isWhistle(byte[] frame) {
    short[] samples = new WavFile(header, frame).getSamples();
    // The FFT takes a power of two of samples; the rest of the frame is left out.
    int size = Integer.highestOneBit(samples.length);
    // Real samples go at even indices and zero imaginary parts at odd ones.
    double[] input = new double[2 * size];
    for (int i = 0; i < size; i++) {
      input[2 * i] = samples[i];
    }
    double[] spectrum = fft(input);

    // Bin 0 is the constant offset; bins above size / 2 mirror those below.
    int peak = 1;
    double total = 0;
    double[] magnitudes = new double[size / 2];
    for (int k = 1; k < size / 2; k++) {
      magnitudes[k] = Math.hypot(spectrum[2 * k], spectrum[2 * k + 1]);
      total += magnitudes[k];
      // The strict comparison keeps the lowest bin on a tie.
      if (magnitudes[k] > magnitudes[peak]) {
        peak = k;
      }
    }
    // With 1024 samples at 44100 Hz a bin spans about 43 Hz, so a 2000 Hz tone peaks at bin 46 and
    // reads as about 1981 Hz.
    double frequency = (double) peak * header.sampleRate / size;
    // Bins 1 to size / 2 - 1, less the peak, leave size / 2 - 2 values: 510 for 1024 samples.
    double restMean = (total - magnitudes[peak]) / (size / 2 - 2);
    return frequency >= minFrequency && frequency <= maxFrequency
      && magnitudes[peak] >= peakRatio * restMean;
  }

  /**
   * Radix-2 decimation-in-time FFT of interleaved real and imaginary values, whose count of
   * complex values is a power of two.
   */
  private static double[] fft(double[] input) {
    int size = input.length / 2;
    if (size == 1) {
      return input;
    }
    double[] even = new double[size];
    double[] odd = new double[size];
    for (int i = 0; i < size; i += 2) {
      even[i] = input[2 * i];
      even[i + 1] = input[2 * i + 1];
      odd[i] = input[2 * i + 2];
      odd[i + 1] = input[2 * i + 3];
    }
    // The even half's transform, then the odd half's: the two points of each butterfly lie
    // size entries apart.
    double[] output = new double[2 * size];
    System.arraycopy(fft(even), 0, output, 0, size);
    System.arraycopy(fft(odd), 0, output, size, size);
    // Twiddle factors e^(-2πik/size) for the size / 2 complex points of this level, interleaved
    // like the data.
    double[] wn = new double[size];
    for (int k = 0; k < size / 2; k++) {
      wn[2 * k] = Math.cos(2 * Math.PI * k / size);
      wn[2 * k + 1] = -Math.sin(2 * Math.PI * k / size);
    }
    FftUtils.applyButterfly(output, 0, size, wn);
    return output;
  }
}

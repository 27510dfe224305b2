package app.audio.fft;

public final class FftUtils {
  /**
   * Applies the butterfly pattern to an input array.
   *
   * @param input the input array of interleaved real and imaginary values.
   * @param x the start index in wn.
   * @param l2 the offset between the two points of each butterfly.
   * @param wn the interleaved cosine and sine factors.
   */
  public static final void applyButterfly(double[] input, int x, int l2, double[] wn) {
    // Pairs entry n with entry n+l2 over interleaved re/im values; input needs 2*l2 entries and wn
    // needs x+l2.
    for (int n = 0, w = x; n < l2; n += 2) {
      double wx1 = wn[w++], wx2 = wn[w++];
      double re1r = input[n + l2];
      double re1i = input[n + l2 + 1];

      double re2r = input[n];
      double re2i = input[n + 1];

      // Complex product of the upper point with (wx1 + i*wx2).
      double re3r = (re1r * wx1 - re1i * wx2);
      double re3i = (re1r * wx2 + re1i * wx1);

      input[n + l2] = re2r - re3r;
      input[n + l2 + 1] = re2i - re3i;

      input[n] = re2r + re3r;
      input[n + 1] = re2i + re3i;
    }
  }
}

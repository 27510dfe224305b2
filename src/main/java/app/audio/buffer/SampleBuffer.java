package app.audio.buffer;

/**
 * Base for sample buffers; the samples array starts null until something assigns it.
 */
public abstract class SampleBuffer {
  /**
   * The sample buffer.
   */
  public double[] samples;
}

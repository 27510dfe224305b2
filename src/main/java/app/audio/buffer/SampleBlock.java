/*
 * A sample buffer that also owns a nested SampleFrame, itself holding a SampleCell.
 */
package app.audio.buffer;

public class SampleBlock
  extends SampleBuffer {
  public SampleFrame frame = new SampleFrame();
}

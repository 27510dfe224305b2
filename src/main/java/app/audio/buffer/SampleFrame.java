/*
 * A sample buffer that holds one nested SampleCell, created with each frame.
 */
package app.audio.buffer;

public class SampleFrame
  extends SampleBuffer {
  public SampleCell inner = new SampleCell();
}

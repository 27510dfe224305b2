/*
 * Holds a wave header's format fields as plain public values that default to 16-bit mono at 44100
 * Hz. Nothing recomputes byteRate or chunkSize, so a caller that edits sampleRate, channels,
 * bitsPerSample or dataSize must keep them consistent. toString's layout is what WavFileTest
 * expects ahead of WavFile's length line.
 */
package app.audio.wav;

import java.io.Serializable;

/**
 * The format fields of a wave file's header. A new header describes 16-bit mono PCM at 44100 Hz
 * with no data.
 */
public class WavHeader
  implements Serializable, Cloneable {
  public int channels = 1;
  public int bitsPerSample = 16;
  public long sampleRate = 44100;
  /**
   * Bytes per second: sampleRate * channels * bitsPerSample / 8.
   */
  public long byteRate = 88200;
  /**
   * RIFF chunk size: dataSize plus the 36 header bytes after the size field.
   */
  public int chunkSize = 36;
  public int dataSize = 0;

  /**
   * Object.clone copies every field, and all of them are primitives, so the copy shares nothing
   * with the original; Cloneable makes the catch unreachable.
   */
  @Override public WavHeader clone() {
    try {
      return (WavHeader) super.clone();
    } catch (CloneNotSupportedException e) {
      throw new AssertionError(e);
    }
  }

  @Override public String toString() {
    return "chunkSize: " + chunkSize
      + "\nchannels: " + channels
      + "\nsampleRate: " + sampleRate
      + "\nbyteRate: " + byteRate
      + "\nbitsPerSample: " + bitsPerSample
      + "\ndataSize: " + dataSize;
  }
}

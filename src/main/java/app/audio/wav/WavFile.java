package app.audio.wav;

import java.io.Serializable;

public class WavFile
  implements Serializable, Cloneable {
  /**
   * Holds header information for the wave file.
   */
  public WavHeader header;

  /**
   * Optional bytes kept apart from header and data; may stay null, and clone copies them only when
   * present.
   */
  public byte[] extra;

  /**
   * Holds audio sample data for the wave file.
   */
  public byte[] data;

  /**
   * Initializes an empty WaveFile object.
   */
  public WavFile() {
    header = new WavHeader();
    data = new byte[0];
  }

  /**
   * Creates a WaveFile object based off of the given header & data
   *
   * @param new_header the new header to use in the new object.
   * @param new_data the new data to use in the new object.
   */
  public WavFile(WavHeader new_header, byte[] new_data) {
    header = new_header;
    data = new_data;
  }

  /**
   * Gets the little-endian PCM samples of the WaveFile.
   *
   * @return All the samples in this WaveFile.
   */
  public short[] getSamples() {
    int bytes = (header.bitsPerSample / 8);
    int j = 0;
    // Trailing bytes that don't fill a whole sample are ignored; 5 bytes at 16 bits give 2
    // samples.
    short[] samples = new short[data.length / bytes];

    for (int i = 0; i < samples.length; i++) {
      samples[i] = 0;
      for (int k = 0; k < bytes; k++) {
        // Little-endian: byte k is shifted up k*8 bits, so 0x34 then 0x12 give 0x1234. The 0xff
        // mask stops the byte from sign-extending.
        samples[i] |= (short) ((data[j++] & 0xff) << (k * 8));
      }
    }

    return samples;
  }

  /**
   * Gets the total duration of the WaveFile in seconds.
   *
   * @return The total duration of the WaveFile in seconds.
   */
  public float getDuration() {
    // The left side is a float, so seconds keep their fraction; 88200 data bytes at 44100 bytes/s
    // give 2.0.
    return (float) header.dataSize / header.byteRate;
  }

  @Override public Object clone() {
    WavFile newObj = new WavFile();
    // The data and extra arrays are copied when non-null; the header comes from its own clone.
    newObj.header = header.clone();
    if (data != null) {
      newObj.data = data.clone();
    }

    if (extra != null) {
      newObj.extra = extra.clone();
    }
    return newObj;
  }

  /**
   * Gets a string with the header information and the length of this WaveFile.
   *
   * @return The header information and length of this WaveFile.
   */
  @Override public String toString() {
    float duration = getDuration();
    float seconds = duration % 60;
    // The int cast applies before dividing; 3725.5 s gives 62 minutes, later split into 1 hour, 2
    // minutes, 5.5 seconds.
    int minutes = (int) duration / 60;
    int hours = 0;

    if ((minutes / 60) > 0) {
      hours = (minutes / 60);
    }

    minutes %= 60;

    StringBuffer sb = new StringBuffer(header.toString()).append("\n");
    // Zero hours or minutes are left out, so 65 s prints as "1:5.0".
    sb.append("length: ")
      .append((hours > 0 ? (hours + ":") : "")
        + (minutes > 0 ? (minutes + ":") : "")
        + seconds);
    return sb.toString();
  }
}

/*
 * Checks WavFile's sample decoding, its duration from dataSize and byteRate, that a clone's data
 * and header are independent of the original's, and its description.
 */
package app.audio.wav;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WavFileTest {
  @Test
  public void samplesDurationCopyAndDescription() {
    WavHeader header = new WavHeader();
    // That is 65 seconds of data at 88200 bytes a second, so getDuration gives 65.
    header.dataSize = 65 * 88200;
    WavFile wav = new WavFile(header, new byte[] {0x34, 0x12, (byte) 0xfe, (byte) 0xff, 7});
    // Little-endian 16-bit samples; the odd trailing byte is left out.
    assertArrayEquals(new short[] {0x1234, -2}, wav.getSamples());
    assertEquals(65f, wav.getDuration(), 0);

    WavFile copy = (WavFile) wav.clone();
    copy.data[0] = 0;
    copy.header.dataSize = 0;
    assertEquals(0x34, wav.data[0]);
    assertEquals(65 * 88200, wav.header.dataSize);

    // The header's lines are followed by a length line, with 65 seconds shown as 1:5.0.
    assertEquals("chunkSize: 36\nchannels: 1\nsampleRate: 44100\nbyteRate: 88200\n"
        + "bitsPerSample: 16\ndataSize: 5733000\nlength: 1:5.0", wav.toString());
  }
}

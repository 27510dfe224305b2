/*
 * Wraps an AudioRecord on the microphone at 44100 Hz, 16-bit mono PCM, plus a 2048-byte read
 * buffer that WhistleDetector fills. Running the thread only starts recording, and stopCapture
 * stops the recorder.
 */
package app.ui;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class AudioRecorderThread extends Thread {

  public int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
  public int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
  public int bufferSize = 2048;
  public int sampleRate = 44100;
  public AudioRecord recorder;
  public byte[] buffer;

  public AudioRecorderThread() {
    // Field initializers have already run, so the recorder uses the rate, channel and encoding
    // declared above.
    recorder = new AudioRecord(
      MediaRecorder.AudioSource.MIC,
      sampleRate,
      channelConfig,
      audioEncoding,
      AudioRecord.getMinBufferSize(sampleRate, channelConfig,
        audioEncoding));
    // Sized apart from the recorder's minimum buffer; 2048 bytes hold 1024 16-bit samples.
    buffer = new byte[bufferSize];
  }

  public void startCapture() {
    try {
      recorder.startRecording();
    } catch (final Exception e) {
      e.printStackTrace();
      // Rethrown after logging, so a failed start ends run().
      throw e;
    }
  }

  public void stopCapture() {
    try {
      recorder.stop();

    } catch (final Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void run() {
    startCapture();
  }
}

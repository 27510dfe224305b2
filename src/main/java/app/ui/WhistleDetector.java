package app.ui;

import android.media.AudioFormat;
import android.media.AudioRecord;

import app.audio.classifier.ToneClassifier;
import app.audio.wav.WavHeader;

import java.util.LinkedList;

/**
 * Reads audio from an {@link AudioRecorderThread} and reports detected whistles to a listener.
 */
public class WhistleDetector extends Thread {
  /**
   * Set by start(); run() loops only while this field equals the running thread, so changing it
   * ends the loop.
   */
  public Thread thread;
  /**
   * The number of whistles detected in the window.
   */
  public int whistlesInWindow;
  /**
   * A listener for captured whistles.
   */
  public OnWhistleListener listener;
  /**
   * The history of events.
   */
  public LinkedList<Boolean> history = new LinkedList<Boolean>();
  /**
   * Total amount of detected whistles.
   */
  public int whistleCount = 0;

  /**
   * Number of recent frames kept in history; resetWindow refills it with this many false entries.
   */
  public int windowSize = 3;
  /**
   * Threshold over which a whistle event is "passed".
   * Should be less than or equal to windowSize.
   */
  public int threshold = 3;
  public AudioRecorderThread recorder;
  public WavHeader header;
  public ToneClassifier classifier;

  /**
   * A listener for captured whistles.
   */
  public interface OnWhistleListener {
    /**
     * Called when a whistle is detected.
     */
    public void onWhistle();
  }

  /**
   * Reset the sliding history window.
   */
  public final void resetWindow() {
    // whistlesInWindow must always equal the number of true entries in history.
    whistlesInWindow = 0;
    history.clear();
    for (int i = 0; i < windowSize; i++) {
      history.add(false);
    }
  }

  /**
   * Initializes a whistle detector.
   *
   * @param recorder the recorder to listen to.
   */
  public WhistleDetector(AudioRecorderThread recorder) {
    this.recorder = recorder;

    AudioRecord rec = this.recorder.recorder;
    // Formats other than 8 or 16-bit PCM give 0 bits; anything but mono gives 0 channels.
    int bitsPerSample = (
      rec.getAudioFormat() == AudioFormat.ENCODING_PCM_16BIT ? 16
        : rec.getAudioFormat() == AudioFormat.ENCODING_PCM_8BIT ? 8 : 0
    );
    int channels = (
      rec.getChannelConfiguration() == AudioFormat.CHANNEL_IN_MONO ? 1
        : 0
    );

    this.header = new WavHeader();

    // set values for the classifier to use;
    this.header.channels = channels;
    this.header.bitsPerSample = bitsPerSample;

    // overwrite header values with computed values
    long length = (long) header.dataSize * rec.getSampleRate() / header.sampleRate;
    // When bytes per sample is even, as with 16 bits, length is rounded up to an even byte count.
    if (header.bitsPerSample / 8 % 2 == 0) {
      if (length % 2 != 0) {
        ++length;
      }
    }
    header.sampleRate = rec.getSampleRate();
    // At 44100 Hz and 16 bits this gives 88200 bytes per second.
    header.byteRate = rec.getSampleRate() * header.bitsPerSample / 8;
    // RIFF chunk size: the data length plus the 36 header bytes after the size field.
    header.chunkSize = (int) length + 36;
    header.dataSize = (int) length;

    // Built last because the classifier receives the header filled in above.
    this.classifier = new ToneClassifier(this.header);
  }

  /**
   * Reads audio until stopped and counts whistle frames in a sliding window.
   */
  @Override
  public void run() {
    try {
      // Reset sliding window
      resetWindow();

      Thread t = Thread.currentThread();
      while (thread == t) {

        // read recorded data from the microphone & compute the average volume
        AudioRecorderThread rec = this.recorder;
        rec.recorder.read(rec.buffer, 0, rec.bufferSize);
        int avgVolume = 0;
        // The buffer holds little-endian 16-bit samples, so i steps over byte pairs.
        for (int i = 0; i < rec.bufferSize; i += 2) {
          avgVolume += Math.abs((short) ((rec.buffer[i] & 0xff) | (rec.buffer[i + 1] << 8)));
        }
        // The sum is divided by bufferSize*2; with 2048 bytes the 1024 samples are divided by
        // 4096.
        avgVolume = avgVolume / rec.bufferSize / 2;

        // if volume is above min threshold, set data, otherwise, set null data
        byte[] data = null;
        // Quiet frames skip the classifier and go into the window as false.
        if (avgVolume >= 30.0f) {
          data = rec.buffer;
        }

        if (data != null) {
          try {
            // if above volume threshold, classify the frame and set event truth
            boolean frame = this.classifier.isWhistle(data);

            // Slide the window: drop the oldest entry, lowering whistlesInWindow if it was true, then
            // append the new result.
            if (history.getFirst()) {
              --whistlesInWindow;
            }
            history.removeFirst();
            history.add(frame);
            if (frame) {
              ++whistlesInWindow;
            }

            // Whistle detected
            if (whistlesInWindow >= threshold) {
              // Clearing after a hit means the next whistle needs threshold fresh true frames;
              // with defaults, three in a row.
              resetWindow();
              ++whistleCount;
              if (listener != null) {
                listener.onWhistle();
              }
            }
          } catch (Exception exception) {
            // skip this frame
          }
        } else {

          if (history.getFirst()) {
            --whistlesInWindow;
          }
          history.removeFirst();
          history.add(false);

        }
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Starts whistle detection.
   */
  @Override
  public void start() {
    // Runs this object's run() on a new thread; the thread field doubles as the stop flag.
    thread = new Thread(this);
    thread.start();
  }
}

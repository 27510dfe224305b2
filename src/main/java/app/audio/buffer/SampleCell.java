/*
 * The innermost sample buffer; it adds nothing to SampleBuffer's samples array.
 */
package app.audio.buffer;

public class SampleCell
  extends SampleBuffer {}

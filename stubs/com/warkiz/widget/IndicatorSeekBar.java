// Stand-in for the seek-bar library (not served here): a plain seek bar built on android's
// SeekBar that passes its events on to an OnSeekChangeListener.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {
  public IndicatorSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setOnSeekChangeListener(final OnSeekChangeListener listener) {
    setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
      @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only progress and fromUser are passed; the library's SeekParams carries more.
        listener.onSeeking(new SeekParams(progress, fromUser));
      }

      @Override public void onStartTrackingTouch(SeekBar seekBar) {
        listener.onStartTrackingTouch(IndicatorSeekBar.this);
      }

      @Override public void onStopTrackingTouch(SeekBar seekBar) {
        listener.onStopTrackingTouch(IndicatorSeekBar.this);
      }
    });
  }
}

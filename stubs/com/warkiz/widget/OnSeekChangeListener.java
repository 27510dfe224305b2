// Stand-in for the seek-bar library (not served here): the listener IndicatorSeekBar calls.
package com.warkiz.widget;

public interface OnSeekChangeListener {
  void onSeeking(SeekParams seekParams);

  void onStartTrackingTouch(IndicatorSeekBar seekBar);

  void onStopTrackingTouch(IndicatorSeekBar seekBar);
}

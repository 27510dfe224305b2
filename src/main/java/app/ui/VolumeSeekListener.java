/*
 * Seek-bar listener whose callbacks are all empty and which ignores its Settings argument, so
 * moving the bar triggers nothing here.
 */
package app.ui;

import com.selrinor.whistlephonefinder.Settings;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public class VolumeSeekListener implements OnSeekChangeListener
{
  public VolumeSeekListener(Settings settings) {
  }

  @Override
  public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

  }

  @Override
  public void onSeeking(SeekParams seekParams) {

  }

  @Override
  public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

  }
}

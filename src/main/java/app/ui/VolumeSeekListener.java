package app.ui;

import com.selrinor.whistlephonefinder.Settings;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * All callbacks are empty, and the Settings argument is not kept.
 */
public class VolumeSeekListener implements b.f.a.f
{
  public VolumeSeekListener(Settings settings) {
  }

  @Override
  public void a(IndicatorSeekBar seekBar) {

  }

  @Override
  public void a(b.f.a.k v) {

  }

  @Override
  public void b(IndicatorSeekBar seekBar) {

  }
}

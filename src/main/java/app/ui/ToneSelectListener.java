/*
 * Spinner listener that stores the selected position under the "tone" preference key, which
 * ToneToggleListener reads to pick an entry of settings.tones.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.selrinor.whistlephonefinder.Settings;

public class ToneSelectListener
  implements AdapterView.OnItemSelectedListener {
  public final Settings settings;

  public ToneSelectListener(Settings settings) {
    this.settings = settings;
  }

  @Override public void onItemSelected(AdapterView<?> parent,
                                       View view, int pos, long id) {
    SharedPreferences.Editor editor = settings.settings.preferences.edit();
    editor.putInt("tone", pos);
    // commit() writes synchronously, so the new index is readable at once.
    editor.commit();
  }

  @Override public void onNothingSelected(AdapterView<?> parent) {
  }
}

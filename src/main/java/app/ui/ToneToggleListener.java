/*
 * Play button handler that toggles a looping preview of the chosen tone, with settings.playing as
 * its state and settings.previewPlayer as the player it owns. Starting reads the "tone" index
 * (default 1) to pick a resource from settings.tones; stopping stops, releases and clears the
 * player.
 */
package app.ui;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;

import com.selrinor.whistlephonefinder.R;
import com.selrinor.whistlephonefinder.Settings;

public class ToneToggleListener
  implements View.OnClickListener {
  public final Settings settings;

  public ToneToggleListener(Settings settings) {
    this.settings = settings;
  }

  @Override public void onClick(View view) {
    if (!settings.playing) { // start
      settings.playButton.setImageResource(R.drawable.stop_btn);
      int selectedTone = 1;
      SharedPreferences preferences = settings.settings.preferences;
      if (preferences != null) {
        selectedTone = preferences.getInt("tone", 1);
      }
      settings.playing = true;

      // MediaPlayer.create returns null if the resource cannot be prepared; playing stays true
      // then, so the next tap still takes the stop path.
      settings.previewPlayer = MediaPlayer.create(settings,
        settings.tones[selectedTone]);
      if (settings.previewPlayer != null) {
        settings.previewPlayer.start();
        settings.previewPlayer.setLooping(true);
      }
    } else { // stop
      settings.playButton.setImageResource(R.drawable.play_btn2);
      settings.playing = false;

      if (settings.previewPlayer != null) {
        settings.previewPlayer.stop();
        settings.previewPlayer.release();
        settings.previewPlayer = null;
      }
    }
  }
}

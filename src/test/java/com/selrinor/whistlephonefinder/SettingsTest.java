/*
 * Exercises the Settings screen against the shared SettingsStore preferences. The spinner lists
 * seven tones and stores the chosen index under "tone". Play loops a preview of the stored tone
 * until pressed again or the screen is destroyed. The volume dialog stores its seek bar under
 * "vol" only on OK, and back finishes the screen.
 */
package com.selrinor.whistlephonefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.SpinnerAdapter;

import com.warkiz.widget.IndicatorSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.ui.core.SettingsStore;

/** The settings screen's controls, clicked as a person would. */
public class SettingsTest extends AppTestCase {
  private SharedPreferences preferences;
  private ActivityController<Settings> controller;

  @Before
  public void openStore() {
    // Taken from the singleton that AppTestCase resets, so the test and the screen read and write
    // the same preferences.
    preferences = SettingsStore.getInstance(RuntimeEnvironment.getApplication()).preferences;
    // The controller is kept so that the preview test can drive the screen through pause, stop and
    // destroy.
    controller = Robolectric.buildActivity(Settings.class);
  }

  private Settings open() {
    return controller.setup().get();
  }

  @Test
  public void theSpinnerListsTheTonesShowsTheStoredOneAndStoresAChoice() {
    Settings settings = open();
    SpinnerAdapter tones = settings.toneSpinner.getAdapter();
    assertEquals(7, tones.getCount());
    assertEquals("Tone 1", tones.getItem(0));
    assertEquals("Tone 7", tones.getItem(6));
    // With nothing stored, the spinner shows position 1.
    assertEquals(1, settings.toneSpinner.getSelectedItemPosition());

    settings.toneSpinner.setSelection(5);
    // Idling the main looper delivers the selection callback, which is what stores the index.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(5, preferences.getInt("tone", -1));
    assertEquals(5, Robolectric.buildActivity(Settings.class).setup().get()
        .toneSpinner.getSelectedItemPosition());
  }

  @Test
  public void playPreviewsTheStoredToneUntilStoppedOrTheScreenCloses() {
    // Stored index 3 plays tone_four, since indices count from zero.
    preferences.edit().putInt("tone", 3).commit();
    Settings settings = open();
    settings.playButton.performClick();
    MediaPlayer preview = settings.previewPlayer;
    assertTrue(preview.isPlaying() && preview.isLooping());
    assertEquals(R.raw.tone_four, shadowOf(preview).getSourceResId());
    assertEquals(R.drawable.stop_btn, imageOf(settings.playButton));

    settings.playButton.performClick();
    assertNull(settings.previewPlayer);
    assertEquals(R.drawable.play_btn2, imageOf(settings.playButton));

    settings.playButton.performClick();
    preview = settings.previewPlayer;
    // Ending the lifecycle clears previewPlayer and stops the player it held.
    controller.pause().stop().destroy();
    assertNull(settings.previewPlayer);
    assertFalse(preview.isPlaying());
  }

  private IndicatorSeekBar openVolume(Settings settings) {
    settings.volumeButton.performClick();
    return ShadowDialog.getLatestDialog().findViewById(R.id.indicatorSeekBar);
  }

  @Test
  public void theVolumeDialogShowsTheStoredVolumeAndOkStoresTheNewOne() {
    Settings settings = open();
    IndicatorSeekBar seekBar = openVolume(settings);
    // With no "vol" stored, the store's default of 100 shows as 10, so the bar counts tens of
    // percent: OK at progress 4 stores 40.
    assertEquals(10, seekBar.getProgress());
    seekBar.setProgress(4);
    Dialog dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(R.id.ok_btn).performClick();
    assertFalse(dialog.isShowing());
    assertEquals(40, preferences.getInt("vol", -1));

    seekBar = openVolume(settings);
    assertEquals(4, seekBar.getProgress());
    seekBar.setProgress(9);
    // Cancel closes the dialog and leaves the stored 40 in place.
    ShadowDialog.getLatestDialog().findViewById(R.id.can_btn).performClick();
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    assertEquals(40, preferences.getInt("vol", -1));
  }

  @Test
  public void theBackButtonClosesSettings() {
    Settings settings = open();
    settings.backButton.performClick();
    assertTrue(settings.isFinishing());
  }
}

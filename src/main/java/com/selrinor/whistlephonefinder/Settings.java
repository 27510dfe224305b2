/*
 * Hosts the settings screen, where the user picks an alarm tone from a spinner, previews it, and
 * opens a dialog to set the alarm volume. The spinner starts at the saved "tone" index, and the
 * dialog's seek bar starts at the saved "vol" divided by ten. Separate listeners, holding this
 * activity or the dialog, react to changes. previewPlayer holds the preview state shared with
 * those listeners and is released in onDestroy.
 */
package com.selrinor.whistlephonefinder;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import app.ui.AdActivity;
import app.ui.DialogDismissListener;
import app.ui.OpenVolumeDialogListener;
import app.ui.SettingsCloseListener;
import app.ui.core.SettingsStore;
import app.ui.ToneSelectListener;
import app.ui.ToneToggleListener;
import app.ui.VolumeSaveListener;
import app.ui.VolumeSeekListener;

import com.warkiz.widget.IndicatorSeekBar;

import java.util.ArrayList;

public class Settings extends AdActivity {

    public ImageButton backButton;
    public Spinner toneSpinner;
    public Button volumeButton;
    public ImageView playButton;
    public MediaPlayer previewPlayer;
    public int[] tones = { R.raw.tone_one,R.raw.tone_two,R.raw.tone_three,R.raw.tone_four,R.raw.tone_five,R.raw.tone_six,R.raw.tone_seven};

    public boolean playing = false;

    public SettingsStore settings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        loadBanner();

        settings = SettingsStore.getInstance(this);

        backButton = findViewById(R.id.imageButton);
        toneSpinner = findViewById(R.id.spinner);
        playButton = findViewById(R.id.play_btn);
        volumeButton = findViewById(R.id.button9);

        volumeButton.setOnClickListener(new OpenVolumeDialogListener(this));

        // The seven names line up by position with the tones array, so spinner position n
        // corresponds to tones[n].
        ArrayList<String> toneNames = new ArrayList<>();
        toneNames.add("Tone 1");
        toneNames.add("Tone 2");
        toneNames.add("Tone 3");
        toneNames.add("Tone 4");
        toneNames.add("Tone 5");
        toneNames.add("Tone 6");
        toneNames.add("Tone 7");
        ArrayAdapter<String> toneAdapter = new ArrayAdapter<String>(Settings.this, R.layout.spinner_txt, toneNames);
        toneAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        toneSpinner.setAdapter(toneAdapter);
        SharedPreferences prefs = settings.preferences;
        // Uses the same default of 1 as Bakend_Service, so with nothing saved the spinner shows
        // Tone 2, the tone the service loads.
        toneSpinner.setSelection(prefs != null ? prefs.getInt("tone", 1) : 1);
        toneSpinner.setOnItemSelectedListener(new ToneSelectListener(this));

        playButton.setOnClickListener(new ToneToggleListener(this));
        backButton.setOnClickListener(new SettingsCloseListener(this));

    }

    public void showVolumeDialog(){
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.volume_layout);
        // The size is set after setContentView so the dialog spans the screen width instead of
        // wrapping its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        IndicatorSeekBar seekBar = dialog.findViewById(R.id.indicatorSeekBar);
        TextView okButton = dialog.findViewById(R.id.ok_btn);
        TextView cancelButton = dialog.findViewById(R.id.can_btn);
        SharedPreferences prefs = settings.preferences;
        // Stored volume is a percentage shown in tenths with integer division: 75 shows as 7, and
        // the default 100 shows as 10.
        seekBar.setProgress((prefs != null ? prefs.getInt("vol", 100) : 100) / 10);
        seekBar.setOnSeekChangeListener(new VolumeSeekListener(this));
        okButton.setOnClickListener(new VolumeSaveListener(this, seekBar, dialog));
        cancelButton.setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onDestroy() {
        // The preview player is stopped and released before super.onDestroy so audio does not keep
        // playing after the screen closes. Nulling it marks it as gone.
        if(previewPlayer!=null){
            previewPlayer.stop();
            previewPlayer.release();
            previewPlayer = null;
        }
        super.onDestroy();
    }

}

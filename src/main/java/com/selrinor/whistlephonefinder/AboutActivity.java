/*
 * Shows the about screen with a banner ad and hands this activity to the listener attached to its
 * back button.
 */
package com.selrinor.whistlephonefinder;

import android.os.Bundle;
import android.widget.ImageView;

import app.ui.AboutCloseListener;
import app.ui.AdActivity;

public class AboutActivity extends AdActivity {

    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        loadBanner();
        backButton = findViewById(R.id.bk_btn);
        backButton.setOnClickListener(new AboutCloseListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

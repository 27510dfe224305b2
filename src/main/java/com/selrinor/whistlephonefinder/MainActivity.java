/*
 * Hosts the home screen, which has a navigation drawer and a single power button for whistle
 * listening. onCreate looks up the views and paints the listening or idle look from
 * Bakend_Service.isListening. It then hands this activity to one listener per control, so those
 * listeners reach the views and the service intent through its public fields. showListeningState
 * and showNotListeningState switch the button image, background color and both texts together.
 */
package com.selrinor.whistlephonefinder;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.AdActivity;
import app.ui.DrawerCloseListener;
import app.ui.DrawerOpenListener;
import app.ui.DrawerStateListener;
import app.ui.OpenAboutListener;
import app.ui.OpenSettingsFromMenuListener;
import app.ui.OpenSettingsListener;
import app.ui.RateAppListener;
import app.ui.core.SettingsStore;
import app.ui.ServiceToggleListener;
import app.ui.ShareAppListener;

public class MainActivity extends AdActivity{

    public boolean listening = false;
    public String appPackageName = "com.selrinor.whistlephonefinder";
    public ImageView startButton, stopButton, menuButton, settingsButton, closeDrawerButton;
    public ConstraintLayout parentLayout;
    public TextView modeText, statusText;
    public DrawerLayout drawerLayout;
    public RelativeLayout drawerSettings,aboutButton, rateButton,shareButton;
    public Intent serviceIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drawer_menu_layout);
        loadBanner();
        SettingsStore settings = SettingsStore.getInstance(this);

        // Targets Bakend_Service and is kept in a public field, where the listeners given this
        // activity can reach it.
        serviceIntent = new Intent(this,Bakend_Service.class);




        menuButton = findViewById(R.id.menu_btn);
        drawerLayout = findViewById(R.id.drawer_layout);
        closeDrawerButton = findViewById(R.id.close_dr_btn);
        parentLayout = findViewById(R.id.parent_bk);
        modeText = findViewById(R.id.mode_txt);
        statusText = findViewById(R.id.inst_txt);
        settingsButton = findViewById(R.id.set_btn);
        drawerSettings = findViewById(R.id.drwr_set);
        aboutButton = findViewById(R.id.about_btn);
        rateButton = findViewById(R.id.rate_btn);
        shareButton = findViewById(R.id.share_btn);
        startButton = findViewById(R.id.power_btn);
        // Both fields point at the same power_btn view, so each state method changes the image of
        // that one button.
        stopButton = findViewById(R.id.power_btn);

        // The static flag lets a recreated activity show the right state for a service that kept
        // running.
        if(Bakend_Service.isListening){
            showListeningState();
        }else{
            showNotListeningState();
        }

        drawerSettings.setOnClickListener(new OpenSettingsFromMenuListener(this));
        aboutButton.setOnClickListener(new OpenAboutListener(this));
        rateButton.setOnClickListener(new RateAppListener(this));
        shareButton.setOnClickListener(new ShareAppListener(this));
        // Only startButton gets a listener; since stopButton is the same view, this one listener
        // receives every tap on the power button.
        startButton.setOnClickListener(new ServiceToggleListener(this));
        menuButton.setOnClickListener(new DrawerOpenListener(this));
        drawerLayout.addDrawerListener(new DrawerStateListener(this));
        closeDrawerButton.setOnClickListener(new DrawerCloseListener(this));
        settingsButton.setOnClickListener(new OpenSettingsListener(this));
    }
    /**
     * It changes views, so it must run on the main thread. It pairs with showNotListeningState,
     * which resets the same four properties.
     */
    public void showListeningState(){
        stopButton.setImageResource(R.drawable.stop2);
        parentLayout.setBackgroundResource(R.color.bg2);
        modeText.setText("Listening");
        statusText.setText("Press The Stop Button To Stop Listening To Whistles");
    }
    public void showNotListeningState(){
        startButton.setImageResource(R.drawable.start_btn2);
        parentLayout.setBackgroundResource(R.color.bg1);
        modeText.setText("Not Listening");
        statusText.setText("Press The Start Button To Start Listening To Whistles");
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

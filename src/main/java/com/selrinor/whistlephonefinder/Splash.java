/*
 * Shows a full-screen splash, starts a delay thread that is given this activity, and gates entry
 * to MainActivity on the microphone permission. checkPermissionAndStart opens MainActivity at once
 * when RECORD_AUDIO is granted and asks for it otherwise. onRequestPermissionsResult opens
 * MainActivity on a grant and finishes the splash on a denial.
 */
package com.selrinor.whistlephonefinder;

import androidx.appcompat.app.AppCompatActivity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ui.SplashDelayThread;

public class Splash extends AppCompatActivity{
    public int splashDelay = 1500;
    public Thread loadingThread;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        loadingThread = new SplashDelayThread(Splash.this);
        loadingThread.start();
    }

    public boolean hasRecordPermission(){
        return ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    public void checkPermissionAndStart(){
        if (hasRecordPermission())
        {
            // The splash is not finished here, unlike on denial, so it stays on the back stack.
            startActivity(new Intent(Splash.this,MainActivity.class));
        }else
        {
            requestRecordPermission();
        }
    }

    public void requestRecordPermission(){
        // Request code 7 must match the check in onRequestPermissionsResult, or the result is
        // ignored.
        ActivityCompat.requestPermissions(Splash.this,new String[]{Manifest.permission.RECORD_AUDIO},7);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 7){
            // An empty result array, as when the request is interrupted, leaves the splash open
            // with nothing started.
            if (grantResults.length > 0)
            {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    Toast.makeText(Splash.this,"Permission Granted",Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(Splash.this,MainActivity.class));
                }else {
                    finish();
                    Toast.makeText(Splash.this,"Permission Denied",Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}

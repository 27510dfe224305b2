/*
 * Provides a started service that builds a recorder and whistle detector pair, driven by an
 * "action" extra on its start intent. start tears down any previous pair before building a new
 * one. stop clears the detector's links and stops capture, and onDestroy calls stop. onWhistle
 * only logs.
 */
package com.selrinor.whistlephonefinder;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import app.ui.AudioRecorderThread;
import app.ui.WhistleDetector;

public class  DetectionService extends Service implements WhistleDetector.OnWhistleListener {

    public DetectionService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stop();
    }

    public AudioRecorderThread recorder;
    public WhistleDetector detector;

    public final void start(){
        // A failure while tearing down is only logged, so a new pair is still built.
        try{ stop();
        }catch(Exception e){e.printStackTrace();}

        recorder = new AudioRecorderThread();
        recorder.startCapture();
        detector = new WhistleDetector(recorder);
        detector.listener = this;
        detector.start();
    }

    public final void stop(){
        if(detector != null) {
            detector.recorder = null;
            detector.listener = null;
            detector=null;
        }
        if(recorder != null) {
            recorder.stopCapture();
            recorder=null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("DetectionService","Whistle Detected");
        // With extras present, "start" and "stop" choose the action, and an intent without an
        // "action" key does nothing. A null intent, or one without extras, falls through to start.
        if(intent!=null) {
            try{
                if (intent.getExtras() != null) {
                    if (intent.getExtras().containsKey("action")) {
                        if (intent.getStringExtra("action").equals("start")) {
                            start();
                        }
                        if (intent.getStringExtra("action").equals("stop")) {
                            stop();
                            // stop runs before stopSelf so capture ends right away, and onDestroy
                            // calls stop once more.
                            stopSelf();
                        }
                    }
                    return super.onStartCommand(intent, flags, startId);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        start();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onWhistle() {
        Log.d("DetectionService","Whistle Detected");
    }
}

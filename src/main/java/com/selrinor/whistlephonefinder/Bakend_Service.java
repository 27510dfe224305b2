/*
 * Runs as a started foreground service that captures audio, feeds it to a whistle detector, and
 * plays the chosen tone when a whistle is heard. onCreate loads settings and prepares the player
 * once. onStartCommand then starts or stops detection according to the intent action, and the
 * start path also posts the foreground notification. startDetection rebuilds the recorder and
 * detector fields and stopDetection clears them. onDestroy releases the player before clearing
 * them.
 */
package com.selrinor.whistlephonefinder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;

import app.ui.AudioRecorderThread;
import app.ui.core.SettingsStore;
import app.ui.WhistleDetector;

public class Bakend_Service extends Service implements WhistleDetector.OnWhistleListener {

    public AudioRecorderThread recorder;
    public WhistleDetector detector;
    public MediaPlayer player;
    public SettingsStore settings;

    /**
     * Static so activities can read them without binding; MainActivity reads isListening to choose
     * its initial look.
     */
    public static boolean isRunning = false;
    public static boolean isListening=false;

    /**
     * Indexed by the saved "tone" setting, so that value must lie in 0..6; the default 1 picks the
     * second tone.
     */
    public int[] tones = {R.raw.tone_one,R.raw.tone_two,R.raw.tone_three,R.raw.tone_four,R.raw.tone_five,R.raw.tone_six,R.raw.tone_seven};

    @Override
    public void onWhistle() {
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // Sets the media stream to the saved percentage of its maximum, using integer division:
        // with "vol" 50 and a maximum of 15, 750 / 100 gives index 7. Flag 0 shows no volume UI.
        try{audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (settings.getInt("vol") * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) / 100, 0);}catch(Exception ex){}
        try{if(player!=null){player.start();}}catch(Exception ex){}
    }
    public final void startDetection(){
        // Stopping first means a repeated start replaces the previous recorder instead of leaving
        // two captures running.
        try{ stopDetection();

            recorder = new AudioRecorderThread();
            recorder.startCapture();

            detector = new WhistleDetector(recorder);
            // The listener is set before start, so the detector has a target from the moment it
            // runs.
            detector.listener = this;
            detector.start();

        }catch(Exception e){e.printStackTrace();}
    }

    public final void stopDetection(){
        try{
            if(detector != null) {
                detector.recorder = null;
                detector.listener = null;
                detector=null;
            }
            if(recorder != null) {
                recorder.stopCapture();
                recorder=null;
            }
        }catch(Exception e){}
    }

    @Override
    public void onCreate() {
        super.onCreate();
        settings = SettingsStore.getInstance(this);
        SharedPreferences prefs = settings.preferences;
        // The player is created once per service instance, so a tone changed in settings takes
        // effect only when the service is created again.
        player = MediaPlayer.create(this, tones[prefs != null ? prefs.getInt("tone", 1) : 1]);

    }

    public final void startForegroundNotification() {

        Intent notificationIntent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, notificationIntent, 0);

        // Below Android 8 the builder takes no channel id.
        Notification notification =
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? new Notification.Builder(this,"2") : new Notification.Builder(this))
                        .setSmallIcon(R.drawable.whistle)
                        .setContentTitle("Whistle Activated")
                        .setContentText("Tap to stop the service")
                        .setContentIntent(pendingIntent)
                        .build();

        // The channel uses the same id "2" that was passed to the builder above; on Android 8 and
        // later a notification appears only on a registered channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "2";
            String CHANNEL_NAME = "Whsitle Activated";
            String description = "descp";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
            channel.setDescription(description);
            // Register the channel with the system.
            NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
        // Id 101 identifies this notification; promoting the service keeps it running while the
        // app is in the background.
        startForeground(101, notification);

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is nulled after release so a late onWhistle call finds no player and does
        // nothing.
        if( player != null){player.stop();player.release();player=null;}
        try {
            stopDetection();
            stopForeground(true);
            stopSelf();
        } catch (Exception e) {
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent
        String action = intent != null ? intent.getAction() : null;
        // A sticky restart leaves action null, which matches neither branch, so detection is not
        // resumed here after the system recreates the service.
        if ("com.marothiatechs.foregroundservice.action.startforeground".equals(action)) {
           try {
                startDetection();
                startForegroundNotification();
            }catch (Exception ex){ex.printStackTrace();}

        } else if ("com.marothiatechs.foregroundservice.action.stopforeground".equals(action)) {
            stopDetection();
            stopForeground(true);
            stopSelf();
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

}

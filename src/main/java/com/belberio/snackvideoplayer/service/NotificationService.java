/*
 * Plays the sound of a media file through a MediaPlayer in the background, controlled from a
 * foreground notification. Each notification button sends an action intent back to onStartCommand,
 * which changes the player and then redraws the notification through updateNotification. The
 * paused, ended and pausedByFocus flags and the stored "isRepeatOn" preference are shared between
 * the intent handler, the audio-focus listener, the headphone receiver and the notification.
 * "action.startforeground" has to arrive first, because it sets up preferences and audio focus and
 * registers the receiver that onDestroy later removes. The play, repeat and jump actions stop the
 * service when no player exists.
 */
package com.belberio.snackvideoplayer.service;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.belberio.snackvideoplayer.R;
import com.belberio.snackvideoplayer.activity.VideoPlayerActivity;

import java.io.File;

import unnamed.TimeUtils;

public class NotificationService extends Service implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Read from the start intent and used for the player, the thumbnail and track name, and when
     * handing playback back to the video screen.
     */
    public String audioPath;
    public Notification notification;
    public MediaPlayer mediaPlayer ;
    /**
     * Set to false on start. It becomes true on pause or when a non-looping track finishes, and it
     * chooses the play or pause icon.
     */
    public Boolean paused;
    /**
     * Marks pauses caused by losing audio focus, so that only those resume when focus returns;
     * pauses by the user or by unplugged headphones stay paused.
     */
    public Boolean pausedByFocus=false;
    /**
     * True after a non-looping track completes; focus loss then leaves the player alone.
     */
    public Boolean ended ;
    public SharedPreferences preferences;
    /**
     * Position in milliseconds: first the start offset, later the playback point passed to the
     * video activity.
     */
    public int position;
    public AudioManager audioManager;


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
       if(intent.getAction().equals("action.startforeground"))
        {
            // On a repeated start the old player is stopped and released before a new one replaces
            // it. The setup in the else branch runs only for the first player, so the receiver is
            // registered once.
            if(mediaPlayer!=null)
            {
                mediaPlayer.stop();
                mediaPlayer.release();
                stopForeground(true);
            }
            else {

                preferences= PreferenceManager.getDefaultSharedPreferences(this);
                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null) {
                    audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN);
                }
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);

                registerReceiver(noisyReceiver, intentFilter);
            }
            Bundle intentExtras = intent.getExtras();
            audioPath = (String) intentExtras.get("audioPath");
            // The "Duration" extra is the start offset given to seekTo in milliseconds; for
            // example, 90000 starts playback at 1:30.
            position=intent.getIntExtra("Duration", 0);

            mediaPlayer= MediaPlayer.create(this, Uri.fromFile(new File(audioPath)));
            // A file that can't be played gives no player: the service stops instead.
            if(mediaPlayer==null)
            {
                stopSelf();
                return START_NOT_STICKY;
            }
            paused=false;
            ended=false;
            mediaPlayer.seekTo(position);
            mediaPlayer.start();
            // With no stored value, repeat defaults to on.
            if(preferences.getBoolean("isRepeatOn",true))
                mediaPlayer.setLooping(true);
            else
                mediaPlayer.setLooping(false);
            // The first update also makes the service a foreground service through
            // startForeground.
            updateNotification();

        }
        else if(intent.getAction().equals("action.play")) {


            if (mediaPlayer == null) {
                stopForeground(true);
                stopSelf();
            } else if (mediaPlayer.isPlaying()) {
                ended=false;
                pausePlayback();
            } else {
                ended=false;
                mediaPlayer.start();
                paused = false;
                updateNotification();
            }
        }
        else if(intent.getAction().equals("action.repeat"))
        {

            if(mediaPlayer!=null)
            {  if(mediaPlayer.isLooping())
                {
                    // The choice is persisted, so the next start and the repeat icon both follow
                    // it.
                    preferences.edit().putBoolean("isRepeatOn",false).apply();
                    Toast.makeText(this, "Repeat OFF", Toast.LENGTH_SHORT).show();
                    mediaPlayer.setLooping(false);
                }
                else
                {
                    preferences.edit().putBoolean("isRepeatOn",true).apply();
                    Toast.makeText(this, "Repeat ON", Toast.LENGTH_SHORT).show();
                    mediaPlayer.setLooping(true);
                }
                updateNotification();

            }
            else
            {
                stopForeground(true);
                stopSelf();
            }

        }
        else if(intent.getAction().equals("action.jumpToStart"))
        {

            if(mediaPlayer!=null)
            {  mediaPlayer.seekTo(0);
                if(mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    mediaPlayer.start();
                }

            }
            else
            {
                stopForeground(true);
                stopSelf();
            }
        }
        else if(intent.getAction().equals("action.stopforeground"))
        {

            if(mediaPlayer!=null)
            {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            // Close always leaves the foreground and stops the service, with or without a player.
            stopForeground(true);
            stopSelf();
        }


       else if(intent.getAction().equals("action.videoresume")) {

            KeyguardManager kgMgr = (KeyguardManager)this
                    .getSystemService(KEYGUARD_SERVICE);
            // While the lock screen restricts input, the tap does nothing and playback continues.
            boolean locked = kgMgr.inKeyguardRestrictedInputMode();

            if(!locked){
                if (mediaPlayer != null) {

                    // This broadcast collapses the notification shade so the video screen is
                    // visible once it opens.
                    this.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

                    if (mediaPlayer.isPlaying() || paused) {

                        // Playing or paused, the video reopens where the audio is now.
                        position = mediaPlayer.getCurrentPosition();
                        mediaPlayer.stop();
                        mediaPlayer.release();

                    }

                    // The activity receives the path under "AudioPath" and the position in
                    // milliseconds under "duration".
                    Intent videoIntent = new Intent(this, VideoPlayerActivity.class);
                    videoIntent.putExtra("AudioPath", audioPath);
                    videoIntent.putExtra("duration", position);
                    videoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // NEW_TASK is required to start an activity from a service context; CLEAR_TOP
                    // reuses an existing instance of the activity in that task.
                    videoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(videoIntent);

                }

                // After the handover the audio service ends whether or not a player existed.
                stopForeground(true);
                stopSelf();
            }



        }
        return START_NOT_STICKY;
    }

    /**
     * Rebuilds both notification layouts from scratch on every call and posts them again with
     * startForeground under id 101, which replaces the shown notification. It needs a non-null
     * mediaPlayer, audioPath and preferences.
     */
    public void updateNotification() {



            RemoteViews contentView= new RemoteViews(getPackageName(), R.layout.notification_bar);
            RemoteViews bigContentView= new RemoteViews(getPackageName(), R.layout.notification_bar_expanded);
            contentView.setViewVisibility(R.id.status_bar_icon,View.VISIBLE);
            contentView.setViewVisibility(R.id.status_bar_album_art, View.GONE);
            // Each button gets a PendingIntent to this service. They all share request code 0 but
            // have different actions, so the system treats them as distinct and none overwrites
            // another.
            Intent playIntent = new Intent(this, NotificationService.class);
            playIntent.setAction("action.play");
            PendingIntent pendingPlayIntent=PendingIntent.getService(this, 0,
                    playIntent, 0);
            Intent repeatIntent = new Intent(this, NotificationService.class);
            repeatIntent.setAction("action.repeat");
            PendingIntent pendingRepeatIntent=PendingIntent.getService(this, 0,
                    repeatIntent, 0);
            Intent jumpIntent = new Intent(this, NotificationService.class);
            jumpIntent.setAction("action.jumpToStart");
            PendingIntent pendingJumpIntent=PendingIntent.getService(this, 0,
                    jumpIntent, 0);
            Intent closeIntent = new Intent(this, NotificationService.class);
            closeIntent.setAction("action.stopforeground");
            PendingIntent closePendingIntent = PendingIntent.getService(this, 0,
                    closeIntent, 0);
            Intent videoresumeIntent =new Intent(this, NotificationService.class);
            videoresumeIntent.setAction("action.videoresume");
            PendingIntent videoresumePending = PendingIntent.getService(this, 0,
                    videoresumeIntent		, 0);


            contentView.setOnClickPendingIntent(R.id.status_bar_play,
                    pendingPlayIntent);
            bigContentView.setOnClickPendingIntent(R.id.status_bar_play,
                    pendingPlayIntent);
            contentView.setOnClickPendingIntent(R.id.status_bar_repeat,
                    pendingRepeatIntent);
            bigContentView.setOnClickPendingIntent(R.id.status_bar_repeat,
                    pendingRepeatIntent);
            // Jump-to-start exists only in the expanded layout.
            bigContentView.setOnClickPendingIntent(R.id.skip_to_start,
                    pendingJumpIntent);
            contentView.setOnClickPendingIntent(R.id.status_bar_collapse,
                    closePendingIntent);
            bigContentView.setOnClickPendingIntent(R.id.status_bar_collapse,
                    closePendingIntent);
            // Tapping the thumbnail in either layout reopens the video.
            contentView.setOnClickPendingIntent(R.id.status_bar_icon,
                    videoresumePending);
            bigContentView.setOnClickPendingIntent(R.id.status_bar_album_art,
                    videoresumePending);
            // The thumbnail is taken from a video frame of the file; ThumbnailUtils returns null
            // when no frame can be read.
            Bitmap thumb= ThumbnailUtils.createVideoThumbnail(audioPath, MediaStore.Images.Thumbnails.MICRO_KIND);
            // The last path segment is the file name; for example, "/sdcard/Movies/clip.mp4" shows
            // as "clip.mp4".
            String name = Uri.parse(audioPath).getLastPathSegment();
        contentView.setImageViewBitmap(R.id.status_bar_icon, thumb);
            bigContentView.setImageViewBitmap(R.id.status_bar_album_art, thumb);
            contentView.setTextViewText(R.id.status_bar_track_name, name);
            bigContentView.setTextViewText(R.id.status_bar_track_name, name);
            contentView.setTextViewText(R.id.status_bar_artist_name, "Osm Player");
            bigContentView.setTextViewText(R.id.status_bar_album_name, "Osm Player");
            bigContentView.setTextViewText(R.id.duration, TimeUtils.formatDuration(mediaPlayer.getDuration(), false));

            // The button shows the action a tap will perform: play while paused, pause while
            // playing.
            if (paused) {
                contentView.setImageViewResource(R.id.status_bar_play,
                        R.drawable.play_icon);
                bigContentView.setImageViewResource(R.id.status_bar_play,
                        R.drawable.play_icon);
            } else {
                contentView.setImageViewResource(R.id.status_bar_play,
                        R.drawable.pause_icon);
                bigContentView.setImageViewResource(R.id.status_bar_play,
                        R.drawable.pause_icon);
            }
            // The repeat icon reads the stored preference rather than the player; the start and
            // repeat actions keep the two in step.
            if (preferences.getBoolean("isRepeatOn",true)) {
                contentView.setImageViewResource(R.id.status_bar_repeat,
                        R.drawable.repeat_on_icon);
                bigContentView.setImageViewResource(R.id.status_bar_repeat,
                        R.drawable.repeat_on_icon);
            } else {
                contentView.setImageViewResource(R.id.status_bar_repeat,
                        R.drawable.repeat_off_icon);
                bigContentView.setImageViewResource(R.id.status_bar_repeat,
                        R.drawable.repeat_off_icon);
            }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Default importance keeps the controls visible, while the cleared sound and vibration
            // stop the notification from making noise on each redraw.
            NotificationChannel  notificationChannel = new NotificationChannel("101", "Audio Controls", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("Needed to Control audio player");
            notificationChannel.setSound(null,null);
            notificationChannel.setVibrationPattern(null);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
            Notification.Builder builder = new Notification.Builder(this,"101")
                    .setAutoCancel(false);

            notification = builder.build();

        }
        else {

            Notification.Builder builder = new Notification.Builder(this)
                    .setAutoCancel(false);




            notification = builder.build();

        }
            notification.contentView=contentView;
            notification.bigContentView = bigContentView;
            notification.flags |=Notification.FLAG_AUTO_CANCEL;
            notification.icon= R.drawable.audio_icon;
            startForeground(101,
                    notification);
            
                    // The listener is replaced on every redraw. A looping player does not report
                    // completion, so only a finished non-looping track marks ended and paused and
                    // switches the icon back to play.
                    mediaPlayer
                    .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (!mediaPlayer.isLooping()) {
                                ended = paused = true;
                                updateNotification();
                            }
                        }
                    });
        }


    @Override
    public void onAudioFocusChange(int focusChange) {
       if(mediaPlayer!=null) {

           switch (focusChange) {
               case AudioManager.AUDIOFOCUS_GAIN:
                   // Restores full volume after any earlier duck to 0.1.
                   mediaPlayer.setVolume(1.0f, 1.0f);
                   if (!mediaPlayer.isPlaying()) {
                       // Resumes only if focus loss caused the pause and nothing has since resumed
                       // it.
                       if (pausedByFocus) {
                           if (paused) {
                               mediaPlayer.start();
                               paused = false;
                               updateNotification();
                               pausedByFocus = false;
                           }
                       }
                   }
                   break;
               // Permanent loss is handled the same as transient loss: playback pauses and is
               // flagged for resuming when focus returns.
               case AudioManager.AUDIOFOCUS_LOSS:
                   if (mediaPlayer.isPlaying()) {
                       if (!ended) {
                           pausePlayback();
                           pausedByFocus = true;
                       }
                   }
                   break;
               case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                   if (mediaPlayer.isPlaying()) {
                       if (!ended) {
                           pausePlayback();
                           pausedByFocus = true;
                       }
                   }
                   break;
               case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                   if (mediaPlayer.isPlaying()) {
                       if (!ended) {
                           // Ducking lowers both channels to a tenth of full volume rather than
                           // pausing.
                           mediaPlayer.setVolume(0.1f, 0.1f);
                       }
                   }
                   break;
           }
       }


            }


    /**
     * Pauses playback when audio output is about to switch to the speaker, such as on headphone
     * unplug. It does not set pausedByFocus, so regaining focus will not restart the player.
     */
    public final BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction()!=null&&intent.getAction().equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
                if(mediaPlayer!=null)
                {
                    if (mediaPlayer.isPlaying())
                        pausePlayback();
                }

            }

        }
    };

    /**
     * Every caller checks mediaPlayer for null first. The redraw turns the button into a play
     * icon.
     */
    public void pausePlayback() {
        mediaPlayer.pause();
        paused=true;
        updateNotification();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Undoes the receiver registration and focus request made on the first start, so it relies
        // on that start having run.
        unregisterReceiver(noisyReceiver);
        audioManager.abandonAudioFocus(this);
        super.onDestroy();
    }
}

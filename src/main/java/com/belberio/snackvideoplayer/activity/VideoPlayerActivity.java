/*
 * Full-screen player screen that reads a list of file paths and a start index from its intent, or
 * falls back to a one-item list holding the intent's single path. It then drives the VideoPlayer
 * held in the binding. play loads one index and updates the next and previous buttons; playOther
 * first stops and resets the player, then calls play. PlayerEvents turns the player's callbacks
 * into index moves, orientation changes, error exits or a hand-off to the notification services.
 * The static instance points at the newest screen and is cleared only when that same screen is
 * destroyed.
 */
package com.belberio.snackvideoplayer.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;


import com.belberio.snackvideoplayer.player.VideoPlayer;
import com.belberio.snackvideoplayer.service.DummyNotification;
import com.belberio.snackvideoplayer.service.NotificationService;

import java.io.File;
import java.util.ArrayList;

import unnamed.ActivityVideoPlayerBinding;
import unnamed.BaseActivity;
import unnamed.DefaultVideoPlayerEvents;

/**
 * Plays the video a list opened ("AudioPath", with the list's "videoPaths" and the chosen
 * "position") or the one NotificationService hands back ("AudioPath", resumed at "duration" ms).
 * Next and previous move through the list; float hands the file to NotificationService.
 */
public class VideoPlayerActivity extends BaseActivity {
    /** The shown player screen; VideoPlayer reaches the pause view through it. */
    public static VideoPlayerActivity instance;
    /**
     * Set in onCreate before anything else reads it; play, playOther and hidePauseView reach their
     * views through it.
     */
    public ActivityVideoPlayerBinding binding;
    public ArrayList<String> videoPaths;
    /**
     * Index of the file now loaded; next and previous add to or subtract from it, and the float
     * hand-off reads it.
     */
    public int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = ActivityVideoPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.root);

        Intent intent = getIntent();
        // A missing list gives null and a missing index gives 0; either case, or an index outside
        // the list, takes the branch below.
        videoPaths = intent.getStringArrayListExtra("videoPaths");
        position = intent.getIntExtra("position", 0);
        // Reopened from the notification there is no list: the file alone is the list.
        if (videoPaths == null || position < 0 || position >= videoPaths.size()) {
            videoPaths = new ArrayList<>();
            videoPaths.add(intent.getStringExtra("AudioPath"));
            position = 0;
        }

        VideoPlayer player = binding.videoPlayer;
        player.activityWindow = getWindow();
        player.setCallback(new PlayerEvents());
        // The default of -1 is what arrives when the screen was opened from a list, since only the
        // notification path sends duration.
        player.setInitialPosition(intent.getIntExtra("duration", -1));
        // Callback and initial position are set before play, so the first load already uses them.
        play(position);
    }

    /**
     * Loads the list's file at index into the player; next or previous is hidden at the list's
     * ends.
     */
    public void play(int index) {
        // Recorded first, so next, previous and the float hand-off act on this index.
        position = index;
        File file = new File(videoPaths.get(index));
        VideoPlayer player = binding.videoPlayer;
        player.setTitle(file.getName());
        // With one file both flags are true and both buttons hide; with 5 files and index 4 only
        // next hides.
        player.nextHidden = index == videoPaths.size() - 1;
        player.prevHidden = index == 0;
        player.nextButton.setVisibility(player.nextHidden ? View.GONE : View.VISIBLE);
        player.prevButton.setVisibility(player.prevHidden ? View.GONE : View.VISIBLE);
        // The source is set last, after title and buttons already match the new index.
        player.setSource(Uri.fromFile(file));
    }

    /** Stops the current file and prepares the one at index. */
    public void playOther(int index) {
        // Out-of-range indexes are ignored, so next at the last file or previous at the first does
        // nothing.
        if (index < 0 || index >= videoPaths.size()) return;
        VideoPlayer player = binding.videoPlayer;
        // The current media is stopped and the MediaPlayer reset before the new source is set;
        // prepared is cleared so the new file counts as not yet ready, and the loading view is
        // shown.
        player.stopMedia();
        player.mediaPlayer.reset();
        player.prepared = false;
        player.loadingView.setVisibility(View.VISIBLE);
        play(index);
    }

    public void hidePauseView() {
        binding.pauseView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Clears the static pointer only if no newer player screen has replaced it.
        if (instance == this) instance = null;
        super.onDestroy();
    }

    /**
     * Runs on the player's callbacks and reads the outer screen's list and position.
     */
    public class PlayerEvents extends DefaultVideoPlayerEvents {
        @Override
        public void onNextClicked(VideoPlayer player) {
            // playOther checks bounds, so position + 1 past the end is ignored.
            playOther(position + 1);
        }

        @Override
        public void onPreviousClicked(VideoPlayer player) {
            playOther(position - 1);
        }

        /** Playback goes on as audio in NotificationService, from where the video is now. */
        @Override
        public void onFloatClicked(VideoPlayer player, boolean floating) {
            Intent audio = new Intent(VideoPlayerActivity.this, NotificationService.class);
            audio.setAction("action.startforeground");
            // The service gets the current file and the player's current position, so audio goes
            // on from where the video stopped.
            audio.putExtra("audioPath", videoPaths.get(position));
            audio.putExtra("Duration", player.getCurrentPosition());
            startService(audio);
            Intent keepAlive = new Intent(VideoPlayerActivity.this, DummyNotification.class);
            keepAlive.setAction("action.floatstartforeground");
            startService(keepAlive);
            // The screen closes once both services have been asked to start; playback continues
            // outside it.
            finish();
        }

        /** Locked keeps the current orientation; unlocked follows the sensor again. */
        @Override
        public void onRotationLockChanged(VideoPlayer player, boolean locked) {
            setRequestedOrientation(locked ? ActivityInfo.SCREEN_ORIENTATION_LOCKED
                    : ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

        @Override
        public void onError(VideoPlayer player, Exception e) {
            // Any player error is shown as a long toast with the exception's message, and the
            // screen closes.
            Toast.makeText(VideoPlayerActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
            finish();
        }
    }
}

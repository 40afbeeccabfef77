/*
 * Robolectric tests of NotificationService and DummyNotification. setUp registers a 60-second clip
 * and starts the service with the foreground action, the file path and a start offset of 30,000
 * ms. The click helper applies a RemoteViews, clicks one view, runs the looper, and hands the
 * resulting service intent back to the controller, so each button reaches onStartCommand. Icon
 * state is read by comparing a button drawable's colour with the expected drawable's colour.
 */
package com.belberio.snackvideoplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.belberio.snackvideoplayer.activity.VideoPlayerActivity;
import com.belberio.snackvideoplayer.service.DummyNotification;
import com.belberio.snackvideoplayer.service.NotificationService;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import unnamed.TimeUtils;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = app.getSystemService(NotificationManager.class);
    private ServiceController<NotificationService> sc;
    private NotificationService s;
    private File file;

    @Before
    public void setUp() throws Exception {
        // The file must exist on disk; anUnplayableFileStopsTheService uses a path with neither a
        // file nor media info.
        file = new File(app.getCacheDir(), "clip.mp4");
        file.createNewFile();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(file)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        sc = Robolectric.buildService(NotificationService.class,
                new Intent("action.startforeground").putExtra("audioPath", file.getPath()).putExtra("Duration", 30000));
        s = sc.create().startCommand(0, 1).get();
    }

    private RemoteViews big() {
        // Notification 101 is the one the service posts in the foreground; its expanded view holds
        // the play, repeat, skip and collapse buttons.
        return shadowOf(nm).getNotification(101).bigContentView;
    }

    private void click(RemoteViews rv, int id) {
        // Applying the RemoteViews inflates a real view tree, whose click fires the attached
        // pending intent.
        rv.apply(app, new FrameLayout(app)).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click only records a started-service intent; delivering it to the same controller
        // makes the service handle the action.
        sc.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
    }

    private int color(RemoteViews rv, int id) {
        // Button state is read from the fill colour of the GradientDrawable shown in the image.
        return ((GradientDrawable) ((ImageView) rv.apply(app, new FrameLayout(app)).findViewById(id))
                .getDrawable()).getColor().getDefaultColor();
    }

    private int color(int drawable) {
        return ((GradientDrawable) app.getDrawable(drawable)).getColor().getDefaultColor();
    }

    @Test
    public void startPlaysFromPositionUnderNotification101() {
        assertEquals(101, shadowOf(s).getLastForegroundNotificationId());
        assertTrue(s.mediaPlayer.isPlaying());
        // Playback resumes at the 30,000 ms passed as Duration, not at zero.
        assertEquals(30000, s.mediaPlayer.getCurrentPosition());
        android.view.View v = big().apply(app, new FrameLayout(app));
        assertEquals("clip.mp4", ((TextView) v.findViewById(R.id.status_bar_track_name)).getText().toString());
        assertEquals(TimeUtils.formatDuration(60000, false), ((TextView) v.findViewById(R.id.duration)).getText().toString());
        assertEquals(color(R.drawable.pause_icon), color(big(), R.id.status_bar_play));
    }

    @Test
    public void actionsTogglePlayRepeatAndJump() {
        click(big(), R.id.status_bar_play);
        assertFalse(s.mediaPlayer.isPlaying());
        assertEquals(color(R.drawable.play_icon), color(big(), R.id.status_bar_play));
        click(big(), R.id.status_bar_play);
        assertTrue(s.mediaPlayer.isPlaying());
        click(big(), R.id.status_bar_repeat);
        assertFalse(s.mediaPlayer.isLooping());
        // The default true in this lookup makes the assertion fail unless the service wrote false
        // under isRepeatOn.
        assertFalse(s.preferences.getBoolean("isRepeatOn", true));
        assertEquals(color(R.drawable.repeat_off_icon), color(big(), R.id.status_bar_repeat));
        click(big(), R.id.skip_to_start);
        assertEquals(0, s.mediaPlayer.getCurrentPosition());
        assertTrue(s.mediaPlayer.isPlaying());
    }

    @Test
    public void stopRemovesNotification() {
        click(big(), R.id.status_bar_collapse);
        assertNull(shadowOf(nm).getNotification(101));
        assertTrue(shadowOf(s).isStoppedBySelf());
    }

    @Test
    public void videoResumeOpensPlayerAtPausedPosition() {
        // Five seconds of looper time move the player from 30,000 to 35,000 ms before the pause,
        // and that position is handed to the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        click(big(), R.id.status_bar_play);
        // status_bar_icon is clicked in the collapsed contentView, not in the expanded layout.
        click(shadowOf(nm).getNotification(101).contentView, R.id.status_bar_icon);
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(file.getPath(), i.getStringExtra("AudioPath"));
        assertEquals(35000, i.getIntExtra("duration", -1));
        assertNull(shadowOf(nm).getNotification(101));
    }

    @Test
    public void anUnplayableFileStopsTheService() {
        NotificationService none = Robolectric.buildService(NotificationService.class, new Intent("action.startforeground")
                .putExtra("audioPath", new File(app.getCacheDir(), "none.mp4").getPath())).create().startCommand(0, 1).get();
        assertTrue(shadowOf(none).isStoppedBySelf());
    }

    @Test
    public void focusLossPausesGainResumesAndNoisyPauses() {
        // The listener from the last focus request is called directly to simulate focus changes.
        AudioManager.OnAudioFocusChangeListener l = shadowOf(s.audioManager).getLastAudioFocusRequest().listener;
        l.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(s.mediaPlayer.isPlaying());
        assertEquals(color(R.drawable.play_icon), color(big(), R.id.status_bar_play));
        l.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(s.mediaPlayer.isPlaying());
        click(big(), R.id.status_bar_play);
        // After a pause from the notification, regaining focus must not restart playback.
        l.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertFalse(s.mediaPlayer.isPlaying());
        click(big(), R.id.status_bar_play);
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        // The noisy broadcast reaches the service's receiver only once the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(s.mediaPlayer.isPlaying());
    }

    @Test
    public void dummyPostsKeepAlive102() {
        ServiceController<DummyNotification> dc = Robolectric.buildService(DummyNotification.class,
                new Intent("action.mainstartforeground")).create().startCommand(0, 1);
        // The main action alone posts nothing under 102; the float action then starts the
        // foreground with notification 102.
        assertNull(shadowOf(nm).getNotification(102));
        dc.withIntent(new Intent("action.floatstartforeground")).startCommand(0, 2);
        assertEquals(102, shadowOf(dc.get()).getLastForegroundNotificationId());
        assertNotNull(shadowOf(nm).getNotification(102));
    }
}

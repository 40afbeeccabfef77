/*
 * Plays media through the VideoPlayer view of VideoPlayerActivity, using Robolectric's
 * ShadowMediaPlayer with every path registered as a 120-second clip. open() builds the activity
 * and then calls onSurfaceTextureAvailable directly, after which idling the main looper lets the
 * player prepare and start. click() and swipe() also idle after input, so the state they cause can
 * be checked straight away. Several checks read the static VideoPlayerActivity.instance as the
 * activity just opened.
 */
package com.belberio.snackvideoplayer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.SeekBar;

import com.belberio.snackvideoplayer.activity.VideoPlayerActivity;
import com.belberio.snackvideoplayer.player.VideoPlayer;
import com.belberio.snackvideoplayer.service.DummyNotification;
import com.belberio.snackvideoplayer.service.NotificationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.DefaultVideoPlayerEvents;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    /**
     * Three paths, so the middle file has a neighbour on both sides.
     */
    private static final ArrayList<String> PATHS =
            new ArrayList<>(Arrays.asList("/videos/a.mp4", "/videos/b.mp4", "/videos/c.mp4"));
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void media() {
        for (String path : PATHS) {
            // 120000 ms duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(source(path), new ShadowMediaPlayer.MediaInfo(120000, 0));
        }
    }

    private DataSource source(String path) {
        // A data source built from a file Uri, so assertPlays compares it with what the player was
        // given.
        return DataSource.toDataSource(app, Uri.fromFile(new File(path)));
    }

    /**
     * Launch extras as the list screen sends them: the chosen path, the whole list and its index.
     */
    private Intent fromList(int position) {
        return new Intent(app, VideoPlayerActivity.class).putExtra("AudioPath", PATHS.get(position))
                .putStringArrayListExtra("videoPaths", PATHS).putExtra("position", position);
    }

    /** Opens the screen; the surface, which TextureView cannot make here, is handed over. */
    private VideoPlayer open(Intent intent) {
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        activity.binding.videoPlayer.onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
        shadowOf(getMainLooper()).idle();
        return activity.binding.videoPlayer;
    }

    private void assertPlays(VideoPlayer p, String path) {
        assertEquals(source(path), shadowOf(p.mediaPlayer).getDataSource());
        assertTrue(p.isMediaPlaying());
    }

    private void click(VideoPlayer p, int id) {
        p.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void playsTheChosenFileAndPauseShowsThePauseView() {
        VideoPlayer p = open(fromList(1));
        assertPlays(p, PATHS.get(1));
        assertEquals("b.mp4", p.titleView.getText().toString());
        // The layout sets the loading style (5), not hide-on-play.
        assertFalse(p.hideControlsOnPlay);
        View pauseView = VideoPlayerActivity.instance.binding.pauseView;

        click(p, R.id.play_pause);
        assertFalse(p.isMediaPlaying());
        assertEquals(View.VISIBLE, pauseView.getVisibility());
        // Held in an array so the anonymous callback can increment it.
        int[] pauses = {0};
        p.setCallback(new DefaultVideoPlayerEvents() {
            @Override
            public void onPaused(VideoPlayer player) {
                pauses[0]++;
            }
        });
        // Pausing media that is already paused fires no onPaused.
        p.pauseMedia();
        assertEquals(0, pauses[0]);
        click(p, R.id.play_pause);
        assertTrue(p.isMediaPlaying());
        assertEquals(View.GONE, pauseView.getVisibility());
    }

    @Test
    public void nextAndPreviousPlayTheNeighbouringFiles() {
        VideoPlayer p = open(fromList(1));
        click(p, R.id.play_next);
        assertPlays(p, PATHS.get(2));
        // From index 1, Next reaches the last file and hides Next.
        assertEquals(View.GONE, p.nextButton.getVisibility());
        click(p, R.id.play_prev);
        // Two Prev clicks go 2 to 1 to 0; at the first file Prev hides and Next returns.
        click(p, R.id.play_prev);
        assertPlays(p, PATHS.get(0));
        assertEquals(View.GONE, p.prevButton.getVisibility());
        assertEquals(View.VISIBLE, p.nextButton.getVisibility());
    }

    @Test
    public void floatHandsThePositionToTheServices() {
        VideoPlayer p = open(fromList(1));
        // Five seconds of clock time let playback advance, so the position handed over is at least
        // 5000.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        int at = p.getCurrentPosition();
        click(p, R.id.video_float);

        Intent audio = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), audio.getComponent().getClassName());
        assertEquals("action.startforeground", audio.getAction());
        assertEquals(PATHS.get(1), audio.getStringExtra("audioPath"));
        // The current position travels under the Duration extra.
        assertEquals(at, audio.getIntExtra("Duration", -1));
        assertTrue(at >= 5000);
        // A second service is started, and the activity then finishes.
        Intent keepAlive = shadowOf(app).getNextStartedService();
        assertEquals(DummyNotification.class.getName(), keepAlive.getComponent().getClassName());
        assertEquals("action.floatstartforeground", keepAlive.getAction());
        assertTrue(VideoPlayerActivity.instance.isFinishing());
    }

    @Test
    public void reopenedFromTheNotificationResumesAtItsPosition() {
        // No list extras: the duration extra is a position in ms to resume from, and with no list
        // both neighbour buttons are hidden.
        VideoPlayer p = open(new Intent(app, VideoPlayerActivity.class)
                .putExtra("AudioPath", PATHS.get(0)).putExtra("duration", 42000));
        assertPlays(p, PATHS.get(0));
        // Allows 1000 ms for playback past the resume point.
        assertEquals(42000, p.getCurrentPosition(), 1000);
        assertEquals(View.GONE, p.nextButton.getVisibility());
        assertEquals(View.GONE, p.prevButton.getVisibility());
    }

    @Test
    public void anUnplayableFileIsReportedAndClosed() {
        // The data source throws on this path; its message is toasted and the screen closes.
        ShadowMediaPlayer.addException(source(PATHS.get(2)), new IOException("cannot read"));
        open(fromList(2));
        assertEquals("cannot read", ShadowToast.getTextOfLatestToast());
        assertTrue(VideoPlayerActivity.instance.isFinishing());
    }

    @Test
    public void aPlainPathPlaysAndALostSurfaceIsReleased() {
        VideoPlayer p = open(fromList(0));
        Surface surface = p.surface;
        // Returning true means the view has released the texture, and its Surface is no longer
        // valid.
        assertTrue(p.onSurfaceTextureDestroyed(new SurfaceTexture(0)));
        assertFalse(surface.isValid());

        // A plain path is registered as a string data source, unlike the file Uris registered in
        // setUp.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(PATHS.get(1)), new ShadowMediaPlayer.MediaInfo(120000, 0));
        // Reset and prepared = false put the player back before setSource, and a new surface then
        // starts playback again.
        p.mediaPlayer.reset();
        p.prepared = false;
        p.setSource(Uri.parse(PATHS.get(1)));
        p.onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
        shadowOf(getMainLooper()).idle();
        assertTrue(p.isMediaPlaying());
    }

    @Test
    public void repeatNightModeAndDurationToggles() {
        VideoPlayer p = open(fromList(0));
        click(p, R.id.repeat);
        assertEquals("Repeat ON", ShadowToast.getTextOfLatestToast());
        // Two minutes passes the 120-second end; with repeat on, playback is still going.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertTrue(p.isMediaPlaying());

        click(p, R.id.night_mode_toggler);
        assertEquals(View.VISIBLE, p.nightModeView.getVisibility());
        click(p, R.id.night_mode_toggler);
        assertEquals(View.GONE, p.nightModeView.getVisibility());

        click(p, R.id.duration);
        // After the toggle, remaining time is shown with a leading minus once the next update
        // runs.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(p.durationView.getText().toString().startsWith("-"));
    }

    @Test
    public void aspectRatioShowsItsNameAndDropsTheRotationLock() {
        VideoPlayer p = open(fromList(0));
        VideoPlayerActivity activity = VideoPlayerActivity.instance;
        click(p, R.id.screen_rotn);
        // The rotation button locks the current orientation; aspect ratio shows its name and sets
        // SENSOR.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, activity.getRequestedOrientation());

        click(p, R.id.aspect_ratio);
        assertEquals(" 16 : 9 ", p.gestureInfoText.getText().toString());
        assertEquals(View.VISIBLE, p.gestureInfoLayout.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, activity.getRequestedOrientation());
    }

    private void swipe(VideoPlayer p, float x, float y, float dx, float dy) {
        // Down, halfway, end, end again and up, with timestamps 100 ms apart, so the move is read
        // as a drag.
        float[][] points = {{x, y}, {x + dx / 2, y + dy / 2}, {x + dx, y + dy}, {x + dx, y + dy}};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            p.touchOverlay.dispatchTouchEvent(MotionEvent.obtain(0, i * 100, actions[i], points[i][0], points[i][1], 0));
        }
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void swipesAndSeekBarSeekAndSetBrightnessAndVolumeUnlessLocked() {
        VideoPlayer p = open(fromList(0));
        // Counted from the 100 px threshold crossing: 180 px of a 720 px width (upper half) is 30 s.
        swipe(p, 100, 200, 360, 0);
        assertTrue(p.getCurrentPosition() >= 30000);
        assertTrue(p.isMediaPlaying());
        int position = p.getCurrentPosition();
        // unlocklay locks the controls, so the same swipe leaves the position within 500 ms of
        // where it was; the second click unlocks.
        click(p, R.id.unlocklay);
        swipe(p, 100, 200, 360, 0);
        assertEquals(position, p.getCurrentPosition(), 500);
        click(p, R.id.unlocklay);

        // The seek bar listener is driven directly, as a user drag would: start, progress to
        // 40000, stop.
        SeekBar.OnSeekBarChangeListener seek = shadowOf(p.seekBar).getOnSeekBarChangeListener();
        seek.onStartTrackingTouch(p.seekBar);
        seek.onProgressChanged(p.seekBar, 40000, true);
        seek.onStopTrackingTouch(p.seekBar);
        shadowOf(getMainLooper()).idle();
        assertEquals(40000, p.getCurrentPosition(), 500);
        assertTrue(p.isMediaPlaying());

        // A full-height upward swipe on the left side sets the window brightness to its maximum of
        // 1.
        swipe(p, 100, 1270, 0, -1280);
        assertEquals(1f, VideoPlayerActivity.instance.getWindow().getAttributes().screenBrightness, 0f);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // A full-height downward swipe on the right side lowers the music volume to 0.
        swipe(p, 600, 10, 0, 1280);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}

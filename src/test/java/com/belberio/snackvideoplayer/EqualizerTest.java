/*
 * Robolectric tests that play a registered 60-second video in VideoPlayerActivity, open the
 * equalizer dialog from the player's button, and drag its bass knob. They then check the
 * bass-boost strength on the effect, in EqualizerState and in its saved settings. Each test calls
 * open first, because open builds the activity and dialog that the assertions inspect.
 */
package com.belberio.snackvideoplayer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.view.MotionEvent;

import com.belberio.snackvideoplayer.activity.VideoPlayerActivity;
import com.belberio.snackvideoplayer.equalizer.AnalogController;
import com.belberio.snackvideoplayer.player.VideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioEffect;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import unnamed.EqualizerController;
import unnamed.EqualizerState;

@RunWith(RobolectricTestRunner.class)
public class EqualizerTest {
    /** Plays a video, then clicks the toolbar's equalizer button. */
    private EqualizerController open() {
        Application app = RuntimeEnvironment.getApplication();
        String path = "/videos/a.mp4";
        // ShadowMediaPlayer plays only sources registered this way; the MediaInfo gives a 60,000
        // ms duration and a 0 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(new File(path))),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        VideoPlayer player = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent(app, VideoPlayerActivity.class).putExtra("AudioPath", path))
                .setup().get().binding.videoPlayer;
        // No real TextureView surface exists under Robolectric, so the surface callback is invoked
        // by hand; the assertion below checks that playback began after it.
        player.onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
        // idle runs the main-looper tasks posted while preparing and starting the player.
        shadowOf(getMainLooper()).idle();
        assertTrue(player.isMediaPlaying());
        player.findViewById(R.id.imgEqualizer).performClick();
        shadowOf(getMainLooper()).idle();
        // The cast requires the latest dialog to be the equalizer; a ClassCastException here means
        // some other dialog was shown last.
        EqualizerController eq = (EqualizerController) ShadowDialog.getLatestDialog();
        assertTrue(eq.isShowing());
        return eq;
    }

    /** Drags the knob from its top to (x, y), in fractions of its size. */
    private static void turn(AnalogController knob, float x, float y) {
        float w = knob.getWidth(), h = knob.getHeight();
        // The drag presses at the knob's top centre and then moves to the target point in a single
        // step.
        knob.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, w / 2, 0, 0));
        knob.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x * w, y * h, 0));
    }

    @Test
    public void equalizerButtonOpensKnobThatSetsBassBoost() {
        EqualizerController eq = open();
        // Dragging to the bottom-right corner gives 1000, the top of BassBoost's 0 to 1000
        // strength range, in all three places.
        turn(eq.bassKnob, 1, 1);
        assertEquals(1000, eq.strengthEffect.getRoundedStrength());
        assertEquals(1000, EqualizerState.strength);
        assertEquals(1000, EqualizerState.savedSettings.strength);
    }

    @Test
    public void failingSetStrengthKeepsSavedSettings() {
        EqualizerController eq = open();
        short saved = EqualizerState.savedSettings.strength;
        ((ShadowAudioEffect) Shadow.extract(eq.strengthEffect)).setErrorCode(AudioEffect.ERROR);
        turn(eq.bassKnob, 0.5f, 0);
        assertEquals(526, EqualizerState.strength);
        assertEquals(saved, EqualizerState.savedSettings.strength);
    }
}

/*
 * A RelativeLayout video player view that builds its own child views when inflated, plays a
 * MediaPlayer onto a TextureView surface, and turns taps, seek bar drags and swipes into playback,
 * seeking, brightness and volume changes. onFinishInflate creates the Handler and MediaPlayer,
 * adds the view layers and calls openSource. Preparation starts only once a surface exists, and
 * onPrepared then enables the controls and may autoplay. One Handler carries the 100 ms progress
 * loop and the timed hiding of the controls and the gesture overlay. Events go out through the
 * VideoPlayerEvents callback, and the pause view is driven directly on
 * VideoPlayerActivity.instance. Detaching releases the player and nulls the handler and several
 * views.
 */
package com.belberio.snackvideoplayer.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.belberio.snackvideoplayer.R;
import com.belberio.snackvideoplayer.activity.VideoPlayerActivity;
import com.belberio.snackvideoplayer.player.subtitle.CaptionsView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.ChasingDots;
import com.github.ybq.android.spinkit.style.Circle;
import com.github.ybq.android.spinkit.style.CubeGrid;
import com.github.ybq.android.spinkit.style.DoubleBounce;
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.github.ybq.android.spinkit.style.FoldingCube;
import com.github.ybq.android.spinkit.style.Pulse;
import com.github.ybq.android.spinkit.style.RotatingPlane;
import com.github.ybq.android.spinkit.style.ThreeBounce;
import com.github.ybq.android.spinkit.style.WanderingCubes;
import com.github.ybq.android.spinkit.style.Wave;

import java.io.IOException;

import unnamed.AppState;
import unnamed.DefaultVideoPlayerEvents;
import unnamed.EqualizerClickListener;
import unnamed.TimeUtils;
import unnamed.ToolbarHideListener;
import unnamed.VideoPlayerEvents;
import unnamed.VideoProgressCallback;

/**
 * The view registers itself as the MediaPlayer, SurfaceTexture, click and SeekBar listener, so
 * every one of those events lands in the override methods below and shares this object's fields.
 */
public class VideoPlayer extends RelativeLayout implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnErrorListener,
        View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * The constructor sets this to DefaultVideoPlayerEvents. openSource and onError check it for
     * null and wrap the error in a RuntimeException in that case, while the other call sites use
     * it directly.
     */
    public VideoPlayerEvents callback;
    public Uri sourceUri;
    /**
     * This is only assigned from outside. Brightness swipes are skipped while it is null.
     */
    public Window activityWindow;
    public String title;
    public boolean looping = false;
    /**
     * This index is passed to setLoadingStyle, where 5 gives ChasingDots. Note that the XML
     * constructor path overwrites it with a default of 0 when the attribute is absent.
     */
    public int loadingStyle = 5;
    public SpinKitView loadingView;
    public int maxVolume;
    public TextureView textureView;
    public Surface surface;
    public MediaPlayer mediaPlayer;
    /**
     * onPrepared sets this to true and detaching clears it. openSource runs only while it is
     * false, and onSurfaceTextureAvailable uses it to choose between reattaching the surface and
     * opening the source.
     */
    public boolean prepared;
    public View progressView, controlsView, controlsContainer, touchOverlay, portraitLayout;
    public boolean bottomProgressVisible = false;
    public boolean nightMode = false;

    public ImageView playPauseButton, prevButton, nextButton, lockButton, aspectRatioButton;
    public ImageView floatButton, rotationLockButton, repeatButton, nightModeButton;

    public Toolbar toolbar;
    public TextView titleView;
    public View toolbarContainer;

    /**
     * wasPlayingBeforeSeek is shared by seek bar drags and horizontal swipes, so playback resumes
     * after either only if it was running before. showTotalDuration selects the total-time label
     * over the remaining-time label.
     */
    public boolean wasPlayingBeforeSeek, showTotalDuration = true, nextHidden = false, prevHidden = false;
    public View nightModeView;
    /**
     * aspectRatioPending makes applyAspectRatio show the mode name once, after an aspect button
     * tap. userSeeking keeps hideControls from running while the seek bar is being dragged.
     */
    public boolean aspectRatioPending = false, userSeeking = false;
    public CaptionsView captionsView;
    public int subtitleSize, subtitleColor;
    /**
     * surfaceAvailable gates openSource. overlayEnabled gates showNavButtons, so the next and
     * previous buttons never reappear while it is false.
     */
    public boolean surfaceAvailable, overlayEnabled = false;
    /**
     * Swipe gestures act only while this is true. The lock button sets it to the opposite of
     * controlsLocked.
     */
    public boolean gesturesUnlocked = false;
    public Context context;
    public AudioManager audioManager;
    public ImageView gestureIcon;
    /**
     * gestureLevelLocked is true during a horizontal seek swipe, so lifting the finger does not
     * store brightness or volume as new starting levels.
     */
    public boolean autoRotationLocked = false, gestureLevelLocked = false;
    /**
     * This is the absolute distance in pixels, along the swipe axis, from the point where the
     * swipe was recognised.
     */
    public float gestureDelta = 0.0F;
    public TextView gestureInfoText;
    /**
     * This holds the seek offset in milliseconds for the current swipe, recomputed after clamping
     * so the label shows the real jump.
     */
    public float seekDelta = -1.0F;
    /**
     * aspectMode cycles through 0 to 4 (default, 16:9, 18:9, 19:9, 5:3). gestureStepCount counts
     * move events since the swipe began.
     */
    public int aspectMode = 0, gestureStepCount;
    /**
     * 1 means a swipe right, 2 a swipe left, 3 a swipe down and 4 a swipe up. Values 1 and 2 seek,
     * and 3 and 4 change brightness or volume.
     */
    public int gestureMode = 0;
    /**
     * seekTarget is -1 when no seek is pending. The touchDown values are where the finger landed,
     * and gestureStart is where the 100 px swipe threshold was crossed.
     */
    public float seekTarget = -1.0F, touchDownX, touchDownY, gestureStartX, gestureStartY,
            seekStartPosition, volumeDelta, brightnessDelta;
    /**
     * These are the letterbox offsets and the current TextureView size in pixels, which
     * applyAspectRatio and the gesture scaling use.
     */
    public int surfaceOffsetX = 0, surfaceOffsetY = 0, surfaceWidth, surfaceHeight;

    public Handler handler;
    public VideoProgressCallback progressCallback;
    /**
     * This is the delay in milliseconds before resetHideTimer hides the controls.
     */
    public int hideControlsDuration = 2000;
    public boolean hideControlsOnPlay = false, autoPlay = true, toolbarVisible = true;
    /**
     * A value above 0 is applied once in onPrepared with autoplay and then reset to -1.
     */
    public int initialPosition = -1;
    public SeekBar seekBar;
    public ProgressBar bottomProgressBar;
    public LinearLayout gestureInfoLayout;
    /**
     * This hides the seek or gesture info overlay after its 2 s delay. If playback is paused, it
     * also restores the next and previous buttons.
     */
    public final Runnable hideOverlayRunnable = new Runnable() {
    @Override
    public void run() {
        gestureInfoLayout.setVisibility(View.GONE);
        gestureInfoText.setVisibility(View.GONE);
        if (!isMediaPlaying()) {
            showNavButtons();
        }
    }
};

    public TextView positionView, durationView;
    /**
     * This is posted on the handler with a delay. Removing it by this same reference cancels a
     * pending hide.
     */
    public final Runnable hideControlsRunnable = this::hideControls;

    /**
     * This is the progress loop. Each run updates both time labels, the seek bar, the bottom bar
     * and progressCallback, then reposts itself.
     */
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // The loop ends on its own after detaching, because the handler and seekBar are then
            // null, or before preparation finishes.
            if (handler == null || !prepared || seekBar == null) return;

            if (mediaPlayer != null) {
                long pos = mediaPlayer.getCurrentPosition();
                long duration = mediaPlayer.getDuration();
                // The position is clamped to the duration so the remaining time never goes
                // negative and the bar never overshoots.
                if (pos > duration) pos = duration;
                positionView.setText(TimeUtils.formatTime(pos, false));
                // For example, at pos 30000 and duration 90000, the label shows the 90000 total
                // or, once duration was tapped, the remaining 60000 with the remaining-time flag.
                if (showTotalDuration) durationView.setText(TimeUtils.formatTime(duration, false));
                else durationView.setText(TimeUtils.formatTime(duration - pos, true));

                seekBar.setProgress((int) pos);
                seekBar.setMax((int) duration);
                bottomProgressBar.setProgress((int) pos);
                bottomProgressBar.setMax((int) duration);
                if (progressCallback != null) {
                    progressCallback.onVideoProgressUpdate((int) pos, (int) duration);
                }
                if (handler != null) {
                    // It reposts itself every 100 ms. pauseMedia, stopMedia, onCompletion and
                    // onDetachedFromWindow remove it to stop the loop.
                    handler.postDelayed(this, 100);
                }
            }
        }
    };
    /**
     * GestureListener allocates this 9-value array, and onTouch copies transformMatrix into it.
     */
    public float[] matrixValues;
    /**
     * applyAspectRatio writes the letterbox scale and offset here, and onTouch reapplies it to the
     * TextureView on every event.
     */
    public Matrix transformMatrix = new Matrix();
    /**
     * Brightness is kept as a level from 1 to 16 and written to the window as level / 16.
     */
    public int maxBrightness = 16;
    public boolean controlsDisabled = false, controlsLocked = false;
    /**
     * pivotX and pivotY are computed in applyAspectRatio and handed to onVideoSizeApplied.
     */
    public float pivotY;
    public float pivotX;
    public PointF gestureOrigin = new PointF();
    public PointF touchPoint = new PointF();
    /**
     * initialBrightness starts from AppState.brightness, and both initial values are replaced by
     * the final level after each vertical swipe.
     */
    public int initialBrightness = 0, brightnessLevel, volumeLevel;
    /**
     * This is 0 until a move passes 100 px, then 1 for horizontal or 2 for vertical, and
     * ACTION_DOWN resets it.
     */
    public int gestureType;
    public long touchDownTime = 0;
    public int initialVolume;

    /**
     * Attributes are read from R.styleable.VideoPlayer. If reading fails, the stack trace is
     * printed and the remaining fields keep their defaults. The array is recycled in every path.
     */
    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setBackgroundColor(Color.BLACK);
        this.context = context;

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VideoPlayer, 0, 0);
            try {
                String trackPath = a.getString(R.styleable.VideoPlayer_vp_source);
                if (trackPath != null && !trackPath.trim().isEmpty()) {
                    sourceUri = Uri.parse(trackPath);
                }

                String title = a.getString(R.styleable.VideoPlayer_vp_title);
                if (title != null && !title.trim().isEmpty()) {
                    this.title = title;
                }

                // When the attribute is missing, the default here is 0 (RotatingPlane), not the
                // field's initial 5.
                this.loadingStyle = a.getInt(R.styleable.VideoPlayer_vp_loadingStyle, 0);
                this.hideControlsDuration = a.getInteger(R.styleable.VideoPlayer_vp_hideControlsDuration, hideControlsDuration);
                this.hideControlsOnPlay = a.getBoolean(R.styleable.VideoPlayer_vp_hideControlsOnPlay, false);
                this.autoPlay = a.getBoolean(R.styleable.VideoPlayer_vp_autoPlay, true);
                this.looping = a.getBoolean(R.styleable.VideoPlayer_vp_loop, false);
                this.showTotalDuration = a.getBoolean(R.styleable.VideoPlayer_vp_showTotalDuration, true);
                this.bottomProgressVisible = a.getBoolean(R.styleable.VideoPlayer_vp_bottomProgress, false);
                this.gesturesUnlocked = a.getBoolean(R.styleable.VideoPlayer_vp_swipeGestures, false);
                this.toolbarVisible = a.getBoolean(R.styleable.VideoPlayer_vp_showToolbar, true);
                this.controlsDisabled = a.getBoolean(R.styleable.VideoPlayer_vp_disableControls, false);

                // The subtitle size is a pixel dimension. When the attribute is absent, it falls
                // back to R.dimen.subtitle_size, and the color falls back to
                // R.color.subtitle_color.
                this.subtitleSize = a.getDimensionPixelSize(R.styleable.VideoPlayer_vp_subtitleSize,
                        getResources().getDimensionPixelSize(R.dimen.subtitle_size));
                this.subtitleColor = a.getColor(R.styleable.VideoPlayer_vp_subtitleColor,
                        ContextCompat.getColor(context, R.color.subtitle_color));
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                a.recycle();
            }
        } else {
            // Without XML attributes, only the subtitle defaults come from resources, and every
            // other field keeps its declared initial value.
            this.subtitleSize = getResources().getDimensionPixelSize(R.dimen.subtitle_size);
            this.subtitleColor = ContextCompat.getColor(context, R.color.subtitle_color);
        }

        this.callback = new DefaultVideoPlayerEvents();
    }

    /**
     * The seekBar null check skips everything once detaching has cleared the views. When disabled,
     * the position label is dimmed to 40% alpha.
     */
    private void setControlsEnabled(boolean enabled) {
        if (seekBar != null) {
            seekBar.setEnabled(enabled);
            positionView.setEnabled(enabled);
            positionView.setAlpha(enabled ? 1f : .4f);
            touchOverlay.setEnabled(enabled);
        }
    }

    /**
     * aspectRatio is height over width. For modes 1 to 4, a portrait video gets the tall form
     * (such as 16/9) and a landscape video the wide form (9/16). Example: a 1080x1920 surface with
     * a 1280x720 video in mode 0 gives ratio 0.5625, fullHeight 607.5, scaled 1080x607 and
     * surfaceOffsetY (1920-607)/2 = 656.
     */
    public final void applyAspectRatio(int surfaceWidth, int surfaceHeight, int videoWidth, int videoHeight) {
        double aspectRatio;
        String aspectName;

        if (aspectMode == 1) {
            aspectRatio = videoHeight > videoWidth ? 16d / 9d : 9d / 16d;
            aspectName = " 16 : 9 ";
        } else if (aspectMode == 2) {
            aspectRatio = videoHeight > videoWidth ? 18d / 9d : 9d / 18d;
            aspectName = " 18 : 9 ";
        } else if (aspectMode == 3) {
            aspectRatio = videoHeight > videoWidth ? 19d / 9d : 9d / 19d;
            aspectName = " 19 : 9 ";
        } else if (aspectMode == 4) {
            aspectRatio = videoHeight > videoWidth ? 5d / 3d : 3d / 5d;
            aspectName = " 5 : 3 ";
        } else {
            aspectRatio = videoHeight / (double) videoWidth;
            // Any mode outside 1 to 4 falls back to the video's own ratio and is normalised to 0.
            aspectMode = 0;
            aspectName = "Default";
        }

        // The mode name is shown only for an aspect button tap. The hide runnable is removed
        // before reposting, so the 2 s timer restarts on each tap.
        if (aspectRatioPending) {
            gestureInfoText.setText(aspectName);
            gestureInfoLayout.setVisibility(View.VISIBLE);
            gestureInfoText.setVisibility(View.VISIBLE);
            handler.removeCallbacks(hideOverlayRunnable);
            handler.postDelayed(hideOverlayRunnable, 2000);
            aspectRatioPending = false;
        }

        // Any aspect change releases the rotation lock and tells the callback.
        if (autoRotationLocked) {
            callback.onRotationLockChanged(this, false);
            autoRotationLocked = false;
            rotationLockButton.setImageResource(R.drawable.ic_rot_unlock);
        }

        double fullHeight = surfaceWidth * aspectRatio;
        int scaledHeight = (int) fullHeight;
        int scaledWidth = surfaceWidth;

        // If the full-width height does not fit, the height is pinned to the surface and the width
        // is derived instead. Example: a 1920x1080 surface with ratio 0.5625 gives 1080 ≤ 1080, so
        // the result is 1920x1080 with zero offsets.
        if (surfaceHeight <= scaledHeight) {
            scaledHeight = surfaceHeight;
            scaledWidth = (int) (surfaceHeight / aspectRatio);
        }

        surfaceOffsetX = (surfaceWidth - scaledWidth) / 2;
        surfaceOffsetY = (surfaceHeight - scaledHeight) / 2;

        textureView.getTransform(transformMatrix);
        // setScale replaces the whole matrix. Since TextureView stretches the frame to the view,
        // scaling by scaled/surface and translating by the offsets centres the fitted picture.
        transformMatrix.setScale(scaledWidth / (float) surfaceWidth, scaledHeight / (float) surfaceHeight);
        transformMatrix.postTranslate(surfaceOffsetX, surfaceOffsetY);
        textureView.setTransform(transformMatrix);

        callback.onVideoTransformed(this, false);

        // For portrait or square video, the pivots are 60% of the fitted sizes. For landscape
        // video, they are the full fitted sizes, with the branch chosen by the surface
        // orientation.
        if (videoWidth <= videoHeight) {
            if (surfaceWidth > surfaceHeight) {

                pivotY = 0.6f * surfaceHeight;
                pivotX = (float) (surfaceHeight * aspectRatio * 0.6f);
            } else {
                pivotY = 0.6f * surfaceWidth;
                pivotX = (float) (fullHeight * 0.6f);
            }
        } else {
            if (surfaceWidth > surfaceHeight) {
                pivotY = surfaceHeight;
                pivotX = (float) (surfaceHeight * aspectRatio);
            } else {
                pivotY = surfaceWidth;
                pivotX = (float) fullHeight;
            }
        }

        callback.onVideoSizeApplied(this, pivotY, pivotX, surfaceWidth, surfaceHeight, videoWidth);
    }

    /**
     * Restarts the hide countdown by removing any pending hide first. It does nothing after
     * detaching, because the handler is null then.
     */
    public void resetHideTimer() {
        if (handler != null) {
            handler.removeCallbacks(hideControlsRunnable);
            handler.postDelayed(hideControlsRunnable, hideControlsDuration);
        }
    }

    /**
     * Hides only controls that are enabled, currently shown, bound to views and not being dragged.
     * The seek bar is disabled and the lock button removed at once.
     */
    public void hideControls() {
        if (!controlsDisabled && areControlsShown() && seekBar != null && !userSeeking) {
            callback.onControlsVisibilityChanged(this, false);
            seekBar.setEnabled(false);
            lockButton.setVisibility(GONE);

            controlsView.animate().cancel();
            controlsView.setAlpha(1f);
            // The state is reset before the animation, so any half-finished show animation is
            // dropped and the slide always starts from fully shown.
            controlsView.setTranslationY(0);
            controlsView.setVisibility(VISIBLE);
            // The controls stay VISIBLE and only fade to alpha 0 while sliding down by their
            // height. This is why areControlsShown tests alpha.
            controlsView.animate().alpha(0f).translationY(controlsView.getHeight()).setInterpolator(new DecelerateInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }
                    }).start();

            // The subtitle container slides down together with the controls, then snaps back to 0
            // when the animation ends.
            final View subtitleBox = (View) captionsView.getParent();
            subtitleBox.animate().cancel();
            subtitleBox.animate().translationY(controlsView.getHeight()).setInterpolator(new DecelerateInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            subtitleBox.setTranslationY(0);
                        }
                    }).start();

            // The thin bottom bar fades in as the controls fade out, so some progress is always
            // visible.
            if (bottomProgressVisible) {
                bottomProgressBar.animate().cancel();
                bottomProgressBar.setAlpha(0f);
                bottomProgressBar.animate().alpha(1f).start();
            }

            // The toolbar is faded only if it is currently visible, and ToolbarHideListener
            // receives the animation end.
            if (toolbarContainer.getVisibility() == VISIBLE) {
                toolbarContainer.animate().cancel();
                toolbarContainer.setAlpha(1f);
                toolbarContainer.setVisibility(VISIBLE);
                toolbarContainer.animate().alpha(0f).setInterpolator(new DecelerateInterpolator()).setListener(new ToolbarHideListener(this)).start();
            }
        }
    }

    /**
     * Alpha above 0.5 counts as shown, because hideControls leaves the view VISIBLE at alpha 0.
     */
    public boolean areControlsShown() {
        return !controlsDisabled && controlsView != null && controlsView.getAlpha() > .5f;
    }

    public boolean isMediaPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Stopping the progress loop freezes the labels. Cancelling the hide timer keeps the controls
     * up while paused.
     */
    public void pauseMedia() {
        if (mediaPlayer != null && isMediaPlaying()) {
            playPauseButton.setImageResource(R.drawable.svg_float_play);
            mediaPlayer.pause();
            callback.onPaused(this);
            if (handler != null) {
                handler.removeCallbacks(hideControlsRunnable);
                handler.removeCallbacks(progressUpdater);
            }
        }
    }

    /**
     * Returns -1 when there is no player, such as after detaching.
     */
    public int getCurrentPosition() {
        return mediaPlayer == null ? -1 : mediaPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mediaPlayer == null ? -1 : mediaPlayer.getDuration();
    }

    public int getHideControlsDuration() {
        return hideControlsDuration;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Runs only when there is a surface and a source and the player has not been prepared yet, so
     * calls made too early return without effect.
     */
    public final void openSource() {
        if (surfaceAvailable && !prepared && sourceUri != null) {
            try {
                // The controls are hidden while preparing. They are re-enabled and shown from
                // onPrepared.
                hideControls();
                if (callback != null) {
                    callback.onPreparing(this);
                }

                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(surface);
                }

                // Both http(s) and other schemes use the Context and Uri overload with no extra
                // headers.
                String scheme = sourceUri.getScheme();
                if ("http".equals(scheme) || "https".equals(scheme)) {
                    if (mediaPlayer != null) {
                        mediaPlayer.setDataSource(getContext(), sourceUri, null);
                    }
                } else {
                    if (mediaPlayer != null) {
                        mediaPlayer.setDataSource(getContext(), sourceUri, null);
                    }
                }

                if (mediaPlayer != null) {
                    // Preparation runs asynchronously. onPrepared or onError follows later on the
                    // listener callbacks.
                    mediaPlayer.prepareAsync();
                }
            } catch (IOException e) {
                // Without a callback, the checked IOException is rethrown unchecked instead of
                // being lost.
                if (callback == null) {
                    throw new RuntimeException(e);
                }
                callback.onError(this, e);
            }
        }
    }

    public void seekTo(int ms) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(ms);
        }
    }

    /**
     * The callback hears about the show even when nothing changes. While locked, a tap only
     * toggles the lock button, so the user can reach it to unlock.
     */
    public void showControls() {
        if (!controlsLocked) {
            callback.onControlsVisibilityChanged(this, true);

            if (!controlsDisabled && !areControlsShown() && seekBar != null) {
                seekBar.setEnabled(true);
                showNavButtons();
                lockButton.setVisibility(VISIBLE);
                portraitLayout.setVisibility(VISIBLE);

                controlsView.animate().cancel();
                // The animation starts from alpha 0 so the fade-in is visible even if a hide was
                // in progress.
                controlsView.setAlpha(0f);
                controlsView.setVisibility(VISIBLE);
                controlsView.animate().alpha(1f).translationY(0)
                        .setListener(null)
                        .setInterpolator(new DecelerateInterpolator()).start();

                final View subtitleBox = (View) captionsView.getParent();
                subtitleBox.animate().cancel();
                // The subtitle container starts offset by the controls' height and slides up with
                // them.
                subtitleBox.setTranslationY(controlsView.getHeight());
                subtitleBox.animate().translationY(0).setInterpolator(new DecelerateInterpolator()).start();

                // The bottom bar fades out while the full seek bar is on screen.
                if (bottomProgressVisible) {
                    bottomProgressBar.animate().cancel();
                    bottomProgressBar.setAlpha(1f);
                    bottomProgressBar.animate().alpha(0f).start();
                }

                if (toolbarVisible) {
                    toolbarContainer.animate().cancel();
                    toolbarContainer.setAlpha(0f);
                    toolbarContainer.setVisibility(VISIBLE);
                    toolbarContainer.animate().alpha(1f).setListener(null).setInterpolator(new DecelerateInterpolator()).start();
                }
            }

        } else {
            if (lockButton.getVisibility() == View.VISIBLE) {
                lockButton.setVisibility(View.GONE);
            } else {
                lockButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The next and previous buttons come back only when overlayEnabled is set, and each stays
     * hidden while its own hidden flag is true.
     */
    public void showNavButtons() {
        if (overlayEnabled) {
            if (!nextHidden) nextButton.setVisibility(VISIBLE);
            if (!prevHidden) prevButton.setVisibility(VISIBLE);
        }
    }

    /**
     * The handler is recreated when null, so playback can restart the progress loop after
     * detaching has cleared it.
     */
    public void playMedia() {
        if (mediaPlayer != null) {
            playPauseButton.setImageResource(R.drawable.svg_float_pause);
            mediaPlayer.start();
            callback.onStarted(this);
            if (handler == null) handler = new Handler();
            handler.post(progressUpdater);
        }
    }

    /**
     * Exceptions from stop() in an invalid state are ignored. The loop and UI are reset only when
     * a handler exists.
     */
    public void stopMedia() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (Throwable ignore) {
            }
            if (handler != null) {
                handler.removeCallbacks(hideControlsRunnable);
                handler.removeCallbacks(progressUpdater);
                playPauseButton.setImageResource(R.drawable.svg_float_play);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * At 100% the secondary progress is cleared rather than filled. Otherwise it scales to the
     * seek bar range: with max 200000 ms and pct 25, it becomes 50000.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int pct) {
        if (callback != null) callback.onBuffering(pct);
        if (seekBar != null) {
            if (pct == 100) {
                seekBar.setSecondaryProgress(0);
                bottomProgressBar.setSecondaryProgress(0);
            } else {
                int val = (int) (pct / 100f * seekBar.getMax());
                seekBar.setSecondaryProgress(val);
                bottomProgressBar.setSecondaryProgress(val);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the duration switches the label to remaining time, and no branch here switches
        // it back.
        if (v.getId() == R.id.duration) {
            resetHideTimer();
            showTotalDuration = false;
        } else if (v.getId() == R.id.position) {

        } else if (v.getId() == R.id.play_pause) {
            resetHideTimer();
            // The pause icon set here is replaced at once, because pauseMedia sets the play icon.
            if (mediaPlayer.isPlaying()) {
                callback.onPauseClicked(this, true);
                playPauseButton.setImageResource(R.drawable.svg_float_pause);
                pauseMedia();

                // This reaches the activity through its static instance. Any exception, including
                // a null instance, is printed instead of crashing the tap.
                VideoPlayerActivity activity = VideoPlayerActivity.instance;
                try {
                    if (activity.binding.pauseView.getVisibility() == View.GONE) {
                        if (AppState.getInstance().isReady(activity)) {
                            activity.binding.pauseView.setVisibility(VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // playMedia sets the pause icon right after this play icon. With
                // hideControlsOnPlay, the controls hide 2 s after resuming.
                VideoPlayerActivity.instance.hidePauseView();
                playPauseButton.setImageResource(R.drawable.svg_float_play);
                if (hideControlsOnPlay && !controlsDisabled) {
                    handler.postDelayed(hideControlsRunnable, 2000);
                }
                playMedia();
            }
        } else if (v.getId() == R.id.play_next) {
            VideoPlayerActivity.instance.hidePauseView();
            resetHideTimer();
            callback.onNextClicked(this);
            prevButton.setVisibility(VISIBLE);
            prevHidden = false;
            aspectMode = 0;
            applyAspectRatio(surfaceWidth, surfaceHeight, mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
        } else if (v.getId() == R.id.play_prev) {
            VideoPlayerActivity.instance.hidePauseView();
            resetHideTimer();
            callback.onPreviousClicked(this);
            nextButton.setVisibility(VISIBLE);
            nextHidden = false;
            aspectMode = 0;
            applyAspectRatio(surfaceWidth, surfaceHeight, mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
        } else if (v.getId() == R.id.repeat) {
            resetHideTimer();
            looping = !looping;
            String repeatToast = looping ? "Repeat ON" : "Repeat OFF";
            Toast.makeText(context, repeatToast, Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.aspect_ratio) {
            resetHideTimer();
            aspectRatioPending = true;
            aspectMode++;
            if (aspectMode == 5) aspectMode = 0;
            applyAspectRatio(surfaceWidth, surfaceHeight, mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
        } else if (v.getId() == R.id.video_float) {
            callback.onFloatClicked(this, true);
        } else if (v.getId() == R.id.screen_rotn) {
            resetHideTimer();
            autoRotationLocked = !autoRotationLocked;
            if (autoRotationLocked) {
                rotationLockButton.setImageResource(R.drawable.ic_rot_lock);
                callback.onRotationLockChanged(this, true);
            } else {
                rotationLockButton.setImageResource(R.drawable.ic_rot_unlock);
                callback.onRotationLockChanged(this, false);
            }
            String rotationToast = autoRotationLocked ? "AutoRotation OFF" : "AutoRotation ON";
            Toast.makeText(context, rotationToast, Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.night_mode_toggler) {
            resetHideTimer();
            nightMode = !nightMode;
            if (nightMode) {
                nightModeButton.setImageResource(R.drawable.night_mode_on);
                nightModeView.setVisibility(VISIBLE);
            } else {
                nightModeButton.setImageResource(R.drawable.night_mode_off);
                nightModeView.setVisibility(GONE);
            }

            String nightModeToast = nightMode ? "Night Mode ON" : "Night Mode OFF";
            Toast.makeText(context, nightModeToast, Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.unlocklay) {
            controlsLocked = !controlsLocked;
            if (controlsLocked) {
                lockButton.setImageResource(R.drawable.ic_lock);
                gesturesUnlocked = false;
            } else {
                lockButton.setImageResource(R.drawable.ic_un_lock);
                gesturesUnlocked = true;
            }

        }
    }

    /**
     * The loop is stopped and the bars pinned to max, since the last tick can be up to 100 ms
     * short of the end. With looping on, start() after completion plays from the beginning.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (handler != null) {
            handler.removeCallbacks(progressUpdater);
        }
        int maxValue = seekBar.getMax();
        seekBar.setProgress(maxValue);
        bottomProgressBar.setProgress(maxValue);

        if (looping) {
            playMedia();
        } else {
            playPauseButton.setImageResource(R.drawable.svg_float_play);
            showControls();
        }

        if (callback != null) {
            callback.onCompletion(this);
        }
    }

    /**
     * Releases the player and nulls the handler and views, so later calls find null and the
     * progress loop, setControlsEnabled and resetHideTimer become no-ops.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        prepared = false;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Throwable ignore) {
            }
            mediaPlayer = null;
        }
        if (handler != null) {
            handler.removeCallbacks(progressUpdater);
            handler = null;
        }
        seekBar = null;
        positionView = null;
        durationView = null;
        controlsView = null;
        touchOverlay = null;
        progressView = null;
        if (handler != null) {
            handler.removeCallbacks(progressUpdater);
            handler = null;
        }
    }

    /**
     * Code -38 is returned unhandled without reporting. Returning false makes MediaPlayer call
     * onCompletion afterwards, so every error also runs the completion path.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        if (what == -38) {
            return false;
        }
        // Example: what = -1010 yields "Preparation/playback error (-1010): Unsupported". The
        // extra code is not included.
        String message = "Preparation/playback error (" + what + "): ";
        switch (what) {
            case -1010:
                message += "Unsupported";
                break;
            case -1007:
                message += "Malformed";
                break;
            case MediaPlayer.MEDIA_ERROR_IO:
                message += "I/O error";
                break;
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                message += "Timed out";
                break;
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                message += "Server died";
                break;
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                message += "Not valid for progressive playback";
                break;
            default:
                message += "Unknown error";
                break;
        }

        Exception ex = new Exception(message);
        if (callback == null) {
            throw new RuntimeException(ex);
        }
        callback.onError(this, ex);
        return false;

    }

    /**
     * Views are added in z-order: the video surface, the spinner and gesture overlay, the touch
     * overlay, the controls and then the subtitles. Later layers draw above earlier ones and
     * receive touches first.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setKeepScreenOn(true);
        handler = new Handler();

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        initialVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Brightness swipes start from the level saved in AppState by the previous swipe, which
        // was saved on lift.
        initialBrightness = AppState.brightness;

        LayoutInflater inflater = LayoutInflater.from(getContext());

        View surfaceLayout = inflater.inflate(R.layout.include_surface, this, false);
        addView(surfaceLayout);
        textureView = surfaceLayout.findViewById(R.id.textureview);
        // The surface callback later calls openSource, which is where preparation normally begins.
        textureView.setSurfaceTextureListener(this);

        nightModeView = surfaceLayout.findViewById(R.id.night_view);

        progressView = inflater.inflate(R.layout.include_progress, this, false);
        loadingView = progressView.findViewById(R.id.spin_kit);
        bottomProgressBar = progressView.findViewById(R.id.progressBarBottom);

        // The spinner is tinted with the theme's colorAccent.
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
        loadingView.setColor(typedValue.data);

        // This must follow the spin_kit lookup, because setLoadingStyle sets the drawable on
        // loadingView.
        setLoadingStyle(loadingStyle);

        gestureInfoText = progressView.findViewById(R.id.position_textview);
        gestureInfoText.setShadowLayer(3, 3, 3, Color.BLACK);
        gestureIcon = progressView.findViewById(R.id.action_image);
        gestureInfoLayout = progressView.findViewById(R.id.action_layout);
        addView(progressView);

        touchOverlay = new FrameLayout(getContext());
        // On API 23 and up, the overlay gets the theme's selectableItemBackground as its
        // foreground for touch feedback. If reading it fails, the foreground is set to null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TypedArray array = getContext().getTheme().obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});
            Drawable drawable;
            try {
                drawable = array.getDrawable(0);
                array.recycle();
            } catch (Throwable e) {
                array.recycle();
                drawable = null;
            }
            ((FrameLayout) touchOverlay).setForeground(drawable);
        }
        // The full-size touch overlay receives the taps and swipes that GestureListener turns into
        // control toggles and gestures.
        addView(touchOverlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        controlsContainer = inflater.inflate(R.layout.container_view, this, false);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addView(controlsContainer, params);

        controlsView = controlsContainer.findViewById(R.id.seeek_controls);
        aspectRatioButton = controlsView.findViewById(R.id.aspect_ratio);
        aspectRatioButton.setOnClickListener(this);
        floatButton = controlsView.findViewById(R.id.video_float);
        floatButton.setOnClickListener(this);
        rotationLockButton = controlsView.findViewById(R.id.screen_rotn);
        rotationLockButton.setOnClickListener(this);

        repeatButton = controlsView.findViewById(R.id.repeat);
        repeatButton.setOnClickListener(this);
        nightModeButton = controlsView.findViewById(R.id.night_mode_toggler);
        nightModeButton.setOnClickListener(this);

        portraitLayout = controlsView.findViewById(R.id.include_portrait);

        toolbarContainer = controlsContainer.findViewById(R.id.toolbar);
        toolbar = toolbarContainer.findViewById(R.id.toolbar);
        titleView = toolbarContainer.findViewById(R.id.toolbar_title);
        // The title may be null if neither XML nor code supplied one.
        titleView.setText(title);

        toolbarContainer.setVisibility(toolbarVisible ? VISIBLE : GONE);

        ImageView imgEqualizer = toolbarContainer.findViewById(R.id.imgEqualizer);
        imgEqualizer.setOnClickListener(new EqualizerClickListener(this));

        playPauseButton = controlsContainer.findViewById(R.id.play_pause);
        playPauseButton.setOnClickListener(this);
        nextButton = controlsContainer.findViewById(R.id.play_next);
        nextButton.setOnClickListener(this);
        prevButton = controlsContainer.findViewById(R.id.play_prev);
        prevButton.setOnClickListener(this);
        lockButton = controlsContainer.findViewById(R.id.unlocklay);
        lockButton.setOnClickListener(this);

        View captionsInclude = inflater.inflate(R.layout.include_subtitle, this, false);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The subtitles sit above include_relativelayout. alignWithParent makes the parent the
        // anchor if that view cannot be found.
        lp.addRule(RelativeLayout.ABOVE, R.id.include_relativelayout);
        lp.alignWithParent = true;

        captionsView = captionsInclude.findViewById(R.id.subs_box);
        // The captions view is given the player, and its text size uses unit 0 (pixels) to match
        // the pixel size read in the constructor.
        captionsView.setPlayer(mediaPlayer);
        captionsView.setTextSize(0, subtitleSize);
        captionsView.setTextColor(subtitleColor);
        addView(captionsInclude, lp);

        seekBar = controlsView.findViewById(R.id.seeker);
        seekBar.setOnSeekBarChangeListener(this);
        positionView = controlsView.findViewById(R.id.position);
        positionView.setText(TimeUtils.formatTime(0, false));
        durationView = controlsView.findViewById(R.id.duration);
        // The duration label starts in the remaining-time format until onPrepared sets the real
        // total.
        durationView.setText(TimeUtils.formatTime(0, true));
        durationView.setOnClickListener(this);

        // With controls disabled, the overlay gets no touch listener, so neither taps nor swipes
        // do anything.
        if (controlsDisabled) {
            controlsView.setVisibility(GONE);
            toolbarContainer.setVisibility(GONE);
            touchOverlay.setOnTouchListener(null);
            touchOverlay.setClickable(false);
        } else {
            touchOverlay.setClickable(true);
            touchOverlay.setOnTouchListener(new GestureListener());
        }

        setBottomProgressBarVisibility(bottomProgressVisible);
        // The controls stay disabled until onPrepared enables them.
        setControlsEnabled(false);
        // This does nothing unless the surface is already available. Otherwise
        // onSurfaceTextureAvailable opens the source.
        openSource();
    }

    /**
     * Marks the player prepared, hides the spinner, sets the seek range to the duration and
     * enables the controls before starting playback.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        mediaPlayer.setOnVideoSizeChangedListener(this);
        loadingView.setVisibility(INVISIBLE);
        prepared = true;
        if (callback != null) {
            callback.onPrepared(this);
        }

        positionView.setText(TimeUtils.formatTime(0, false));
        durationView.setText(TimeUtils.formatTime(mp.getDuration(), false));
        seekBar.setProgress(0);
        seekBar.setMax(mp.getDuration());
        setControlsEnabled(true);

        if (autoPlay) {
            if (!controlsDisabled && hideControlsOnPlay) {
                // With hideControlsOnPlay, the controls shown just below hide again after 500 ms.
                handler.postDelayed(hideControlsRunnable, 500);
            }
            playMedia();
            showControls();
            // The start offset is applied after playback starts, then cleared so it is used only
            // once.
            if (initialPosition > 0) {
                seekTo(initialPosition);
                initialPosition = -1;
            }
        } else {
            // Without autoplay, the player is moved to paused without posting the progress loop,
            // so the labels stay at 0 until play is tapped.
            mediaPlayer.start();
            mediaPlayer.pause();
        }
    }

    /**
     * Only user drags seek, which they do on every change, and the overlay label shows the target
     * time. Programmatic progress updates are ignored.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(progress);
            }
            gestureInfoText.setText(TimeUtils.formatTime(progress, false));
        }
    }

    /**
     * Playback is paused during a drag and the state remembered, so onStopTrackingTouch can resume
     * it.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        userSeeking = true;
        wasPlayingBeforeSeek = isMediaPlaying();
        if (wasPlayingBeforeSeek) {
            mediaPlayer.pause();
        }
        gestureInfoLayout.setVisibility(View.VISIBLE);
        gestureInfoText.setVisibility(VISIBLE);
    }

    /**
     * Playback resumes only if it was playing before the drag. Otherwise the nav buttons come
     * back. Either way the hide countdown restarts.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        userSeeking = false;
        if (wasPlayingBeforeSeek) {
            mediaPlayer.start();
        } else {
            showNavButtons();
        }
        gestureInfoLayout.setVisibility(View.GONE);
        gestureInfoText.setVisibility(GONE);
        resetHideTimer();
    }

    /**
     * The size is stored for the aspect and gesture math. A prepared player only gets the new
     * surface, and an unprepared one is opened.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        surfaceAvailable = true;
        surface = new Surface(surfaceTexture);
        if (prepared) {
            mediaPlayer.setSurface(surface);
        } else {
            openSource();
        }
    }

    /**
     * The Surface wrapper is released and cleared. surfaceAvailable false keeps openSource from
     * running until a new texture arrives.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
        surfaceAvailable = false;
        surface.release();
        surface = null;
        // Returning true tells TextureView to release the SurfaceTexture itself.
        return true;
    }

    /**
     * The new size is stored and the aspect ratio reapplied. A paused, prepared player is briefly
     * started and paused with volume 0 so nothing is heard, then volume is restored to 1.
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        hideControls();

        if (!isMediaPlaying() && prepared) {
            mediaPlayer.setVolume(0f, 0f);
            mediaPlayer.start();
            mediaPlayer.pause();
            playPauseButton.setImageResource(R.drawable.svg_float_play);
            mediaPlayer.setVolume(1f, 1f);
        }
        applyAspectRatio(width, height, mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture st) {

    }

    /**
     * A new video size is fitted into the last known surface size.
     */
    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        applyAspectRatio(surfaceWidth, surfaceHeight, width, height);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * This stores the flag that hideControls and showControls read, and it sets the bar's
     * visibility right away.
     */
    public void setBottomProgressBarVisibility(boolean visible) {
        bottomProgressVisible = visible;
        if (visible) {
            bottomProgressBar.setVisibility(VISIBLE);
        } else {
            bottomProgressBar.setVisibility(GONE);
        }
    }

    public void setCallback(VideoPlayerEvents callback) {
        this.callback = callback;
    }

    public void setCaptionLoadListener(CaptionsView.CaptionsViewLoadListener listener) {
        this.captionsView.setCaptionsViewLoadListener(listener);
    }

    public void setHideControlsDuration(int duration) {
        hideControlsDuration = duration;
    }

    public void setHideControlsOnPlay(boolean hideControlsOnPlay) {
        this.hideControlsOnPlay = hideControlsOnPlay;
    }

    public void setInitialPosition(int position) {
        this.initialPosition = position;
    }

    /**
     * Values 0 to 10 choose a SpinKit sprite, and any other value falls back to ThreeBounce, the
     * same as 6.
     */
    public void setLoadingStyle(int loadingStyle) {
        Sprite d;
        switch (loadingStyle) {
            case 0:
                d = new RotatingPlane();
                break;
            case 1:
                d = new DoubleBounce();
                break;
            case 2:
                d = new Wave();
                break;
            case 3:
                d = new WanderingCubes();
                break;
            case 4:
                d = new Pulse();
                break;
            case 5:
                d = new ChasingDots();
                break;
            case 6:
                d = new ThreeBounce();
                break;
            case 7:
                d = new Circle();
                break;
            case 8:
                d = new CubeGrid();
                break;
            case 9:
                d = new FadingCircle();
                break;
            case 10:
                d = new FoldingCube();
                break;
            default:
                d = new ThreeBounce();
        }
        loadingView.setIndeterminateDrawable(d);
    }

    public void setLoop(boolean looping) {
        this.looping = looping;
    }

    public void setProgressCallback(VideoProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    /**
     * Opens right away when a player exists. openSource still needs a surface and an unprepared
     * player, otherwise the URI is only stored.
     */
    public void setSource(Uri uri) {
        sourceUri = uri;
        if (mediaPlayer != null) {
            openSource();
        }
    }

    /**
     * Only the label changes. The title field used at inflation is left as it was.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Turns touches on the overlay into control toggles on short taps, seeks on horizontal swipes,
     * and brightness (left half) or volume (right half) on vertical swipes, writing shared fields
     * of the outer view.
     */
    public class GestureListener implements OnTouchListener {

        public GestureListener() {
            matrixValues = new float[9];
            new ScaleGestureDetector(context, null);
        }

        /**
         * Runs once when a move first passes 100 px. Seek swipes pause playback and record the
         * start position. Vertical swipes read the stream's maximum volume, or use 100 without an
         * AudioManager.
         */
        public void beginGesture() {
            if (gesturesUnlocked) {
                gestureStepCount = 0;
                if (gestureMode == 2 || gestureMode == 1) {
                    gestureLevelLocked = true;
                    wasPlayingBeforeSeek = isMediaPlaying();
                    mediaPlayer.pause();
                    seekStartPosition = mediaPlayer.getCurrentPosition();
                    gestureInfoLayout.setVisibility(View.VISIBLE);
                    gestureInfoText.setVisibility(VISIBLE);
                } else {

                    maxVolume = audioManager != null ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 100;
                    gestureLevelLocked = false;
                }
            }
        }

        /**
         * Recomputes the seek target or level from gestureDelta on each move event, and returns
         * without effect while gestures are locked.
         */
        public void updateGesture() {
            if (!gesturesUnlocked) return;

            if (gestureMode == 2 || gestureMode == 1) {
                // Clips of 6 s or less map the full surface width to the full duration. Longer
                // videos map the width to 120 s for a touch in the top half and to 60 s in the
                // bottom half. Example: a 540 px drag on a 1080 px surface from the top half gives
                // 60000 ms.
                if (mediaPlayer.getDuration() <= 6 * 1000) {
                    seekDelta = mediaPlayer.getDuration() * gestureDelta / surfaceWidth;
                } else {
                    if (touchDownY <= surfaceHeight / 2) {
                        seekDelta = gestureDelta * 120000f / surfaceWidth;
                    } else if (touchDownY > surfaceHeight / 2) {
                        seekDelta = gestureDelta * 60000f / surfaceWidth;
                    }
                }
                // swiping left seeks backwards
                if (gestureMode == 2) {
                    seekDelta = seekDelta * -1;
                }

                seekTarget = seekStartPosition + seekDelta;

                // The target is clamped to the video, and seekDelta is then recomputed. Example:
                // from 5000 ms, a 10000 ms left swipe clamps to 0, so the label reads 0 with [-] 5
                // s.
                if (seekTarget < 0) {
                    seekTarget = 0;
                } else if (seekTarget > mediaPlayer.getDuration()) {
                    seekTarget = mediaPlayer.getDuration();
                }

                seekDelta = seekTarget - seekStartPosition;

                StringBuilder timeDisplay = new StringBuilder();
                timeDisplay.append(TimeUtils.formatTime((long) seekTarget, false)).append(" [");
                timeDisplay.append(gestureMode == 2
                        ? "-" : "+");
                timeDisplay.append(TimeUtils.formatTime((long) Math.abs(seekDelta), false))
                        .append("]");

                gestureInfoText.setText(timeDisplay.toString());
                // A real seek is issued only every 15 move events, and the seek bar follows every
                // event. The final target is applied on ACTION_UP.
                gestureStepCount++;
                if (gestureStepCount >= 15) {
                    seekTo((int) seekTarget);
                    gestureStepCount = 0;
                }
                seekBar.setProgress((int) seekTarget);
            } else {
                seekTarget = -1;
                // left half adjusts brightness, right half adjusts volume
                if (touchDownX < surfaceWidth / 2 && activityWindow != null) {
                    // Half the surface height equals the full 16 steps, and a downward swipe is
                    // negative. Example: a height of 1920 and a 480 px upward drag give 16*480/960
                    // = 8, so level 5 becomes 13.
                    brightnessDelta = maxBrightness * gestureDelta / (surfaceHeight / 2f);

                    if (gestureMode == 3) {
                        brightnessDelta = -brightnessDelta;
                    }

                    brightnessLevel = initialBrightness + (int) brightnessDelta;

                    // The level is clamped to 1..16, and the label shows level - 1, so the range
                    // shown is 0 to 15.
                    if (brightnessLevel < 1) {
                        brightnessLevel = 1;
                    } else if (brightnessLevel > maxBrightness) {
                        brightnessLevel = maxBrightness;
                    }

                    String text = String.format(getResources().getString(R.string.brightness), brightnessLevel - 1);

                    // The first move event only counts. From the second event on, the label, icon
                    // and window brightness update, and the overlay is made visible once at event
                    // 2. Example: level 13 writes screenBrightness 13/16 = 0.8125.
                    gestureStepCount++;
                    if (gestureStepCount >= 2) {
                        gestureInfoText.setText(text);
                        if (brightnessLevel <= 7) {
                            gestureIcon.setImageResource(R.drawable.brightness_less);
                        } else {
                            gestureIcon.setImageResource(R.drawable.brightness_high);
                        }
                        if (gestureStepCount == 2) {
                            gestureInfoLayout.setVisibility(View.VISIBLE);
                            gestureInfoText.setVisibility(VISIBLE);
                            gestureIcon.setVisibility(VISIBLE);
                        }
                        WindowManager.LayoutParams lp = activityWindow.getAttributes();
                        lp.screenBrightness = brightnessLevel / 16f;
                        activityWindow.setAttributes(lp);
                    }
                } else {

                    // The same half-height scaling is used with maxVolume. Example: maxVolume 15,
                    // height 1920, and a 320 px downward drag give -5, so volume 10 becomes 5.
                    volumeDelta = maxVolume * gestureDelta / (surfaceHeight / 2f);
                    if (gestureMode == 3) {
                        volumeDelta = -volumeDelta;
                    }
                    volumeLevel = initialVolume + (int) volumeDelta;

                    if (volumeLevel < 0) {
                        volumeLevel = 0;
                    } else if (volumeLevel > maxVolume) {
                        volumeLevel = maxVolume;
                    }

                    String text = String.format(getResources().getString(R.string.volume), volumeLevel);

                    // Volume is written on every event, including the first, with no flags and
                    // therefore no system volume UI. Only the label waits for the second event.
                    if (audioManager != null) {
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeLevel, 0);
                    }

                    gestureStepCount++;
                    if (gestureStepCount >= 2) {
                        gestureInfoText.setText(text);

                        // A level of 0 shows the mute icon, 1 to 7 the low icon, and anything
                        // higher the full icon.
                        if (volumeLevel == 0) {
                            gestureIcon.setImageResource(R.drawable.mute);
                        } else if (volumeLevel <= 7) {
                            gestureIcon.setImageResource(R.drawable.less_volume);
                        } else {
                            gestureIcon.setImageResource(R.drawable.volume);
                        }
                        if (gestureStepCount == 2) {
                            gestureInfoLayout.setVisibility(View.VISIBLE);
                            gestureInfoText.setVisibility(VISIBLE);
                            gestureIcon.setVisibility(VISIBLE);
                        }
                    }
                }
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            transformMatrix.getValues(matrixValues);
            float imageOffsetX = matrixValues[Matrix.MTRANS_X];
            float imageOffsetY = matrixValues[Matrix.MTRANS_Y];
            PointF point = new PointF(event.getX(), event.getY());

            switch (event.getActionMasked()) {
                // Each touch starts unclassified from its landing point, and the time is kept to
                // tell taps from swipes.
                case MotionEvent.ACTION_DOWN: {
                    touchDownTime = System.currentTimeMillis();
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                    gestureType = 0;

                    touchPoint.set(touchDownX, touchDownY);
                    gestureOrigin.set(touchPoint);
                    break;
                }

                case MotionEvent.ACTION_UP: {
                    long elapsed = System.currentTimeMillis() - touchDownTime;
                    // a short tap toggles the controls
                    if (elapsed < 150 && gestureType == 0) {
                        if (!controlsDisabled) {
                            if (areControlsShown()) {
                                hideControls();
                            } else {
                                resetHideTimer();
                                showControls();
                            }
                        }

                        textureView.setTransform(transformMatrix);
                        textureView.invalidate();
                        return true;
                    }

                    // After a swipe, the final brightness or volume becomes the starting level for
                    // the next swipe on that half. Seek swipes are skipped through
                    // gestureLevelLocked.
                    if (gestureType > 0) {
                        if (touchDownX < surfaceWidth / 2 && activityWindow != null && !gestureLevelLocked) {
                            initialBrightness = (int) (activityWindow.getAttributes().screenBrightness * 16f);
                            initialBrightness = brightnessLevel;
                        } else if (touchDownX >= surfaceWidth / 2 && activityWindow != null && !gestureLevelLocked) {
                            initialVolume = volumeLevel;
                        }

                        // The last computed target is applied here, since updateGesture seeks only
                        // every 15 events. Playback resumes only if it was running when the swipe
                        // began.
                        if (seekTarget >= 0 && gesturesUnlocked) {
                            seekTo((int) seekTarget);
                            if (wasPlayingBeforeSeek) mediaPlayer.start();
                        }
                        if (!isMediaPlaying()) {
                            showControls();
                        }
                        gestureInfoLayout.setVisibility(View.GONE);
                        gestureInfoText.setVisibility(GONE);
                        gestureIcon.setVisibility(GONE);
                        // The brightness level is saved globally, so a newly inflated player
                        // starts its brightness swipes from it.
                        AppState.brightness = brightnessLevel;
                    }
                    break;
                }

                // A second finger resets the reference point, hides the controls and restarts the
                // step count.
                case MotionEvent.ACTION_POINTER_DOWN: {
                    touchPoint.set(event.getX(), event.getY());
                    gestureOrigin.set(touchPoint);

                    if (areControlsShown()) {
                        hideControls();
                    }
                    gestureStepCount = 0;
                    break;
                }

                case MotionEvent.ACTION_POINTER_UP: {
                    gestureInfoLayout.setVisibility(View.GONE);
                    gestureInfoText.setVisibility(GONE);
                    break;
                }

                // Before a swipe is recognised, movement is measured from the touch-down point.
                // Afterwards it is measured from where the threshold was crossed, so the effect
                // starts at zero.
                case MotionEvent.ACTION_MOVE: {
                    float deltaX = 0;
                    float deltaY = 0;
                    if (gestureType == 0) {
                        deltaX = event.getX() - touchDownX;
                        deltaY = event.getY() - touchDownY;
                    } else {
                        deltaX = event.getX() - gestureStartX;
                        deltaY = event.getY() - gestureStartY;
                    }

                    // The horizontal check comes first, so a diagonal move past 100 px on both
                    // axes becomes a seek. The swipe type is then fixed until the next
                    // ACTION_DOWN.
                    if (gestureType == 0 && Math.abs(deltaX) > 100) {
                        hideControls();
                        gestureType = 1;
                        gestureStartX = event.getX();
                        gestureStartY = event.getY();

                        if (deltaX > 0) {
                            gestureMode = 1;
                        } else {
                            gestureMode = 2;
                        }
                        beginGesture();
                    } else if (gestureType == 0 && Math.abs(deltaY) > 100) {

                        hideControls();
                        gestureType = 2;
                        gestureStartX = event.getX();
                        gestureStartY = event.getY();

                        if (deltaY > 0) {
                            gestureMode = 3;
                        } else {
                            gestureMode = 4;
                        }
                        beginGesture();
                    }

                    // The direction can reverse mid-swipe. The mode follows the current sign, and
                    // gestureDelta stays positive, so updateGesture applies the sign from the
                    // mode.
                    if (gestureType == 1) {
                        if (deltaX > 0) {
                            gestureMode = 1;
                            gestureDelta = deltaX;
                        } else {
                            gestureMode = 2;
                            gestureDelta = -deltaX;
                        }
                        updateGesture();
                    } else if (gestureType == 2) {
                        if (deltaY > 0) {
                            gestureMode = 3;
                            gestureDelta = deltaY;
                        } else {
                            gestureMode = 4;
                            gestureDelta = -deltaY;
                        }
                        updateGesture();
                    }
                    break;
                }
            }
            // The letterbox transform is reapplied on every event, and returning true consumes the
            // whole touch stream.
            textureView.setTransform(transformMatrix);
            textureView.invalidate();
            return true;
        }
    }
}

/*
 * Custom view that turns a touch angle around its center into an integer progress from 0 to MAX
 * and draws a pointer at the matching angle. onTouchEvent computes the angle, clamps it to the
 * sweep and passes the rounded step to setProgress. setProgress clamps again, drops unchanged
 * values, redraws and notifies the listener. onDraw turns the same progress back into an angle.
 */
package com.belberio.snackvideoplayer.equalizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A round knob that a drag turns. Its pointer sweeps 270 degrees, from bottom left (progress 0)
 * over the top to bottom right (progress MAX); each change of progress goes to the listener.
 */
public class AnalogController extends View {
    /**
     * There are MAX + 1 positions, 0 through 19.
     */
    public static final int MAX = 19;
    private static final float SWEEP = 270f;

    public interface OnProgressChangedListener {
        void onProgressChanged(int progress);
    }

    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnProgressChangedListener listener;
    private int progress;

    public AnalogController(Context context, AttributeSet attrs) {
        super(context, attrs);
        knobPaint.setColor(Color.parseColor("#37474F"));
        pointerPaint.setColor(Color.parseColor("#FF6F00"));
        // The stroke is 8 dp, converted to pixels by the screen density.
        pointerPaint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
        pointerPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    /** Sets the progress (clamped to 0..MAX) and tells the listener when it changed. */
    public void setProgress(int value) {
        value = Math.max(0, Math.min(MAX, value));
        // Repeated values are dropped, so a drag within one step fires no callback; progress
        // starts at 0, so setProgress(0) on a new view notifies nothing.
        if (value == progress) return;
        progress = value;
        invalidate();
        if (listener != null) listener.onProgressChanged(value);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Only down and move set the value; up and cancel go to the default handling.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return super.onTouchEvent(event);
        }
        // Degrees clockwise from the top: -135 is the start, +135 the end of the sweep.
        double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f,
                getHeight() / 2f - event.getY()));
        // Adding half the sweep maps -135..135 onto 0..270, clamped at both ends; a touch straight
        // right is 90 degrees, so it turns 225.
        float turned = (float) Math.max(0, Math.min(SWEEP, angle + SWEEP / 2));
        // 225 / 270 * 19 = 15.83, which rounds to 16.
        setProgress(Math.round(turned / SWEEP * MAX));
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.9f;
        canvas.drawCircle(cx, cy, radius, knobPaint);
        // This inverts the touch mapping: progress 16 gives 16 * 270 / 19 - 135 ≈ 92.4 degrees,
        // just past straight right.
        double angle = Math.toRadians(progress * SWEEP / MAX - SWEEP / 2);
        float length = radius * 0.8f;
        // Sine drives x and negative cosine drives y, so 0 degrees points straight up on screen.
        canvas.drawLine(cx, cy, cx + (float) (Math.sin(angle) * length),
                cy - (float) (Math.cos(angle) * length), pointerPaint);
    }
}

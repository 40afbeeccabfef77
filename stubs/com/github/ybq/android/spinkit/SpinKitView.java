package com.github.ybq.android.spinkit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for Android-SpinKit's SpinKitView (not served here): a ProgressBar whose loading
 * drawable, a plain shape, is painted in the colour given.
 */
public class SpinKitView extends ProgressBar {
    private int color = 0xFFFFFFFF;

    /**
     * Reads no SpinKit style or colour from attrs here, unlike the library's view, which builds
     * its sprite from them.
     */
    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void setColor(int color) {
        this.color = color;
        setIndeterminateDrawable(getIndeterminateDrawable());
    }

    @Override
    public void setIndeterminateDrawable(Drawable d) {
        if (d instanceof GradientDrawable) {
            ((GradientDrawable) d).setColor(color);
        }
        super.setIndeterminateDrawable(d);
    }
}

package com.github.ybq.android.spinkit.sprite;

import android.graphics.drawable.GradientDrawable;

/**
 * Stand-in for Android-SpinKit's Sprite (not served here), the base of its loading styles: a
 * plain shape drawable that SpinKitView colours.
 */
public class Sprite extends GradientDrawable {
    /**
     * A static shape with no animation here, unlike SpinKit's Sprite, which animates.
     */
    public Sprite(int shape) {
        setShape(shape);
        setSize(48, 48);
    }
}

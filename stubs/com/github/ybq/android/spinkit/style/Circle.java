package com.github.ybq.android.spinkit.style;

import com.github.ybq.android.spinkit.sprite.Sprite;

/**
 * Stand-in for Android-SpinKit's Circle loading style (not served here): a plain ring shape.
 */
public class Circle extends Sprite {
    /**
     * One static ring here, not SpinKit's animated style.
     */
    public Circle() {
        super(RING);
    }
}

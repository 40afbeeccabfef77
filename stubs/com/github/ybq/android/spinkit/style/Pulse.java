package com.github.ybq.android.spinkit.style;

import com.github.ybq.android.spinkit.sprite.Sprite;

/**
 * Stand-in for Android-SpinKit's Pulse loading style (not served here): a plain oval shape.
 */
public class Pulse extends Sprite {
    /**
     * One static oval here, not SpinKit's animated style.
     */
    public Pulse() {
        super(OVAL);
    }
}

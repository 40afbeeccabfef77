package com.github.ybq.android.spinkit.style;

import com.github.ybq.android.spinkit.sprite.Sprite;

/**
 * Stand-in for Android-SpinKit's DoubleBounce loading style (not served here): a plain oval shape.
 */
public class DoubleBounce extends Sprite {
    /**
     * One static oval here, not SpinKit's animated style.
     */
    public DoubleBounce() {
        super(OVAL);
    }
}

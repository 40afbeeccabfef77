package com.github.ybq.android.spinkit.style;

import com.github.ybq.android.spinkit.sprite.Sprite;

/**
 * Stand-in for Android-SpinKit's FoldingCube loading style (not served here): a plain ring shape.
 */
public class FoldingCube extends Sprite {
    /**
     * One static ring here, not SpinKit's animated style.
     */
    public FoldingCube() {
        super(RING);
    }
}

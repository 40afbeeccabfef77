package com.github.ybq.android.spinkit.style;

import com.github.ybq.android.spinkit.sprite.Sprite;

/**
 * Stand-in for Android-SpinKit's CubeGrid loading style (not served here): a plain rectangle shape.
 */
public class CubeGrid extends Sprite {
    /**
     * One static rectangle here, not SpinKit's animated style.
     */
    public CubeGrid() {
        super(RECTANGLE);
    }
}

/*
 * Finishes the player's toolbar fade by making its container invisible once the animation ends, so
 * the container keeps its layout space but stops drawing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.belberio.snackvideoplayer.player.VideoPlayer;

/**
 * Ends the toolbar's fade-out: the faded toolbar is made invisible so it takes no touches.
 */
public class ToolbarHideListener extends AnimatorListenerAdapter {
    private final VideoPlayer player;

    public ToolbarHideListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        player.toolbarContainer.setVisibility(View.INVISIBLE);
    }
}

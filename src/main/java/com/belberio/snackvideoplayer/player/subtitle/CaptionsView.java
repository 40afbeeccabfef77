/*
 * Text view that keeps the references handed to it: the MediaPlayer it belongs to and a load
 * listener. Both are public and stay null until their setters run.
 */
package com.belberio.snackvideoplayer.player.subtitle;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The player's subtitle line: a text view over the video that knows the player it belongs to.
 */
public class CaptionsView extends AppCompatTextView {
    /**
     * Held as given; this view neither creates nor releases the player.
     */
    public MediaPlayer player;
    public CaptionsViewLoadListener captionsViewLoadListener;

    public CaptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(MediaPlayer player) {
        this.player = player;
    }

    public void setCaptionsViewLoadListener(CaptionsViewLoadListener listener) {
        this.captionsViewLoadListener = listener;
    }

    /**
     * Told when captions have been loaded into the view.
     */
    public interface CaptionsViewLoadListener {
    }
}

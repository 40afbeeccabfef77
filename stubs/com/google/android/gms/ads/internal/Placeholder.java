/*
 * Gives a centered "Ad" TextView, minimum height heightDp converted to pixels.
 */
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** Stand-in for Google Mobile Ads' ad creative: a plain view saying "Ad". */
public final class Placeholder {
    private Placeholder() {
    }

    public static TextView create(Context context, int heightDp) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.rgb(0xFF, 0xE0, 0x82));
        view.setMinHeight(Math.round(heightDp * context.getResources().getDisplayMetrics().density));
        return view;
    }
}

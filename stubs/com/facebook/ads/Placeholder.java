package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** Stand-in for the Facebook Audience Network's ad creative: a plain view saying "Ad". */
final class Placeholder {
    private Placeholder() {
    }

    static TextView create(Context context, int heightDp) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.rgb(0x90, 0xCA, 0xF9));
        view.setMinHeight(Math.round(heightDp * context.getResources().getDisplayMetrics().density));
        return view;
    }
}

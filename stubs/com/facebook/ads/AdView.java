/*
 * Loads nothing from the network: any non-empty placement id succeeds, and the banner becomes a
 * local placeholder view.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Stand-in for the Facebook Audience Network's banner AdView: a loaded banner is a placeholder inside this view. */
public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public LoadAdConfig<AdListener> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(LoadAdConfig<AdListener> config) {
        config.answer(this, placementId, new Runnable() {
            @Override
            public void run() {
                removeAllViews();
                addView(Placeholder.create(getContext(), adSize.height), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        });
    }
}

/*
 * The context is ignored, and a load succeeds without any ad content.
 */
package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Facebook Audience Network's NativeAdBase: a native ad that loads for its placement id. */
public abstract class NativeAdBase implements Ad {
    private final String placementId;

    public NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig<NativeAdListener> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(LoadAdConfig<NativeAdListener> config) {
        config.answer(this, placementId, null);
    }
}

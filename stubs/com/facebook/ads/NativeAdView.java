/*
 * render ignores the ad and always returns a 250 dp placeholder.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the Facebook Audience Network's NativeAdView template: renders a native ad as a placeholder. */
public final class NativeAdView {
    private NativeAdView() {
    }

    public static View render(Context context, NativeAd nativeAd) {
        return Placeholder.create(context, 250);
    }
}

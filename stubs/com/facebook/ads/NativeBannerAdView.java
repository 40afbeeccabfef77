/*
 * Type has only the 50 dp height, and render ignores the ad.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the Facebook Audience Network's NativeBannerAdView template: renders a native banner as a placeholder. */
public final class NativeBannerAdView {
    public enum Type {
        HEIGHT_50(50);

        final int height;

        Type(int height) {
            this.height = height;
        }
    }

    private NativeBannerAdView() {
    }

    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        return Placeholder.create(context, type.height);
    }
}

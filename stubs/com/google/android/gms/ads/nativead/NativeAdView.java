package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.internal.Placeholder;

/** Stand-in for Google Mobile Ads' NativeAdView: shows its native ad as a placeholder. */
public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    public void setNativeAd(NativeAd nativeAd) {
        // Replaces all children with a placeholder, while the SDK's view keeps and binds its own
        // asset views.
        removeAllViews();
        addView(Placeholder.create(getContext(), 120), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}

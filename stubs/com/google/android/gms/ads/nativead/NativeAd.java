package com.google.android.gms.ads.nativead;

/** Stand-in for Google Mobile Ads' NativeAd: a loaded native ad, shown by a NativeAdView. */
public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}

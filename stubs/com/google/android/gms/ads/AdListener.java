package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdListener: a banner or native load's outcome. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}

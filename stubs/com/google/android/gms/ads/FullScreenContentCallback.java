package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' FullScreenContentCallback: a full-screen ad shown, then dismissed. */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}

/*
 * Load answers synchronously, unlike the real SDK.
 */
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

/** Stand-in for Google Mobile Ads' InterstitialAd. */
public class InterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        callback.answer(adUnitId, new InterstitialAd());
    }
}

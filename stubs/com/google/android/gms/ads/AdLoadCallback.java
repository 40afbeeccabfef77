package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/** Stand-in for Google Mobile Ads' AdLoadCallback: answers a load with the ad or its failure. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /** Answers on the main looper: no fill for an empty ad unit id, else the ad. */
    public void answer(String adUnitId, final AdT ad) {
        // Only an empty unit id means no fill here, while the SDK asks its ad server.
        final boolean noFill = TextUtils.isEmpty(adUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (noFill) {
                    onAdFailedToLoad(new LoadAdError(3, "No ad config.", "com.google.android.gms.ads"));
                } else {
                    onAdLoaded(ad);
                }
            }
        });
    }
}

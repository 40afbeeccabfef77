/*
 * A single class stands in for the library's separate config types and builders, and build()
 * returns the same object. A load never touches the network: an empty placement id answers "No
 * fill", and any other id succeeds.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/** Stand-in for the Facebook Audience Network's load-ad configs and their builders: the listener a load answers. */
public class LoadAdConfig<L extends AdListener> {
    L listener;

    public LoadAdConfig<L> withAdListener(L listener) {
        this.listener = listener;
        return this;
    }

    public LoadAdConfig<L> build() {
        return this;
    }

    /** Answers a load on the main looper: no fill for an empty placement id, else onLoaded runs and the ad is loaded. */
    void answer(final Ad ad, String placementId, final Runnable onLoaded) {
        final boolean noFill = TextUtils.isEmpty(placementId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (noFill) {
                    if (listener != null) {
                        listener.onError(ad, new AdError("No fill"));
                    }
                    return;
                }
                if (onLoaded != null) {
                    onLoaded.run();
                }
                if (listener != null) {
                    listener.onAdLoaded(ad);
                }
            }
        });
    }
}

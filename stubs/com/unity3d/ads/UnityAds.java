package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Unity Ads: initialize makes the default placement ready for the registered
 * listeners, and show plays it through (start, finish COMPLETED); an empty game id is an error.
 */
public final class UnityAds {
    private static final String DEFAULT_PLACEMENT = "video";

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, INITIALIZE_FAILED }

    private static final List<IUnityAdsListener> listeners = new ArrayList<>();
    private static boolean initialized;

    private UnityAds() {
    }

    public static IUnityAdsListener getListener() {
        return listeners.isEmpty() ? null : listeners.get(0);
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    public static void initialize(Context context, final String gameId, boolean testMode) {
        post(new Runnable() {
            @Override
            public void run() {
                initialized = !TextUtils.isEmpty(gameId);
                if (!initialized) {
                    for (IUnityAdsListener listener : new ArrayList<>(listeners)) {
                        listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "Empty game id");
                    }
                    return;
                }
                for (IUnityAdsListener listener : new ArrayList<>(listeners)) {
                    // Only the one default placement is announced ready here, while Unity Ads
                    // announces each configured placement.
                    listener.onUnityAdsReady(DEFAULT_PLACEMENT);
                }
            }
        });
    }

    public static boolean isReady(String placementId) {
        // Ignores the placement id, while Unity Ads reports readiness for each placement on its
        // own.
        return initialized;
    }

    public static void show(Activity activity, final String placementId) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!initialized) {
                    for (IUnityAdsListener listener : new ArrayList<>(listeners)) {
                        listener.onUnityAdsError(UnityAdsError.NOT_INITIALIZED, "Unity Ads is not initialized");
                    }
                    return;
                }
                for (IUnityAdsListener listener : new ArrayList<>(listeners)) {
                    // Finishes at once as COMPLETED with nothing played, while Unity Ads finishes
                    // only after the video ends or is skipped.
                    listener.onUnityAdsStart(placementId);
                    listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

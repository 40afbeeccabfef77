package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for the ironSource SDK (IronSource): an interstitial loads once init had an app key and
 * the INTERSTITIAL unit, and shows as opened, show succeeded, closed. Callbacks run on the main
 * looper and reach the listener set at that time.
 */
public class MediationSdk {
    private static String appKey;
    private static boolean interstitialUnit;
    private static boolean interstitialReady;
    private static MediationInterstitialListener interstitialListener;

    public static void init(Context context, String key, MediationAdUnit... adUnits) {
        appKey = key;
        interstitialUnit = false;
        for (MediationAdUnit adUnit : adUnits) {
            interstitialUnit |= "INTERSTITIAL".equals(adUnit.name);
        }
        interstitialReady = false;
    }

    public static void setInterstitialListener(MediationInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        final boolean canLoad = !TextUtils.isEmpty(appKey) && interstitialUnit;
        post(new Runnable() {
            @Override
            public void run() {
                // No network load happens here: readiness rests only on a non-empty app key and
                // the INTERSTITIAL unit.
                interstitialReady = canLoad;
                if (interstitialListener == null) {
                    return;
                }
                if (canLoad) {
                    interstitialListener.onReady();
                } else {
                    interstitialListener.onLoadFailed(new MediationError("Init failed: no app key or interstitial unit"));
                }
            }
        });
    }

    public static void showInterstitial() {
        post(new Runnable() {
            @Override
            public void run() {
                boolean ready = interstitialReady;
                interstitialReady = false;
                if (interstitialListener == null) {
                    return;
                }
                if (!ready) {
                    interstitialListener.onShowFailed(new MediationError("No interstitial ready"));
                    return;
                }
                interstitialListener.onOpened();
                interstitialListener.onShowSucceeded();
                // Closed at once with nothing shown, while ironSource reports close only when the
                // user dismisses the interstitial.
                interstitialListener.onClosed();
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

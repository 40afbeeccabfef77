/*
 * Wraps a loaded MediationInterscrollerAd so it can be passed to MediationCallback.reportLoaded,
 * holding only that reference.
 */
package unnamed;

import com.google.android.gms.ads.mediation.MediationInterscrollerAd;

/** The loaded interscroller ad, as reported to the mediation callback. */
public final class InterscrollerAdWrapper {
    public final MediationInterscrollerAd ad;

    public InterscrollerAdWrapper(MediationInterscrollerAd ad) {
        this.ad = ad;
    }
}

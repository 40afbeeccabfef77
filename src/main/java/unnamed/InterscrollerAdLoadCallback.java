/*
 * Relays a mediation adapter's interscroller load result to a mediation callback. A failure is
 * reported as an error, a null ad is reported with a message, and a real ad is reported as loaded
 * and answered with an InterscrollerAd tied to the listener. Each RemoteException is logged and
 * swallowed.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterscrollerAd;

public final class InterscrollerAdLoadCallback
implements MediationAdLoadCallback {
    public final MediationCallback mediationCallback;
    public final MediationAdapterListener listener;

    public InterscrollerAdLoadCallback(MediationCallback mediationCallback, MediationAdapterListener mediationAdapterListener) {
        this.mediationCallback = mediationCallback;
        this.listener = mediationAdapterListener;
    }

    @Override
    public final void onFailure(AdError adError) {
        try {
            this.mediationCallback.reportError(adError.zza());
        }
        catch (RemoteException remoteException) {
            AdLogger.logError("", remoteException);
        }
    }

    @Override
    public final void onFailure(String message) {
        // A bare message becomes an AdError with code 0 and domain "undefined", so both overloads
        // report through one path.
        this.onFailure(new AdError(0, message, "undefined"));
    }

    @Override
    public final Object onSuccess(Object object) {
        MediationInterscrollerAd ad = (MediationInterscrollerAd)object;
        if (ad == null) {
            AdLogger.logWarning("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
            try {
                this.mediationCallback.reportErrorMessage("Adapter returned null.");
            }
            catch (RemoteException remoteException) {
                AdLogger.logError("", remoteException);
            }
            // Nothing is returned for a null ad once the error message has been sent.
            return null;
        }
        try {
            this.mediationCallback.reportLoaded(new InterscrollerAdWrapper(ad));
        }
        catch (RemoteException remoteException) {
            AdLogger.logError("", remoteException);
        }
        // The listener-backed ad is returned even if reporting the load threw.
        return new InterscrollerAd(this.listener);
    }
}

/*
 * Reports a mediation load's outcome back to the ad service as an error bundle, an error message
 * or the wrapped loaded ad; each call may throw RemoteException across the binder.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.ads.AdError;

/** The ad service's side of a mediation load: each report may fail across the binder. */
public interface MediationCallback {
    /** @param error the failure in the form {@link AdError#zza()} gives */
    void reportError(Bundle error) throws RemoteException;

    void reportErrorMessage(String message) throws RemoteException;

    void reportLoaded(InterscrollerAdWrapper ad) throws RemoteException;
}

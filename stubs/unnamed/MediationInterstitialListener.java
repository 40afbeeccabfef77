/*
 * Interstitial load, display, click callbacks.
 */
package unnamed;

/** Stand-in for the ironSource SDK's InterstitialListener. */
public interface MediationInterstitialListener {
    void onReady();

    void onLoadFailed(MediationError error);

    void onOpened();

    void onClosed();

    void onShowSucceeded();

    void onShowFailed(MediationError error);

    void onClicked();
}

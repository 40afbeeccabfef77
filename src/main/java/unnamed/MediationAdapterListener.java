/*
 * Lists every event a mediation adapter can send back, from load results and error codes to the
 * display lifecycle and clicks; InterscrollerAd keeps an implementation for the adapter to report
 * through.
 */
package unnamed;

/** Callbacks of a mediation adapter, as sent to the ad service. */
public interface MediationAdapterListener {
    void onAdFullScreenRequest(FullScreenRequest fullScreenRequest);

    void onAdFailedToLoad(int errorCode);

    void onErrorCode(int errorCode);

    void onDebugMessage(String message);

    void onAdResponse(AdResponseInfo adResponseInfo);

    void onAdRequestInfo(AdRequestInfo adRequestInfo, String value);

    void onAdFailedWithMessage(int errorCode, String message);

    void onAdEvent(String name, String value);

    void onAdClicked();

    /**
     * Shown and dismissed events carry the ad as an ObjectWrapper, which is a Binder, so it can
     * travel as an interface reference.
     */
    void onAdShown(ObjectWrapper objectWrapper);

    void onAdDismissed(ObjectWrapper objectWrapper);

    void onAdLoaded();

    void onAdOpened();

    void onAdClosed();

    void onAdLeftApplication();

    void onAdStarted();

    void onAdImpression();

    void onAdCompleted();

    void onAdExpanded();

    void onAdCollapsed();

    void onAdRefreshed();
}

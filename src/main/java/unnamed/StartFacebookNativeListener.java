/*
 * Reuses the AdMob listener's behaviour unchanged for the Facebook native ad, showing or hiding
 * the same ad container.
 */
package unnamed;

import com.belberio.snackvideoplayer.activity.StartActivity;

/** The start screen's Facebook native ad: as with the AdMob one, without an ad the slot is hidden. */
public class StartFacebookNativeListener extends StartAdmobNativeListener {
    public StartFacebookNativeListener(StartActivity activity) {
        super(activity);
    }
}

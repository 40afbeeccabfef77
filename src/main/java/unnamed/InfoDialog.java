/*
 * Lets the landing screen show a banner by calling show(), which only starts the inherited load.
 */
package unnamed;

import com.belberio.snackvideoplayer.activity.LandingActivity;

/** {@link AdmobBannerLoader} under the name the landing screen uses: show() loads its Google banner. */
public class InfoDialog extends AdmobBannerLoader {
    public InfoDialog(LandingActivity activity) {
        super(activity);
    }

    public void show() {
        load();
    }
}

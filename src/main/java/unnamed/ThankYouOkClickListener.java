/*
 * Finishes the thank-you screen's activity and every activity below it with the same affinity,
 * which leaves the app.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/** Thank-you screen's OK: leaves the app. */
public class ThankYouOkClickListener implements View.OnClickListener {
    public final Activity activity;

    public ThankYouOkClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishAffinity();
    }
}

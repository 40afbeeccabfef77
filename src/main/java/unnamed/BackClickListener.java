/*
 * Click listener that passes the toolbar's back tap to the activity's onBackPressed, so back
 * handling stays in one place.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/** The toolbar's back control: goes back as the system back key would. */
public class BackClickListener implements View.OnClickListener {
    private final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}

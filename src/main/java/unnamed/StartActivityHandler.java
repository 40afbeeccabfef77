/*
 * Sends a click on the start screen's start control to that screen's storage permission check; the
 * method takes a View, as a data-binding click handler does.
 */
package unnamed;

import android.view.View;

import com.belberio.snackvideoplayer.activity.StartActivity;

/** Click handler bound to the start screen's start control. */
public class StartActivityHandler {
    public final StartActivity activity;

    public StartActivityHandler(StartActivity activity) {
        this.activity = activity;
    }

    public void onStartClick(View view) {
        activity.checkStoragePermissions();
    }
}

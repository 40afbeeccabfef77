/*
 * Opens AppConfig.qurekaUrl in whatever app handles the view intent when the QRK image is tapped;
 * the URL is read at click time, so a later settings update applies.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** The QRK image: opens the app's Qureka link (the settings' qurekaURL), with or without ads. */
public class QrkClickListener implements View.OnClickListener {
    private final Activity activity;

    public QrkClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.qurekaUrl)));
    }
}

/*
 * Shows a full-screen thank-you page whose only action is the OK image, handled by
 * ThankYouOkClickListener, while the back key is ignored.
 */
package com.belberio.snackvideoplayer.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.belberio.snackvideoplayer.R;

import unnamed.BaseActivity;
import unnamed.ThankYouOkClickListener;

public class ThankYouActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before the content view is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View view = getLayoutInflater().inflate(R.layout.activity_thank_you, null, false);

        ImageView thankYouBtnOk = view.findViewById(R.id.thankYouBtnOk);
        // The button is checked before the view becomes the content, so a layout without
        // thankYouBtnOk fails at once, naming that id.
        if (thankYouBtnOk == null) {
            String resourceName = view.getResources().getResourceName(R.id.thankYouBtnOk);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        setContentView(view);
        thankYouBtnOk.setOnClickListener(new ThankYouOkClickListener(this));
    }

    @Override
    public void onBackPressed() {
    }
}

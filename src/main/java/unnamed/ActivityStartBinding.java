/*
 * Looks up the start screen's views by id in the given root once, at construction, and keeps them
 * in final fields. setHandler wires the start button to the handler, so the binding never calls
 * the handler until a click arrives.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belberio.snackvideoplayer.R;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.button.MaterialButton;

/** Binding of activity_start; the handler receives the start control's clicks. */
public class ActivityStartBinding extends LayoutBinding {
    public final FrameLayout adContainer;
    public final NativeAdLayout facebookNativeContainer;
    public final FrameLayout admobNativeContainer;
    public final TextView tvMoreApps;
    public final FrameLayout moreAppsContainer;
    public final RecyclerView rvMoreApps;
    public final MaterialButton btnStart;

    public ActivityStartBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // findViewById returns null for an id the root lacks, so any such field stays null.
        adContainer = root.findViewById(R.id.adContainer);
        facebookNativeContainer = root.findViewById(R.id.facebookNativeContainer);
        admobNativeContainer = root.findViewById(R.id.admobNativeContainer);
        tvMoreApps = root.findViewById(R.id.tvMoreApps);
        moreAppsContainer = root.findViewById(R.id.moreAppsContainer);
        rvMoreApps = root.findViewById(R.id.rvMoreApps);
        btnStart = root.findViewById(R.id.btnStart);
    }

    public void setHandler(StartActivityHandler handler) {
        // Passing null removes the click listener; otherwise each click is forwarded to the
        // handler's onStartClick.
        btnStart.setOnClickListener(handler == null ? null : handler::onStartClick);
    }
}

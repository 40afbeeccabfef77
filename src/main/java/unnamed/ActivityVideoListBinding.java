/*
 * Finds the video list screen's views by id once, in the constructor. setAdapter hands a
 * RecyclerView adapter straight to the list.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belberio.snackvideoplayer.R;

/** Binding of activity_video_list. */
public class ActivityVideoListBinding extends LayoutBinding {
    public final FrameLayout adContainer;
    public final LinearLayout facebookBannerContainer;
    public final TextView tvFolderName;
    public final TextView btnBack;
    public final RecyclerView rvVideos;
    public final ProgressBar progressBar;

    public ActivityVideoListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Ids absent from root leave their fields null.
        adContainer = root.findViewById(R.id.adContainer);
        facebookBannerContainer = root.findViewById(R.id.facebookBannerContainer);
        tvFolderName = root.findViewById(R.id.tvFolderName);
        btnBack = root.findViewById(R.id.btnBack);
        rvVideos = root.findViewById(R.id.rvVideos);
        progressBar = root.findViewById(R.id.progressBar);
    }

    /**
     * Only the adapter is set; the list also needs a layout manager, which this method does not
     * set.
     */
    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        rvVideos.setAdapter(adapter);
    }
}

/*
 * Adds the list's RecyclerView and loading ProgressBar to the shared layout binding, looks both up
 * in the root view once at construction, and lets callers hand the list its adapter.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.belberio.snackvideoplayer.R;

/** Binding of fragment_all_videos, as VideoListFragment reads it (FragmentAllVideosBinding builds it). */
public abstract class VideoListBinding extends LayoutBinding {
    public final RecyclerView recyclerView;
    public final ProgressBar loadingView;

    protected VideoListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // A missing id leaves the field null, and setAdapter would then throw
        // NullPointerException.
        recyclerView = root.findViewById(R.id.recyclerView);
        loadingView = root.findViewById(R.id.loadingView);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }
}

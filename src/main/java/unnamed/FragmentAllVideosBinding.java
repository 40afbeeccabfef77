/*
 * The constructor passes its arguments straight on, so the view lookups are those of
 * VideoListBinding.
 */
package unnamed;

import android.view.View;

/** The binding that DataBinderMapperImpl builds for fragment_all_videos: a VideoListBinding. */
public class FragmentAllVideosBinding extends VideoListBinding {
    public FragmentAllVideosBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

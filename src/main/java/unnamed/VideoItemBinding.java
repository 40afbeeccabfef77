/*
 * Wraps one inflated video_item row and looks up its name, duration, size, thumbnail and share
 * views once, so an adapter can reuse these fields on every bind instead of searching the view
 * tree again.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belberio.snackvideoplayer.R;

/** View binding of video_item, the row of both video lists. */
public class VideoItemBinding {
    public final View root;
    public final TextView tvName;
    public final TextView tvDuration;
    public final TextView tvSize;
    public final ImageView ivThumbnail;
    public final TextView btnShare;

    /**
     * Each lookup gives null when the inflated layout lacks that id, because findViewById returns
     * null for an unknown id.
     */
    private VideoItemBinding(View root) {
        this.root = root;
        tvName = root.findViewById(R.id.tvName);
        tvDuration = root.findViewById(R.id.tvDuration);
        tvSize = root.findViewById(R.id.tvSize);
        ivThumbnail = root.findViewById(R.id.ivThumbnail);
        btnShare = root.findViewById(R.id.btnShare);
    }

    public static VideoItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new VideoItemBinding(inflater.inflate(R.layout.video_item, parent, attachToParent));
    }
}

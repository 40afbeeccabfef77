/*
 * Binding for a more-apps row that looks up the icon and title views once in its constructor, so
 * MoreAppsAdapter can bind rows without further view searches; it inherits the no-op data-binding
 * hooks.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belberio.snackvideoplayer.R;

/** Binding of row_item_more_apps: one app's icon and title. */
public class RowItemMoreAppsBinding extends LayoutBinding {
    public final ImageView ivAppIcon;
    public final TextView tvAppTitle;

    public RowItemMoreAppsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        ivAppIcon = root.findViewById(R.id.ivAppIcon);
        tvAppTitle = root.findViewById(R.id.tvAppTitle);
    }
}

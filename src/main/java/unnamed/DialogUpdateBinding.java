/*
 * Inflates dialog_update, whose root must be a MaterialCardView, and finds its update and later
 * buttons once.
 */
package unnamed;

import android.view.LayoutInflater;

import com.belberio.snackvideoplayer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/** View binding of dialog_update. */
public class DialogUpdateBinding {
    public final MaterialCardView root;
    public final MaterialButton btnUpdate;
    public final MaterialButton btnLater;

    private DialogUpdateBinding(MaterialCardView root) {
        this.root = root;
        btnUpdate = root.findViewById(R.id.btnUpdate);
        btnLater = root.findViewById(R.id.btnLater);
    }

    public static DialogUpdateBinding inflate(LayoutInflater inflater) {
        // The cast throws ClassCastException if the layout's root is another view type, and the
        // null parent leaves placement to the caller.
        return new DialogUpdateBinding((MaterialCardView) inflater.inflate(R.layout.dialog_update, null, false));
    }
}

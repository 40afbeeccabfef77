/*
 * Inflates custom_dialog without a parent and looks up its OK and cancel buttons once, so callers
 * reach them as fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.belberio.snackvideoplayer.R;

/** View binding of layout custom_dialog, the no-network dialog. */
public class CustomDialogBinding {
    public final View root;
    public final Button okButton;
    public final Button cancelButton;

    private CustomDialogBinding(View root) {
        this.root = root;
        okButton = root.findViewById(R.id.okButton);
        cancelButton = root.findViewById(R.id.cancelButton);
    }

    public static CustomDialogBinding inflate(LayoutInflater inflater) {
        // A null parent with attach false leaves the root free for the caller to place, such as in
        // a dialog.
        return new CustomDialogBinding(inflater.inflate(R.layout.custom_dialog, null, false));
    }
}

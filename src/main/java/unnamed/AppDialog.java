/*
 * Builder makes an AppDialog, reusing the base builder's view handling.
 */
package unnamed;

import android.content.Context;

/** {@link CustomDialog} under the name the start screen uses. */
public class AppDialog extends CustomDialog {
    public AppDialog(Context context) {
        super(context);
    }

    public static class Builder extends CustomDialog.CustomDialogBuilder {
        public Builder(Context context) {
            super(context);
        }

        @Override
        public AppDialog create() {
            // withView attaches any view set earlier and returns the dialog typed as AppDialog.
            return withView(new AppDialog(context));
        }
    }
}

/*
 * AlertDialog whose builder keeps an optional view and attaches it when creating the dialog.
 * Subclasses create their own dialog type and pass it through withView to reuse that step.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** AppCompat's AlertDialog showing a layout of the app's own, made by {@link CustomDialogBuilder}. */
public class CustomDialog extends AlertDialog {
    public CustomDialog(Context context) {
        super(context);
    }

    public static class CustomDialogBuilder {
        protected final Context context;
        protected View view;

        public CustomDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Returns the builder so that calls can be chained.
         */
        public CustomDialogBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public CustomDialog create() {
            return withView(new CustomDialog(context));
        }

        protected <D extends CustomDialog> D withView(D dialog) {
            // With no view set, the dialog is returned without custom content.
            if (view != null) {
                dialog.setView(view);
            }
            return dialog;
        }
    }
}

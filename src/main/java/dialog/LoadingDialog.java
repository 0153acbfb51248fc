/*
 * A progress dialog that code outside this package can only get through Builder, since the
 * constructor is package-private. create makes it non-cancelable, so the back key does not dismiss
 * it.
 */
package dialog;

import android.app.ProgressDialog;
import android.content.Context;

/** A progress dialog. */
public class LoadingDialog extends ProgressDialog {
    LoadingDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public LoadingDialog create() {
            LoadingDialog dialog = new LoadingDialog(context);
            dialog.setCancelable(false);
            return dialog;
        }
    }
}

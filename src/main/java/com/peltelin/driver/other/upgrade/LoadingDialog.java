package com.peltelin.driver.other.upgrade;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A modal loading dialog with an optional message.
 */
public class LoadingDialog {

    private final ProgressDialog dialog;

    public LoadingDialog(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
    }

    public void show(boolean cancelable) {
        show(cancelable, null);
    }

    public void show(boolean cancelable, String message) {
        updateMessage(cancelable, message);
    }

    /** Sets the message, showing the dialog if it is not on screen yet. */
    public void updateMessage(boolean cancelable, String message) {
        dialog.setCancelable(cancelable);
        dialog.setMessage(message);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

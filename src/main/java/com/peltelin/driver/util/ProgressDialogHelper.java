/*
 * Keeps at most one loading dialog on screen through a lazily created singleton. Each show or
 * updateMessage call first dismisses the current dialog, creates a new LoadingDialog from the
 * given context and shows it with the message. A resource id of zero or less means no message.
 * When asked, it also schedules the shared dismissRunnable to close the dialog after
 * timeoutSeconds. dismiss() closes the dialog, drops the reference and cancels any pending
 * timeout, so the timer and a manual dismiss do not both act on the same dialog.
 */
package com.peltelin.driver.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.didi.sdk.tools.utils.StringUtils;
import com.peltelin.driver.other.upgrade.LoadingDialog;

public final class ProgressDialogHelper {

    private static ProgressDialogHelper instance;

    private static final int DEFAULT_TIMEOUT_SECONDS = 25;

    private static final int SHORT_TIMEOUT_SECONDS = 20;

    private LoadingDialog dialog;

    /**
     * Initialised when the singleton is first built, so it is bound to the looper of the thread
     * that first calls getInstance. Looper.myLooper() returns null on a thread without a looper,
     * so that first call must come from a looper thread such as the main thread.
     */
    protected final Handler handler = new Handler(Looper.myLooper());

    public static synchronized ProgressDialogHelper getInstance() {
        if (instance == null) {
            instance = new ProgressDialogHelper();
        }
        return instance;
    }

    /**
     * A single shared instance lets removeCallbacks in dismiss cancel exactly the timeouts that
     * show and updateMessage posted.
     */
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    private ProgressDialogHelper() {
    }

    public void show(Context context, boolean cancelable, int resId) {
        String msg = null;

        // A resId of zero or less leaves msg null, which the String overload treats as having no
        // message.
        if(resId > 0) {
          msg = context.getResources().getString(resId);
        }

        show(context, cancelable, msg, false, DEFAULT_TIMEOUT_SECONDS);
    }

    public void show(Context context, boolean cancelable, String msg) {
        show(context, cancelable, msg, false, DEFAULT_TIMEOUT_SECONDS);
    }

    public void show(Context context, boolean cancelable, int resId, boolean defaultCancelTimeout, int timeoutSeconds) {
        String msg = null;

        if(resId > 0) {
          msg = context.getResources().getString(resId);
        }

        show(context, cancelable, msg, defaultCancelTimeout, timeoutSeconds);
    }

    public void show(Context context, boolean cancelable, String msg, boolean defaultCancelTimeout, int timeoutSeconds) {
        // Closes any dialog still showing and cancels its timeout. Because dismiss also sets
        // dialog to null, the check below always creates a new LoadingDialog with the current
        // context.
        dismiss();

        if (dialog == null) {
            dialog = new LoadingDialog(context);
        }

        if (!StringUtils.isEmpty((CharSequence) msg)) {
            dialog.show(cancelable, msg);
        } else {
            dialog.show(cancelable);
        }
        if (defaultCancelTimeout) {
            // Converts seconds to milliseconds, so 20 seconds posts the dismiss at 20000 ms.
            handler.postDelayed(dismissRunnable, timeoutSeconds * 1000);
        }
    }

    public void updateMessage(Context context, boolean cancelable, int resId, boolean defaultCancelTimeout, int timeoutSeconds) {
        String msg = null;

        if(resId > 0) {
          msg = context.getResources().getString(resId);
        }

        updateMessage(context, cancelable, msg, defaultCancelTimeout, timeoutSeconds);
    }

    public void updateMessage(Context context, boolean cancelable, String msg, boolean defaultCancelTimeout, int timeoutSeconds) {
        dismiss();

        if (dialog == null) {
            dialog = new LoadingDialog(context);
        }

        if (!StringUtils.isEmpty((CharSequence) msg)) {
            dialog.updateMessage(cancelable, msg);
        } else {
            // Passes an empty string where show would call the no-message overload.
            dialog.updateMessage(cancelable, "");
        }
        if (defaultCancelTimeout) {
            handler.postDelayed(dismissRunnable, timeoutSeconds * 1000);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // Runs even when no dialog exists, so any queued timeout is always cleared.
        handler.removeCallbacks(dismissRunnable);
    }

}

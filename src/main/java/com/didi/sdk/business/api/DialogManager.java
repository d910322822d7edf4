package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo;
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo;
import com.didi.sdk.log.mainthread.MainThreadHandler;
import com.peltelin.driver.util.ProgressDialogHelper;
import java.util.List;

/**
 * Shows the dialogs the server describes, and the loading dialog.
 */
public final class DialogManager {

    private static final DialogManager INSTANCE = new DialogManager();

    private DialogManager() { }

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    /**
     * A dialog with the info's title and up to three of its buttons (positive, negative, neutral, in
     * order), each of which closes it; it closes by itself after showTime ms when that is > 0.
     */
    public void show(Context context, DialogInfo info) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(info.title);
        List<DialogButtonInfo> buttons = info.button;
        if (buttons != null) {
            for (int i = 0; i < buttons.size() && i < 3; i++) {
                String text = buttons.get(i).text;
                if (i == 0) {
                    builder.setPositiveButton(text, null);
                } else if (i == 1) {
                    builder.setNegativeButton(text, null);
                } else {
                    builder.setNeutralButton(text, null);
                }
            }
        }
        AlertDialog dialog = builder.show();
        if (info.showTime > 0) {
            MainThreadHandler.postDelayed(dialog::dismiss, info.showTime);
        }
    }

    /** The loading dialog over the screen (the app's ProgressDialogHelper); no screen, no dialog. */
    public void showLoadingDialog(Activity activity) {
        if (activity != null) {
            ProgressDialogHelper.getInstance().show(activity, false, 0);
        }
    }

    public void dismissLoadingDialog() {
        ProgressDialogHelper.getInstance().dismiss();
    }
}

package com.didi.sdk.business.core.broadorder.view.util;

import android.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import com.didi.sdk.business.core.broadorder.R;
import com.didi.sdk.business.core.broadorder.model.BroadOrderRefuseResponse;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.tools.utils.StringUtils;

/**
 * The dialogs of an order's end on a screen: the grab lost (the server's message when the result
 * has one), the order refused. No screen, no dialog.
 */
public final class BroadOrderDialogHelper {

    private BroadOrderDialogHelper() { }

    public static void showStriveResult(FragmentActivity activity) {
        showStriveResult(activity, null);
    }

    public static void showStriveResult(FragmentActivity activity, BroadOrderStriveResult result) {
        if (activity != null) {
            show(activity, result != null && !StringUtils.isEmpty(result.errmsg)
                    ? result.errmsg : activity.getString(R.string.hh_broadorder_strive_failed));
        }
    }

    public static void showRefuseResult(FragmentActivity activity, BroadOrderRefuseResponse response) {
        if (activity != null) {
            show(activity, activity.getString(R.string.hh_broadorder_refused));
        }
    }

    private static void show(FragmentActivity activity, String message) {
        if (!activity.isFinishing()) {
            new AlertDialog.Builder(activity).setMessage(message)
                    .setPositiveButton(R.string.hh_broadorder_known, null).show();
        }
    }
}

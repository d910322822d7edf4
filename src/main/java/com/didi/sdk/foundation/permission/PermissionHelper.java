package com.didi.sdk.foundation.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.api.PermissionService.CheckListener;
import com.didi.sdk.business.api.PermissionService.PermissionInfo;
import com.didi.sdk.business.api.PermissionService.PermissionListener;
import com.didi.sdk.business.api.Permissions;

/**
 * Grant checks and requests through Android. The notify-dialog flag shows nothing: there is no
 * view for it. Without an Activity to ask through, a permission not granted is denied.
 */
public final class PermissionHelper {

    private PermissionHelper() { }

    /**
     * Granted: the listener is told at once. Otherwise Android is asked through the request's
     * Activity, whose onRequestPermissionsResult gets the answer.
     */
    public static int requestPermission(PermissionInfo request, PermissionListener listener) {
        if (isPermissionGranted(request, false)) {
            if (listener != null) {
                listener.onEventDispatched(request);
            }
            return PermissionInfo.GRANTED;
        }
        Activity activity = request.getActivity();
        if (activity == null) {
            return PermissionInfo.DENIED;
        }
        ActivityCompat.requestPermissions(activity, request.getPermissions(), request.getRequestCode());
        return PermissionInfo.REQUESTED;
    }

    public static void checkPermission(PermissionInfo request, boolean isShowNotifyDialog, CheckListener listener) {
        listener.onChecked(request, isPermissionGranted(request, isShowNotifyDialog));
    }

    public static boolean isPermissionGranted(PermissionInfo request, boolean isShowNotifyDialog) {
        Context context = request.getActivity() != null ? request.getActivity() : BusinessApi.getInstance().getAppContext();
        return isGranted(context, request.getPermissions());
    }

    public static void requestPermission(Permissions.Permission permission, Permissions.Callback callback) {
        if (isGranted(BusinessApi.getInstance().getAppContext(), permission.getNames())) {
            callback.onGranted(permission);
        } else {
            callback.onDenied(permission);
        }
    }

    /** Opens the app's details page of the system settings. */
    public static void openSettings(Context context, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static boolean isGranted(Context context, String[] names) {
        for (String name : names) {
            if (ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}

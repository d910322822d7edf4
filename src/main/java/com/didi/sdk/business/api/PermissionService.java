package com.didi.sdk.business.api;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.didichuxing.foundation.spi.ServiceLoader;
import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface;

/**
 * Android permissions for the business parts: grant checks and requests, the settings page, and
 * events about permissions sent to the listeners of each event type.
 */
@ServiceProviderInterface
public interface PermissionService {

    /** The first implementation the service lookup lists; the lookup keeps it. */
    static PermissionService getInstance() {
        return ServiceLoader.load(PermissionService.class).get();
    }

    void setBusinessApi(BusinessApi businessApi);

    BusinessApi getBusinessApi();

    void addListener(int event, PermissionListener listener);

    void removeListener(int event, PermissionListener listener);

    void dispatchEvent(int event, PermissionInfo message);

    void postEvent(int event, PermissionInfo message);

    /** Asks Android for the permissions; returns one of PermissionInfo's GRANTED, DENIED, REQUESTED. */
    int requestPermission(PermissionInfo request, PermissionListener listener);

    void checkPermission(PermissionInfo request, boolean isShowNotifyDialog, CheckListener checkerListener);

    boolean isPermissionGranted(PermissionInfo request, boolean isShowNotifyDialog);

    void openSettings(Context context, String packageName);

    PermissionStatus getPermissionStatus();

    PermissionGroup getPermissionGroup();

    PermissionItem getPermissionItem();

    PermissionRequest getPermissionRequest();

    PermissionResult getPermissionResult();

    /** The permission that reading the user's pictures needs. */
    SdCardPermission getSdCardPermission();

    /** Tells the callback whether the permission is granted. */
    void requestPermission(Permissions.Permission permission, Permissions.Callback callback);

    interface PermissionListener {
        void onEventDispatched(PermissionInfo info);

        void onEventPosted(PermissionInfo info);
    }

    /** Told the answer of a grant check. */
    interface CheckListener {
        void onChecked(PermissionInfo info, boolean granted);
    }

    /** Permissions asked together under one request code, through an Activity if there is one. */
    final class PermissionInfo {
        public static final int GRANTED = 0;
        public static final int DENIED = -1;
        public static final int REQUESTED = 1;

        private final Activity activity;
        private final int requestCode;
        private final String[] permissions;

        public PermissionInfo(Activity activity, int requestCode, String... permissions) {
            this.activity = activity;
            this.requestCode = requestCode;
            this.permissions = permissions;
        }

        public Activity getActivity() {
            return activity;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public String[] getPermissions() {
            return permissions;
        }
    }

    final class SdCardPermission {
        private final Permissions.Permission permission = new Permissions.Permission(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE);

        public Permissions.Permission getPermission() {
            return permission;
        }
    }

    interface PermissionStatus {
    }

    interface PermissionGroup {
    }

    interface PermissionItem {
    }

    interface PermissionRequest {
    }

    interface PermissionResult {
    }
}

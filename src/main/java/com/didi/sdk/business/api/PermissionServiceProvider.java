package com.didi.sdk.business.api;

/**
 * A permission that a page asks for, described for the permission service, and the listener told
 * about it.
 */
public interface PermissionServiceProvider {

    interface Listener {
        void onPermissionNotify(Permission permission);
    }

    interface Permission {
        /** The Android permission names. */
        String[] getString();

        Class<?> getCheckerClz();

        int getRequestCode();

        boolean checkOnPageStarted();

        boolean isCompulsive();

        String getDesc();

        int getScene();
    }
}

package com.didi.sdk.business.api;

/**
 * A permission by its Android names, and the callback that is told whether it is granted.
 */
public final class Permissions {

    private Permissions() { }

    public static final class Permission {
        private final String[] names;

        public Permission(String... names) {
            this.names = names;
        }

        public String[] getNames() {
            return names;
        }
    }

    public interface Callback {
        void onGranted(Permission permission);

        void onDenied(Permission permission);
    }
}

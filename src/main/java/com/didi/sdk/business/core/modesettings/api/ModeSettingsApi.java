package com.didi.sdk.business.core.modesettings.api;

/**
 * The listening-mode settings' state: whether the driver is on the order-filter page, which the
 * app does not have yet.
 */
public final class ModeSettingsApi {

    private static final ModeSettingsApi INSTANCE = new ModeSettingsApi();

    private volatile boolean onFilterOrderPage;

    private ModeSettingsApi() {
    }

    public static ModeSettingsApi getInstance() {
        return INSTANCE;
    }

    public boolean isOnFilterOrderPage() {
        return onFilterOrderPage;
    }
}

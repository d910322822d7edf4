package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.ApolloSdk;

/**
 * The business parts' layout and display settings. From the remote toggles: whether the order
 * pages move their buttons' margins (toggle hhdriver_broadorder_button_margin).
 */
public final class ApiConfigProvider {

    private static final ApiConfigProvider INSTANCE = new ApiConfigProvider();

    private final DisplayConfig displayConfig = new DisplayConfig();

    private ApiConfigProvider() { }

    public static ApiConfigProvider getInstance() {
        return INSTANCE;
    }

    public boolean isButtonMarginAdjustEnabled() {
        return ApolloSdk.getToggle("hhdriver_broadorder_button_margin").allow();
    }

    /** The serial order card's style: its buttons' margins (the same toggle). */
    public boolean isSerialStyleEnabled() {
        return isButtonMarginAdjustEnabled();
    }

    public boolean isEnabled() {
        return isButtonMarginAdjustEnabled();
    }

    /** How texts are shown (see StringUtils.formatText). */
    public DisplayConfig getDisplayConfig() {
        return displayConfig;
    }

    /** The app's text display: it shows texts as they are given. */
    public static final class DisplayConfig {
    }
}

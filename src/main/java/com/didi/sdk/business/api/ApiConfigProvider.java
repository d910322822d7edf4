package com.didi.sdk.business.api;

/**
 * The business parts' display settings.
 */
public final class ApiConfigProvider {

    private static final ApiConfigProvider INSTANCE = new ApiConfigProvider();

    private final DisplayConfig displayConfig = new DisplayConfig();

    private ApiConfigProvider() { }

    public static ApiConfigProvider getInstance() {
        return INSTANCE;
    }

    /** How texts are shown (see StringUtils.formatText). */
    public DisplayConfig getDisplayConfig() {
        return displayConfig;
    }

    /** The app's text display: it shows texts as they are given. */
    public static final class DisplayConfig {
    }
}

package com.didi.map.setting.sdk;

import android.content.Context;

import com.didi.map.setting.sdk.spi.SwitchManager;

/**
 * The map settings' switch for the speech checker: it follows the settings SDK's own feature
 * switch (see {@link SwitchManager}) and keeps no store of its own.
 */
public final class topContent {

    private static final topContent INSTANCE = new topContent();

    private topContent() {
    }

    public static topContent getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return SwitchManager.getInstance().isEnabled();
    }
}

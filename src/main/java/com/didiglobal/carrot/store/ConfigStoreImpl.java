package com.didiglobal.carrot.store;

import android.content.Context;

import com.didiglobal.rabbit.bridge.ConfigStore;

/**
 * The config store Carrot hands to Rabbit; {@link #init} gives it the app's context.
 */
public class ConfigStoreImpl implements ConfigStore {

    private static Context context;

    public static void init(final Context app) {
        context = app.getApplicationContext();
    }
}

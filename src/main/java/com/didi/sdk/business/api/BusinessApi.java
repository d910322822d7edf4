package com.didi.sdk.business.api;

import android.content.Context;
import java.util.Map;
import java.util.UUID;

/**
 * The business parts' view of the app: its Context, this run's session id and the common request
 * params. The Application fills it at its start.
 */
public final class BusinessApi {

    private static final BusinessApi INSTANCE = new BusinessApi();

    private final String sessionId = UUID.randomUUID().toString();
    private volatile Context appContext;

    private BusinessApi() { }

    public static BusinessApi getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public Context getAppContext() {
        return appContext;
    }

    public Context getContext() {
        return appContext;
    }

    /** One id for the life of the process. */
    public String getSessionId() {
        return sessionId;
    }

    public Map<String, Object> getCommonParams() {
        return CommonParams.getInstance().commonParams();
    }
}

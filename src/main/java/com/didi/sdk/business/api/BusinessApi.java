package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import java.lang.ref.WeakReference;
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
    private volatile WeakReference<FragmentActivity> currentActivity = new WeakReference<>(null);

    private BusinessApi() { }

    public static BusinessApi getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
        if (appContext instanceof Application) {
            ((Application) appContext).registerActivityLifecycleCallbacks(new ActivityTracker());
        }
    }

    /** The FragmentActivity that is resumed, or null when none is. */
    public FragmentActivity getCurrentActivity() {
        return currentActivity.get();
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

    /** Keeps the resumed FragmentActivity. */
    private final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            if (activity instanceof FragmentActivity) {
                currentActivity = new WeakReference<>((FragmentActivity) activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (currentActivity.get() == activity) {
                currentActivity = new WeakReference<>(null);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

        @Override
        public void onActivityStarted(Activity activity) { }

        @Override
        public void onActivityStopped(Activity activity) { }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

        @Override
        public void onActivityDestroyed(Activity activity) { }
    }
}

package com.didichuxing.bigdata.dp.locsdk.impl.v3;

/**
 * A locating strategy: continuous locating to a listener, and one-shot locates.
 */
public interface LocateService {

    /** Makes the strategy's locators; before startLocating. */
    void start();

    void startLocating();

    /** Stops and drops the locators; start runs again before the next startLocating. */
    void stopLocating();

    /** Stops locating, keeping the locators. */
    void stopLocatingSafely();

    void locate(LocateTask.Callback callback);

    void setInterval(long interval);

    void setListener(LocationCallback listener);

    /** Brings locating in line with the permission, the settings and the interval. */
    void reconfigure(long interval);

    void dump(StringBuilder sb);
}

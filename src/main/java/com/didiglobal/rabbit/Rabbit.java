package com.didiglobal.rabbit;

import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.didiglobal.rabbit.bridge.RabbitInit;
import com.didiglobal.rabbit.log.Logger;
import com.didiglobal.rabbit.stat.CallRecord;
import com.didiglobal.rabbit.stat.StatEventListener;
import com.didiglobal.rabbit.stat.StatInterceptors;

import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * The network library: one OkHttpClient for the app, whose calls are counted and reported.
 */
public enum Rabbit {
    INSTANCE;

    private static final String TAG = "Rabbit";

    /** The analytics event that each call's statistics go to. */
    public static final String STAT_EVENT = "rabbit_http_stat";

    private volatile RabbitInit rabbitInit;
    private OkHttpClient client;
    private final Stat stat = new Stat();

    public void init(final RabbitInit rabbitInit) {
        this.rabbitInit = rabbitInit;
        Logger.log(TAG, "init");
    }

    /**
     * The shared client, built on first use: every call gets a {@link StatEventListener}, and the
     * interceptor of {@link #init} (if any) is timed in its statistics.
     */
    public synchronized OkHttpClient client() {
        if (client == null) {
            final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .eventListenerFactory(new StatEventListener.StatFactory(null));
            final Interceptor interceptor = rabbitInit == null ? null : rabbitInit.getInterceptor();
            if (interceptor != null) {
                builder.addInterceptor(counted(interceptor));
            }
            client = builder.build();
        }
        return client;
    }

    /** Wraps an interceptor so that its time shows in the call's statistics (icpCost). */
    public static Interceptor counted(final Interceptor interceptor) {
        return chain -> {
            final CallRecord record = CallRecord.fromChain(chain);
            StatInterceptors.addInterceptor(interceptor, record);
            try {
                return interceptor.intercept(chain);
            } finally {
                StatInterceptors.removeInterceptor(interceptor, record);
            }
        };
    }

    public Stat stat() {
        return stat;
    }

    public static final class Stat {
        private final Reporter reporter = new Reporter();

        public Reporter getReporter() {
            return reporter;
        }
    }

    /** Logs each call's statistics and hands them to analytics. */
    public static final class Reporter {
        public void report(final Map<String, Object> callArgs) {
            Logger.log(TAG, "stat " + callArgs);
            OmegaSDK.trackEvent(STAT_EVENT, callArgs);
        }
    }
}

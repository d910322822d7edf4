/*
 * Immutable settings bundle: two time spans, each kept with its own TimeUnit, plus size, thread,
 * buffer, retry and enable values. DEFAULT comes from the private constructor. Other instances
 * take every value from the public constructor unchanged, and the getters convert the time spans
 * when they are read.
 */
package com.didichuxing.mas.sdk.quality.collect.ditest.agent.android.api.network;

import java.util.concurrent.TimeUnit;

public final class CachePolicy {
    
    public static final CachePolicy DEFAULT = new CachePolicy();
    
    private final Object owner;
    private final String name;
    private final long initialDelay;
    private final long expireAfter;
    private final TimeUnit expireUnit;
    private final long maxAge;
    private final TimeUnit maxAgeUnit;
    private final long sizeLimit;
    private final int threadCount;
    private final int bufferSize;
    private final boolean enabled;
    private final int retryCount;
    
    /**
     * Defaults are expire after 60 seconds, max age 600 seconds, size limit 1000, 50 threads,
     * buffer 1024, enabled, and 10 retries; owner and name stay null.
     */
    private CachePolicy() {
        owner = null;
        name = null;
        initialDelay = 0;
        expireAfter = 60;
        expireUnit = TimeUnit.SECONDS;
        maxAge = 600;
        maxAgeUnit = TimeUnit.SECONDS;
        sizeLimit = 1000;
        threadCount = 50;
        bufferSize = 1024;
        enabled = true;
        retryCount = 10;
    }
    
    public CachePolicy(Object owner, String name, long initialDelay,
                       long expireAfter, TimeUnit expireUnit,
                       long maxAge, TimeUnit maxAgeUnit, long sizeLimit,
                       int threadCount, int bufferSize, boolean enabled, int retryCount) {
        this.owner = owner;
        this.name = name;
        this.initialDelay = initialDelay;
        this.expireAfter = expireAfter;
        this.expireUnit = expireUnit;
        this.maxAge = maxAge;
        this.maxAgeUnit = maxAgeUnit;
        this.sizeLimit = sizeLimit;
        this.threadCount = threadCount;
        this.bufferSize = bufferSize;
        this.enabled = enabled;
        this.retryCount = retryCount;
    }

    public Object getOwner() {
        return owner;
    }

    public String getName() {
        return name;
    }

    public long getInitialDelay() {
        return initialDelay;
    }

    public long getExpireAfterSeconds() {
        // TimeUnit.convert truncates toward zero and saturates at Long.MAX_VALUE or Long.MIN_VALUE
        // on overflow; for example, 1500 MILLISECONDS gives 1 here.
        return TimeUnit.SECONDS.convert(expireAfter, expireUnit);
    }

    public long getExpireAfterMillis() {
        // For example, DEFAULT's 60 SECONDS becomes 60000 here, and max age converts the same way,
        // from 600 seconds to 600000.
        return TimeUnit.MILLISECONDS.convert(expireAfter, expireUnit);
    }

    public long getMaxAgeSeconds() {
        return TimeUnit.SECONDS.convert(maxAge, maxAgeUnit);
    }

    public long getMaxAgeMillis() {
        return TimeUnit.MILLISECONDS.convert(maxAge, maxAgeUnit);
    }

    public long getSizeLimit() {
        return sizeLimit;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getRetryCount() {
        return retryCount;
    }

    @Override
    public String toString() {
        // String concatenation turns a null owner into "null", which is what DEFAULT prints.
        return "" + owner;
    }
}

package com.didi.sdk.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TimedCacheTest {

    @Test
    public void entriesExpireByTheirLifetime() throws InterruptedException {
        TimedCache<String> cache = new TimedCache<>();
        cache.put("never", "a", TimedCache.EXPIRE_NEVER);
        cache.put("now", "b", TimedCache.EXPIRE_NOW);
        cache.put("minute", "c", 60_000L);
        cache.put("zero", "d", 0L);
        Thread.sleep(5);

        assertFalse(cache.isExpired("never"));
        assertTrue(cache.isExpired("now"));
        assertFalse(cache.isExpired("minute"));
        assertTrue(cache.isExpired("zero"));
        assertEquals("d", cache.get("zero"));
        assertTrue(cache.isExpired("missing"));

        cache.remove("minute");
        assertNull(cache.get("minute"));
    }
}

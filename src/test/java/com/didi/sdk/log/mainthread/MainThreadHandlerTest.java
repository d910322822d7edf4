package com.didi.sdk.log.mainthread;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class MainThreadHandlerTest {

    @Test
    public void replacePostDelayedKeepsOnePostAndRemoveCancels() {
        AtomicInteger runs = new AtomicInteger();
        Runnable r = runs::incrementAndGet;

        MainThreadHandler.replacePostDelayed(r, 100);
        MainThreadHandler.replacePostDelayed(r, 100);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(1, runs.get());

        MainThreadHandler.postDelayed(r, 100);
        MainThreadHandler.remove(r);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(1, runs.get());
    }
}

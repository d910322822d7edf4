package com.kf.universal.base.singleton;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class SingletonProviderTest {

    static class Single {
        private Single() { }
    }

    static class Flaky {
        static boolean failing = true;

        Flaky() {
            if (failing) {
                throw new IllegalStateException();
            }
        }
    }

    @Test
    public void oneInstancePerClassAndFailuresAreRetried() {
        assertSame(SingletonProvider.getInstance(Single.class), SingletonProvider.getInstance(Single.class));

        assertNull(SingletonProvider.getInstance(Flaky.class));
        Flaky.failing = false;
        assertNotNull(SingletonProvider.getInstance(Flaky.class));
    }
}

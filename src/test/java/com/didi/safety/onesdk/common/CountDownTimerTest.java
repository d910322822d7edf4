package com.didi.safety.onesdk.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountDownTimerTest {

    private final List<String> calls = new ArrayList<>();

    private CountDownTimer timer(long millis) {
        return new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                calls.add("tick " + millisUntilFinished);
            }

            @Override
            public void onFinish() {
                calls.add("finish");
            }
        };
    }

    @Test
    public void ticksThenFinishes() {
        timer(3000).start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of("tick 3000", "tick 2000", "tick 1000", "finish"), calls);
    }

    @Test
    public void cancelStopsAndZeroFinishesAtOnce() {
        CountDownTimer timer = timer(3000).start();
        shadowOf(Looper.getMainLooper()).idle();
        timer.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of("tick 3000"), calls);

        timer(0).start();
        assertEquals(List.of("tick 3000", "finish"), calls);
    }
}

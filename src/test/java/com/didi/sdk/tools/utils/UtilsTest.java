package com.didi.sdk.tools.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void fullIoExecutorHandsTasksToFallback() throws Exception {
        ThreadPoolExecutor io = HandlerUtils.INSTANCE.getIoExecutor();
        CountDownLatch release = new CountDownLatch(1);
        io.execute(() -> {
            try {
                release.await();
            } catch (InterruptedException ignored) {
            }
        });
        for (int i = 0; i < 1024; i++) {
            io.execute(() -> { });
        }
        CountDownLatch ran = new CountDownLatch(1);
        io.execute(ran::countDown);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        release.countDown();
    }

    @Test
    public void fastDoubleClickIsMeasuredFromLastAcceptedTap() throws Exception {
        assertFalse(DoubleClickUtil.isFastDoubleClick(50));
        Thread.sleep(25);
        assertTrue(DoubleClickUtil.isFastDoubleClick(50));
        // 35 ms after the rejected tap, 60 ms after the accepted one
        Thread.sleep(35);
        assertFalse(DoubleClickUtil.isFastDoubleClick(50));
    }

    @Test
    public void timeHelpers() {
        assertEquals("02:05", TimeUtil.getFormattedCountdown(3_725_000));
        assertEquals("", TimeUtil.formatTime(0, ""));
        long lateJan1 = OffsetDateTime.of(2024, 1, 1, 23, 59, 0, 0, ZoneOffset.ofHours(8)).toInstant().toEpochMilli();
        long earlyJan2 = lateJan1 + 2 * 60_000;
        long lateJan2 = earlyJan2 + (23 * 60 + 58) * 60_000L;
        assertFalse(TimeUtil.isSameDay(lateJan1, earlyJan2));
        // one day in GMT+8, two days in UTC
        assertTrue(TimeUtil.isSameDay(earlyJan2, lateJan2));
    }

    @Test
    public void symbolScaleSpanScalesRange() {
        SpannableString text = new SpannableString("¥12");
        new SymbolScaleSpan(0.5f).invoke(text, 0, 1);
        RelativeSizeSpan[] spans = text.getSpans(0, 1, RelativeSizeSpan.class);
        assertEquals(0.5f, spans[0].getSizeChange(), 0f);
        assertEquals(0, text.getSpans(1, 3, RelativeSizeSpan.class).length);
    }
}

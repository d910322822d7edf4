package com.didi.payment.base.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrackerImplTest {

    private final Tracker tracker = new TrackerImpl();

    @Test
    public void builderSendsItsParams() {
        Map<String, Object> more = new HashMap<>();
        more.put("k", "b");
        tracker.newBuilder("pay_view").withPmn("cashier").putBoolean("on", true).putBoolean("off", false)
                .put("none", null).put("k", "a").putAll(more).send();

        Event event = last();
        assertEquals("pay_view", event.getEventId());
        assertEquals("cashier", event.getAttr("pmn"));
        assertEquals(1, event.getAttr("on"));
        assertEquals(0, event.getAttr("off"));
        assertFalse(event.getAllAttrs().containsKey("none"));
        assertEquals("b", event.getAttr("k"));
    }

    @Test
    public void trackSendsNothingWithoutNameOrMap() {
        int count = Omega.getTrackedEvents().size();
        tracker.track("", Collections.singletonMap("k", "v"));
        tracker.track("pay_view", null);
        assertEquals(count, Omega.getTrackedEvents().size());

        tracker.track("pay_view", Collections.emptyMap());
        assertEquals("pay_view", last().getEventId());
    }

    private static Event last() {
        List<Event> events = Omega.getTrackedEvents();
        return events.get(events.size() - 1);
    }
}

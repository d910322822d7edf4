package com.kf.universal.base.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;
import com.kf.universal.open.param.UniversalPayParams;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    @After
    public void clear() {
        PayParamsHolder.instance.setPayParams(null);
    }

    @Test
    public void eventsCarryTheOrderWhileParamsAreHeld() {
        EventTracker.track("pay_view");
        assertTrue(last().getAllAttrs().isEmpty());

        UniversalPayParams params = new UniversalPayParams();
        params.bid = 258;
        params.oid = "o-1";
        params.orderStatus = 3;
        params.carLevel = "600";
        params.source = 5;
        PayParamsHolder.instance.setPayParams(params);
        EventTracker.track("pay_view");
        Event event = last();
        assertEquals(258, event.getAttr("business_id"));
        assertEquals("o-1", event.getAttr("order_id"));
        assertEquals(3, event.getAttr("order_status"));
        assertEquals("600", event.getAttr("carlevel"));
        assertEquals(5, event.getAttr("source"));

        params.isPrepay = true;
        EventTracker.track("pay_view");
        assertEquals(1, last().getAttr("source"));
    }

    private static Event last() {
        List<Event> events = Omega.getTrackedEvents();
        return events.get(events.size() - 1);
    }
}

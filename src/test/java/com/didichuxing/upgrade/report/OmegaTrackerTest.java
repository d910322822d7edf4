package com.didichuxing.upgrade.report;

import static org.junit.Assert.assertEquals;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OmegaTrackerTest {

    @Test
    public void eventsAndIdReachAnalyticsByReflection() {
        OmegaTracker tracker = OmegaTracker.getInstance();
        tracker.trackEvent("upgrade_shown");
        tracker.trackEvent("upgrade_click", Collections.singletonMap("version", "2.0"));

        List<Event> events = Omega.getTrackedEvents();
        Event shown = events.get(events.size() - 2);
        Event click = events.get(events.size() - 1);
        assertEquals("upgrade_shown", shown.getEventId());
        assertEquals("upgrade_click", click.getEventId());
        assertEquals("2.0", click.getAttr("version"));
        assertEquals(36, tracker.getOmegaId().length());
        assertEquals(OmegaSDK.getOmegaId(), tracker.getOmegaId());
    }
}

package com.didi.tools.performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;
import com.peltelin.driver.app.MainActivity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PerformanceTrackerTest {

    @Test
    public void launcherSendsOneLaunchEventWithItsFirstLoadCost() {
        int before = Omega.getTrackedEvents().size();
        PerformanceTracker.recordLaunchInfo(Collections.singletonMap(PerformanceKeys.mainPageNameKey, "MainActivity"));
        Robolectric.buildActivity(MainActivity.class).setup().pause().resume();

        List<Event> launches = events(before, PerformanceKeys.techDaggerLaunchKey);
        assertEquals(1, launches.size());
        Event launch = launches.get(0);
        assertTrue((Long) launch.getAttr(PerformanceKeys.firstLoadCostKey) >= 0);
        assertEquals(PerformanceKeys.launchModeSelfStart, launch.getAttr(PerformanceKeys.launchModeKey));
        assertEquals("MainActivity", launch.getAttr(PerformanceKeys.mainPageNameKey));
    }

    @Test
    public void pageInfoGoesAsPageEvent() {
        int before = Omega.getTrackedEvents().size();
        PerformanceTracker.recordPageInfo(Collections.singletonMap(PerformanceKeys.pageTotalCostKey, 120L));

        List<Event> pages = events(before, PerformanceKeys.techDaggerPageKey);
        assertEquals(1, pages.size());
        assertEquals(120L, pages.get(0).getAttr(PerformanceKeys.pageTotalCostKey));
    }

    private static List<Event> events(int from, String id) {
        List<Event> all = Omega.getTrackedEvents();
        List<Event> found = new ArrayList<>();
        for (Event event : all.subList(from, all.size())) {
            if (event.getEventId().equals(id)) {
                found.add(event);
            }
        }
        return found;
    }
}

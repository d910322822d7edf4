package com.didi.payment.sign.track;

import static org.junit.Assert.assertEquals;

import com.didi.unifylogin.api.LoginManager;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignTrackerTest {

    @After
    public void signOut() {
        LoginManager.getInstance().signOut();
    }

    @Test
    public void eventsCarryTheSignedInPassengerAndCity() {
        LoginManager.getInstance().onSignedIn("t-1", "u-1", "13800000000");
        Map<String, Object> params = new HashMap<>();
        params.put("passenger_id", "caller");
        params.put("city_id", 9);
        params.put("page", "sign");
        SignTracker.trackEventWithParams(RuntimeEnvironment.getApplication(), "sign_view", params);

        Event event = last();
        assertEquals("sign_view", event.getEventId());
        assertEquals("u-1", event.getAttr("passenger_id"));
        assertEquals("", event.getAttr("city_id"));
        assertEquals("sign", event.getAttr("page"));
    }

    @Test
    public void signErrorsOfWechat194AndAlipayHaveTheirEvents() {
        SignTracker.trackSignError(133, "denied");
        assertEquals(SignTrackConstants.EventIds.wechatBindError, last().getEventId());
        assertEquals("denied", last().getAttr("errMsg"));
        SignTracker.trackSignError(194, "late");
        assertEquals(SignTrackConstants.EventIds.wechatBindError, last().getEventId());
        SignTracker.trackSignError(134, "gone");
        assertEquals(SignTrackConstants.EventIds.alipayBindError, last().getEventId());

        int count = Omega.getTrackedEvents().size();
        SignTracker.trackSignError(135, "other");
        assertEquals(count, Omega.getTrackedEvents().size());
    }

    private static Event last() {
        List<Event> events = Omega.getTrackedEvents();
        return events.get(events.size() - 1);
    }
}

package com.didi.sdk.business.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.didi.sdk.business.api.ShareServiceProvider.ShareModel;
import com.didi.sdk.business.core.dispatch.util.DispatchOmegaUtil;
import com.didi.sdk.business.core.home.util.UrlBuilder;
import com.didi.sdk.business.core.msg.api.config.MsgCenterConfig;
import com.didi.sdk.business.core.msg.api.config.MsgTracker;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;
import java.util.List;
import kotlin.Unit;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BusinessHelpersTest {

    @Test
    public void urlsGetTheirQueryPairs() {
        assertEquals("http://h/p?a=1&c=x%20y", new UrlBuilder("http://h/p").appendParam("a", "1")
                .appendParam("", "x").appendParam("b", "").appendParam("c", "x y", true).getUrl());
        assertEquals("http://h/p?a=1&b=2", new UrlBuilder("http://h/p?a=1").appendParam("b", "2").getUrl());
        assertEquals("http://h/p?b=2", new UrlBuilder("http://h/p?").appendParam("b", "2").getUrl());
    }

    @Test
    public void theReceiveEventLeavesOutAnEmptyCurrentDispatch() {
        DispatchOmegaUtil.INSTANCE.reportReceiveMsg("d-1", 2, 1, "", null);
        List<Event> events = Omega.getTrackedEvents();
        Event event = events.get(events.size() - 1);
        assertEquals("hh_receive_msg_sw", event.getEventId());
        assertEquals("d-1", event.getAttr("dispatch_id"));
        assertEquals(1, event.getAttr("is_filter"));
        assertEquals(3, event.getAllAttrs().size());
    }

    @Test
    public void configKeepsTheTrackerAndShareModelsParse() throws Exception {
        MsgTracker.ITrackerDelegate tracker = new MsgTracker.ITrackerDelegate() { };
        MsgCenterConfig config = MsgCenterConfig.Companion.build(builder -> {
            builder.tracker(tracker);
            return Unit.INSTANCE;
        });
        assertSame(tracker, config.getTracker());
        assertNull(config.getMsgData());

        assertNull(ShareModel.fromJson(null));
        ShareModel model = ShareModel.fromJson(new JSONObject("{\"buttons\":[{\"type\":\"copyLink\",\"data\":{\"url\":\"u\"}}]}"));
        assertEquals("u", model.channelModels.get(0).data.share_url);
    }
}

package com.didi.nav.sdk.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import com.didi.map.core.element.TrafficEventElement;
import com.didi.nav.driving.sdk.selfdriving.SelfDrivingTracker;
import com.didi.sdk.logging.AppInfo;
import com.didi.sdk.logging.LogManager;
import com.didi.unifylogin.api.LoginManager;
import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Navigation logging, remote switches and the navigation reports to the analytics stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NavReportsTest {

    private int seen;

    @Before
    public void setUp() {
        LoginManager.getInstance().onSignedIn("token", "driver7", "13800138000");
        seen = Omega.getTrackedEvents().size();
    }

    @After
    public void tearDown() {
        LoginManager.getInstance().signOut();
    }

    /** The events sent since setUp. */
    private List<Event> sent() {
        List<Event> all = Omega.getTrackedEvents();
        return all.subList(seen, all.size());
    }

    private static String logs(String want) throws Exception {
        String all = "";
        for (int i = 0; i < 100 && !all.contains(want); i++) {
            LogManager.flush();
            Thread.sleep(50);
            StringBuilder text = new StringBuilder();
            File[] files = AppInfo.getSettings().getLogDir().listFiles();
            for (int f = 0; files != null && f < files.length; f++) {
                text.append(new String(Files.readAllBytes(files[f].toPath()), "UTF-8"));
            }
            all = text.toString();
        }
        return all;
    }

    @Test
    public void infoReachesTheNavLoggerAndLogcatOnceEnabled() throws Exception {
        NavLogger.debug("navtest", "below the level");
        NavLogger.setLogcatEnabled(true);
        NavLogger.info("navtest", "route ready");
        NavLogger.setLogcatEnabled(false);

        String all = logs("I/[navtest] : route ready");
        assertTrue(all.contains("maprouter2: I/[navtest] : route ready"));
        assertFalse(all.contains("below the level"));
        assertEquals("route ready", ShadowLog.getLogsForTag("navtest").get(0).msg);
    }

    @Test
    public void switchesGiveDefaultsWhenOffAndTheirValuesWhenOn() throws Exception {
        assertEquals(270, ApolloControl.getVoiceSdkSpeed());
        assertEquals(30, ApolloControl.getCurrentLocationTime());
        assertEquals("10", ApolloControl.getSunriseTime());
        assertFalse(ApolloControl.isRenderClipEnabled());

        ApolloSdk.load(new JSONObject()
                .put("Hawaii_voice_sdk_speed", on(new JSONObject().put("oneWordCostTime", 180)))
                .put("get_current_location_new", on(new JSONObject().put("time", 5)))
                .put("map_navi_hmi_day_night_changetime", on(new JSONObject().put("sunrise_time", "6")))
                .put("hawaii_ios_map_render_clip_control", on(new JSONObject().put("isEnable", "2"))));
        assertEquals(180, ApolloControl.getVoiceSdkSpeed());
        assertEquals(5, ApolloControl.getCurrentLocationTime());
        assertTrue(ApolloControl.isCurrentLocationNew());
        assertEquals("6", ApolloControl.getSunriseTime());
        assertEquals("10", ApolloControl.getSunsetTime());
        assertFalse(ApolloControl.isRenderClipEnabled());

        ApolloSdk.load(new JSONObject().put("hawaii_ios_map_render_clip_control",
                on(new JSONObject().put("isEnable", "1"))));
        assertTrue(ApolloControl.isRenderClipEnabled());
    }

    static JSONObject on(JSONObject params) throws Exception {
        return new JSONObject().put("allow", true).put("params", params);
    }

    @Test
    public void deviationFailureOfflineSendsThreeEventsTheLastWithTheDriver() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        LocationStore.reportNaviDeviRefailed("order1", app);

        List<Event> sent = sent();
        assertEquals(3, sent.size());
        assertEquals("map_d_localnavi_devirefailed_sw", sent.get(0).getEventId());
        assertEquals("order1", sent.get(1).getAttr("order_id"));
        assertEquals("com_map_wldzphsb_sw", sent.get(2).getEventId());
        assertEquals("driver7", sent.get(2).getAttr("driverid"));
        assertEquals("NONE", sent.get(2).getAttr("net_type"));
    }

    @Test
    public void selfDrivingHomepageStartCarriesTheDriver() {
        SelfDrivingTracker.trackHomepageStart(2, "home");

        Event event = sent().get(0);
        assertEquals("map_selfdriving_homepage_start", event.getEventId());
        assertEquals("driver7", event.getAttr("driver_id"));
        assertEquals(2, event.getAttr("dest_input_way"));
    }

    @Test
    public void trafficIconsAreReportedOnceUntilReset() {
        TrafficEventReporter reporter = new TrafficEventReporter();
        reporter.onSetTrafficEvent(Arrays.asList(icon(1, 103), icon(2, 203)), "o", "t", true, 1);
        reporter.onSetTrafficEvent(Arrays.asList(icon(2, 203), icon(3, 350)), "o", "t", true, 1);
        reporter.onSetTrafficEvent(Arrays.asList(icon(3, 350)), "o", "t", true, 1);
        reporter.reset();
        reporter.onSetTrafficEvent(Arrays.asList(icon(1, 103)), "o", "t", false, 1);

        List<Event> sent = sent();
        assertEquals(3, sent.size());
        assertEquals("1,2", sent.get(0).getAttr("event_id"));
        assertEquals("2,1", sent.get(0).getAttr("type_status"));
        assertEquals("3", sent.get(1).getAttr("event_id"));
        assertEquals("8", sent.get(1).getAttr("type_status"));
        assertEquals("1", sent.get(2).getAttr("event_id"));
        assertEquals(4, sent.get(2).getAttr("navi_status"));
        assertEquals("driver7", sent.get(2).getAttr("user_id"));
    }

    private static TrafficEventElement icon(long id, int type) {
        return new TrafficEventElement(id, type);
    }
}

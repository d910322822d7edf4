package com.sdk.poibase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.didi.sdk.foundation.map.xmaprouter.tracking.NaviHmiTracker;
import com.didi.unifylogin.api.LoginManager;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;
import com.sdk.address.util.AddressTracker;
import com.sdk.address.util.PoiSelectPageType;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.session.SessionStore;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The map and address trackers on the analytics stand-in, and the POI requests' params. */
@RunWith(RobolectricTestRunner.class)
public class PoiTrackersAndParamsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final int seen = Omega.getTrackedEvents().size();

    @After
    public void tearDown() {
        LoginManager.getInstance().signOut();
        MapPerfTracker.getInstance().reset();
        LinkId.setEnabled(false);
        SessionStore.setSessionList("");
    }

    private List<Event> sent() {
        List<Event> all = Omega.getTrackedEvents();
        return all.subList(seen, all.size());
    }

    private Event last() {
        List<Event> sent = sent();
        return sent.get(sent.size() - 1);
    }

    @Test
    public void hmiEventsCarryTheSignedInDriver() {
        LoginManager.getInstance().onSignedIn("token", "driver7", "13800138000");
        NaviHmiTracker.reportRecPoiShow("gate 3");
        assertEquals("map_navi_hmi_recpoi_sw", last().getEventId());
        assertEquals("driver7", last().getAttr("driverid"));
        assertEquals("gate 3", last().getAttr("recpoi"));

        LoginManager.getInstance().signOut();
        NaviHmiTracker.reportAroundIconClick("parking");
        assertEquals("", last().getAttr("driver_id"));
    }

    @Test
    public void queryCityIsTrackedOnlyOnTheQueryPage() {
        PoiSelectParam<Object, Object> param = new PoiSelectParam<>();
        param.addressType = 2;
        PoiSelectPageType.setCurrentPageType(PoiSelectPageType.mapAddressPageType);
        AddressTracker.trackQueryCity(param, "Wuhan");
        assertTrue(sent().isEmpty());

        PoiSelectPageType.setCurrentPageType(PoiSelectPageType.queryPageType);
        AddressTracker.trackQueryCity(param, "Wuhan");
        assertEquals("didisix_destconfirm_toqrycity_ck", last().getEventId());
        assertEquals("indvdestination", last().getAttr("page_id"));
        assertEquals("Wuhan", last().getAttr("query"));
    }

    @Test
    public void perfTrackerSendsOneEventPerCycleWithTheColdStart() {
        MapPerfTracker.getInstance().recordMapCreate();
        MapPerfTracker.getInstance().recordAnnotationUpdate(116.4, 39.9, 42L);
        MapPerfTracker.getInstance().recordAnnotationUpdate(116.5, 39.8, 43L);
        assertEquals(1, sent().size());
        Event event = last();
        assertEquals("map_element_show_time", event.getEventId());
        assertEquals(MapPerfTracker.COLD, event.getAttr(MapPerfTracker.APP_LAUNCH_TYPE));
        assertEquals(42L, event.getAttr(MapPerfTracker.ANNOTATION_UPDATE_TIME));
        assertTrue(event.getAttr(MapPerfTracker.MAP_CREATE_TIME) instanceof Long);
        assertEquals(-1, event.getAttr(MapPerfTracker.PIN_REQUEST_TIME));

        MapPerfTracker.getInstance().reset();
        MapPerfTracker.getInstance().recordAnnotationUpdate(116.5, 39.8, 43L);
        assertEquals(2, sent().size());
        assertEquals(43L, last().getAttr(MapPerfTracker.ANNOTATION_UPDATE_TIME));
        assertFalse(last().getAllAttrs().containsKey(MapPerfTracker.APP_LAUNCH_TYPE));
    }

    @Test
    public void pickupParamsSendThePoiAsJsonAndTheSessionsOnlyWithLinkIdOn() throws Exception {
        PickupAdditionParam param = new PickupAdditionParam();
        param.poiInfo = new RpcPoi();
        param.poiInfo.base_info = new RpcPoiBaseInfo();
        assertEquals("NULL", param.buildPoiParams().get("poi_info"));

        param.poiInfo.base_info.poi_id = "p1";
        param.poiInfo.base_info.lat = 39.9;
        param.poiInfo.base_info.lng = 116.4;
        param.poiInfo.base_info.searchId = "s9";
        SessionStore.setSessionList("l1,l2");
        Map<String, Object> poiParams = param.buildPoiParams();
        JSONObject poi = new JSONObject((String) poiParams.get("poi_info"));
        assertEquals("p1", poi.getString("poi_id"));
        assertEquals(116.4, poi.getDouble("lng"), 0);
        assertEquals("s9", poi.getString("req_search_id"));
        assertFalse(poiParams.containsKey("user_loc_session_list"));

        LinkId.setEnabled(true);
        assertEquals("l1,l2", param.buildPoiParams().get("user_loc_session_list"));
    }

    @Test
    public void selectParamsAddTheCallbacksUserAndASearchAboveZero() {
        LoginManager.getInstance().onSignedIn("token", "driver7", "13800138000");
        PoiSelectParam<Object, Object> param = new PoiSelectParam<>();
        Map<String, Object> params = param.buildParams(context);
        assertEquals("token", params.get("token"));
        assertFalse(params.containsKey("is_search"));

        param.getUserInfoCallback = new UserInfoCallback() {
            public String getToken() {
                return "t1";
            }

            public String getUserId() {
                return "";
            }
        };
        param.isSearch = 1;
        params = param.buildParams(context);
        assertEquals("t1", params.get("token"));
        assertFalse(params.containsKey("user_id"));
        assertEquals(1, params.get("is_search"));
    }
}

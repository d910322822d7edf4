package com.didi.sdk.map.mappoiselect.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.foundation.map.xmaprouter.tracking.ZoomLevelConfig;
import com.didi.sdk.map.mappoiselect.departure.core.DepartureController;
import com.didi.sdk.map.mappoiselect.hpdeparturemarker.HpDepartureMarker;
import com.didichuxing.apollo.sdk.ApolloSdk;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import java.time.Duration;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The POI-select camera on the map engine's stand-in, and the map levels from the toggle table. */
@RunWith(RobolectricTestRunner.class)
public class PoiSelectSupportTest {

    private static DepartureController controllerAt(double lat, double lng) {
        RpcPoi poi = new RpcPoi();
        poi.base_info = new RpcPoiBaseInfo();
        poi.base_info.lat = lat;
        poi.base_info.lng = lng;
        DepartureController controller = new DepartureController();
        controller.setDeparturePoi(poi);
        controller.setActive(true);
        return controller;
    }

    @Test
    public void cameraMovesAndZoomsOnlyWhenAsked() {
        Map map = new Map();
        LatLng p = new LatLng(39.9, 116.4);
        MapCameraHelper.moveCamera(map, p, false, true);
        assertSame(p, map.getCameraPosition().target);
        assertEquals(18f, map.getCameraPosition().zoom, 0);

        LatLng q = new LatLng(31.2, 121.5);
        MapCameraHelper.moveCameraTo(map, q);
        assertSame(q, map.getCameraPosition().target);
        assertEquals(18f, map.getCameraPosition().zoom, 0);
    }

    @Test
    public void pinShowsOnlyWhileItsPoiStaysAtTheCameraCentre() {
        Map map = new Map();
        MapCameraHelper.moveCamera(map, new LatLng(39.9, 116.4), false, true);
        HpDepartureMarker pin = new HpDepartureMarker(new View(RuntimeEnvironment.getApplication()));

        DepartureController atCentre = controllerAt(39.9, 116.4);
        MapCameraHelper.showDepartureMarkerDelayed(map, pin, atCentre, 300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(atCentre.isMarkerShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(atCentre.isMarkerShown());

        DepartureController moved = controllerAt(39.9, 116.4);
        MapCameraHelper.showDepartureMarkerDelayed(map, pin, moved, 300);
        MapCameraHelper.moveCameraTo(map, new LatLng(39.91, 116.4));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(moved.isMarkerShown());
    }

    @Test
    public void levelsReadTheirTogglesElseTheDefaults() throws Exception {
        assertEquals(14f, MapLevelConfig.getMinLevel("homepage", true), 0);
        assertEquals(10, ZoomLevelConfig.getRecommendStartZoom());

        ApolloSdk.load(new JSONObject()
                .put("map_homepage_bestview_maplevel_android", new JSONObject().put("allow", true)
                        .put("params", new JSONObject().put("min_maplevel_widget", 12).put("min_maplevel", 13)))
                .put("xmap_zoom_level_for_recommend", new JSONObject().put("allow", true)
                        .put("params", new JSONObject().put("android_start", "12").put("android_end", "abc"))));
        assertEquals(12f, MapLevelConfig.getMinLevel("homepage", true), 0);
        assertEquals(13f, MapLevelConfig.getMinLevel("homepage", false), 0);
        assertEquals(14f, MapLevelConfig.getMinLevel("pickupconfirm", true), 0);
        assertEquals(12, ZoomLevelConfig.getRecommendStartZoom());
        assertEquals(21, ZoomLevelConfig.getRecommendEndZoom());
    }
}

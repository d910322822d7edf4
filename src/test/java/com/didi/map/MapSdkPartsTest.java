package com.didi.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.didi.hawiinav.navi.guide.GuideItem;
import com.didi.hawiinav.navi.guide.GuideNode;
import com.didi.hawiinav.navi.guide.RouteGuidePoint;
import com.didi.map.constant.NavUrlConfig;
import com.didi.map.constant.UrlEnv;
import com.didi.map.outer.model.LatLng;
import com.didi.map.setting.sdk.spi.FeatureSwitch;
import com.didi.map.setting.sdk.spi.SwitchCheckerImpl;
import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.didichuxing.map.maprouter.sdk.base.ReportBridge;
import com.didichuxing.map.maprouter.sdk.modules.report.ReportInfoProvider;
import com.didichuxing.map.maprouter.sdk.modules.report.ReportManager;
import com.weltetor.eyntdtewuiiodrehfnvnqyatxajav.eyntdtewuiiodrehfnvnqyatxajav.eyntdtewuiiodrehfnvnqyatxajav.eyntdtewuiiodrehfnvnkxxnu;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Navigation endpoints, the speech switch check, the traffic-report bridge and the guidance model. */
@RunWith(RobolectricTestRunner.class)
public class MapSdkPartsTest {

    /** A feature switch that only this test registers (src/test/resources/META-INF/services). */
    public static class TestSwitch implements FeatureSwitch {
        static volatile boolean enabled;

        @Override
        public boolean isEnabled() {
            return enabled;
        }
    }

    @Test
    public void testUrlSettingPointsTheHostsHereAndEnvSwitchesMoveEveryRouteUrl() throws Exception {
        String here = "http://127.0.0.1:18080";
        ApolloSdk.load(new JSONObject().put("hawaii_test_url",
                new JSONObject().put("allow", true).put("params", new JSONObject().put("ip", here))));
        NavUrlConfig.refreshUrls(true);
        assertEquals(here + "/navi/v1/driver/orderroute/", NavUrlConfig.orderRouteUrl);
        assertEquals(here + "/navi/v1/route/", NavUrlConfig.routeUrl);
        assertTrue(NavUrlConfig.driverOrderDidiRouteUrl.startsWith(here));

        NavUrlConfig.switchEnv(UrlEnv.KE_QI);
        assertEquals("https://api.map.carrier.example/navi/v1/route/", NavUrlConfig.routeUrl);
        assertTrue(NavUrlConfig.driverOrderDidiRouteUrl.startsWith("https://api.map.carrier.example/"));
        assertFalse(NavUrlConfig.useDefaultEnv);
    }

    @Test
    public void speechCheckFoundByTheLookupFollowsTheFeatureSwitch() {
        eyntdtewuiiodrehfnvnkxxnu checker = ServiceLoader.load(eyntdtewuiiodrehfnvnkxxnu.class).get();
        assertTrue(checker instanceof SwitchCheckerImpl);
        TestSwitch.enabled = true;
        assertTrue(checker.eyntdtewuiiodrehfnvnqyatxajav(RuntimeEnvironment.getApplication()));
        TestSwitch.enabled = false;
        assertFalse(checker.eyntdtewuiiodrehfnvnqyatxajav(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void reportBridgeAnswersTheProvidersValuesUntilRelease() {
        ReportInfoProvider provider = (ReportInfoProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ReportInfoProvider.class},
                (proxy, method, args) -> method.getName().equals("getOrderId") ? "order-1" : "page-9");
        ReportManager.getInstance().setProvider(provider);
        assertEquals("order-1", ReportBridge.infoSource.getOrderId());
        assertEquals("page-9", ReportBridge.infoSource.getPageId());
        ReportManager.getInstance().release();
        assertNull(ReportBridge.infoSource);
    }

    private static GuideItem itemTurningAt(String name) {
        GuideItem item = new GuideItem();
        GuideNode node = new GuideNode();
        node.name = name;
        item.turnPoints = new ArrayList<>();
        item.turnPoints.add(node);
        return item;
    }

    @Test
    public void guidanceItemsTollTextsEqualityAndPointCopies() {
        GuideItem item = itemTurningAt("Main St");
        item.setTollMode(GuideItem.TOLL_FULL);
        assertEquals("全路段收费", item.tollDescription);
        item.setTollMode(GuideItem.TOLL_PARTIAL);
        assertEquals("部分路段收费", item.tollDescription);
        item.setTollMode(GuideItem.TOLL_NONE);
        assertEquals("", item.tollDescription);

        assertTrue(item.equals(itemTurningAt("Main St")));
        assertFalse(item.equals(itemTurningAt("Ring Rd")));

        RouteGuidePoint point = new RouteGuidePoint();
        point.location = new LatLng(39.9, 116.4);
        point.index = 7;
        RouteGuidePoint copy = new RouteGuidePoint(point);
        assertSame(point.location, copy.location);
        assertEquals(7, copy.index);
    }
}

package com.didi.sdk.business.core.broadorder;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import com.didi.map.route.RouteMapEngine;
import com.didi.sdk.business.api.CommonParams;
import com.didi.sdk.business.core.broadorder.view.BroadOrderViewModel;
import com.didi.sdk.business.core.broadorder.view.apollo.BroadOrderResultApollo;
import com.didi.sdk.business.core.broadorder.view.show.BroadAssignOrderShowFragment;
import com.didi.sdk.business.core.broadorder.view.show.BroadGrabOrderShowFragment;
import com.didi.sdk.foundation.net.LocalTls;
import com.didi.sdk.foundation.protobuf.DriverNewOrderComingReq;
import com.didi.sdk.foundation.protobuf.DriverOrderCancelledReq;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.OspreyOrderStriveSuccReq;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.tools.utils.DoubleClickUtil;
import com.didi.sdk.tpush.contrl.PushController;
import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;
import com.peltelin.driver.app.MainActivity;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The broadcast-order pages, from the new-order push on the launcher screen to the order's end. */
@RunWith(RobolectricTestRunner.class)
public class BroadOrderPagesTest {

    private final MockWebServer server = new MockWebServer();
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        LocalTls.serve(server);
        server.start();
        CommonParams.getInstance().setMainHost("127.0.0.1:" + server.getPort());
        // a win of an earlier test is the served order, which the pages leave to the serial card
        OrderCache.getInstance().setOrderInfo(null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        setSwitch(false);
        forgetLastTap();
    }

    private static void deliver(PushMessageType type, byte[] payload) {
        PushController.getInstance().deliver(MsgType.kMsgTypeAppPushMessageReq.getValue(), type.getValue(), payload);
        shadowOf(getMainLooper()).idle();
    }

    /** A new order from North Gate to Airport, answered within tWait seconds. */
    private static void pushOrder(String oid, boolean assigned, int tWait) throws Exception {
        JSONObject order = new JSONObject().put("assigned", assigned).put("mTWait", tWait).put("mLeftRefuseCount", 2)
                .put("mapRouteInfo", new JSONObject().put("start", new JSONObject().put("name", "North Gate"))
                        .put("end", new JSONObject().put("name", "Airport")));
        deliver(PushMessageType.kPushMessageTypeDriverNewOrderComingReq,
                new DriverNewOrderComingReq.Builder().oid(oid).order(order.toString()).build().toByteArray());
    }

    private Fragment page() {
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        return pages.isEmpty() ? null : pages.get(pages.size() - 1);
    }

    /** A tap of the page's view, after the last tap's time is forgotten (no double tap). */
    private void click(int id) throws Exception {
        forgetLastTap();
        page().requireView().findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void forgetLastTap() throws Exception {
        Field last = DoubleClickUtil.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    private String answer(String body) throws Exception {
        server.enqueue(new MockResponse().setBody(body));
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull("no request", request);
        return request.getRequestUrl().encodedPath() + "?oid=" + request.getRequestUrl().queryParameter("oid");
    }

    private static void until(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static List<Event> events(String eventId, String oid) {
        return Omega.getTrackedEvents().stream()
                .filter(e -> e.getEventId().equals(eventId) && oid.equals(e.getAttr("oid"))).collect(Collectors.toList());
    }

    private static void setSwitch(boolean on) throws Exception {
        BroadOrderResultApollo.allow();
        Field enabled = BroadOrderResultApollo.class.getDeclaredField("perfEnabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, on);
    }

    private static String text(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.append(text(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    @Test
    public void grabPageShowsTheOrderAndClosesOnceTheGrabIsTaken() throws Exception {
        pushOrder("o-1", false, 30);
        assertTrue(page() instanceof BroadGrabOrderShowFragment);
        View root = page().requireView();
        assertEquals("North Gate|Airport|", text(root.findViewById(R.id.view_broad_order_card)));
        RouteMapEngine.RouteMapView map = (RouteMapEngine.RouteMapView)
                ((android.view.ViewGroup) root.findViewById(R.id.broad_order_show_order_map)).getChildAt(0);
        assertEquals("Airport", map.getMapRouteInfo().end.name);
        assertEquals(1, events("hh_broadorder_show", "o-1").size());

        click(R.id.btn_grab);
        assertEquals("/broadorder/grab?oid=o-1", answer("{\"errno\":0}"));
        until(() -> page() == null);
    }

    @Test
    public void assignPageHandsOnTheWin() throws Exception {
        pushOrder("o-2", true, 30);
        assertTrue(page() instanceof BroadAssignOrderShowFragment);
        click(R.id.btn_continue);
        assertEquals("/broadorder/grab?oid=o-2", answer("{\"errno\":0}"));
        Thread.sleep(100);
        shadowOf(getMainLooper()).idle();
        assertNotNull("the page waits for the push", page());

        deliver(PushMessageType.kPushMessageTypeOspreyOrderStriveSuccReq,
                new OspreyOrderStriveSuccReq.Builder().oid("o-2").tts("won").build().toByteArray());
        assertNull(page());
        assertNull(BroadOrderCache.getInstance().getOrder());
        assertEquals(1, events("hh_broadorder_result", "o-2").size());
    }

    @Test
    public void grabErrorAndCancelledPushCloseThePages() throws Exception {
        pushOrder("o-3", true, 30);
        click(R.id.btn_continue);
        answer("{\"errno\":1,\"errmsg\":\"taken\"}");
        until(() -> page() == null);
        assertEquals(1, events("hh_broadorder_result", "o-3").get(0).getAttr("errno"));

        pushOrder("o-4", false, 30);
        assertNotNull(page());
        deliver(PushMessageType.kPushMessageTypeDriverOrderCancelledReq,
                new DriverOrderCancelledReq.Builder().oid("o-4").build().toByteArray());
        assertNull(page());
    }

    @Test
    public void refuseClosesTheAssignPageAndAFailedOneCanBeSentAgain() throws Exception {
        pushOrder("o-5", true, 30);
        assertTrue(text(page().requireView()).contains("2 refusals left"));
        click(R.id.btn_refuse);
        assertEquals("/broadorder/refuse?oid=o-5", answer("{\"errno\":0}"));
        until(() -> page() == null);

        pushOrder("o-6", true, 30);
        click(R.id.btn_refuse);
        answer("{\"errno\":5,\"errmsg\":\"no refusals left\"}");
        until(() -> "no refusals left".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNotNull(page());
        click(R.id.btn_refuse);
        assertEquals("/broadorder/refuse?oid=o-6", answer("{\"errno\":0}"));
        until(() -> page() == null);
    }

    @Test
    public void notGrabAndCountdownEnd() throws Exception {
        pushOrder("o-7", false, 30);
        click(R.id.btn_refuse);
        assertNull(page());
        assertEquals(0, server.getRequestCount());

        pushOrder("o-8", true, 2);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("/broadorder/grab?oid=o-8", answer("{\"errno\":0}"));
        BroadOrderViewModel model = new ViewModelProvider(activity).get(BroadOrderViewModel.class);
        until(() -> model.getGrabbedLiveData().getValue() != null);

        pushOrder("o-9", false, 2);
        assertTrue(page() instanceof BroadGrabOrderShowFragment);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .noneMatch(p -> p instanceof BroadGrabOrderShowFragment));
    }

    @Test
    public void switchOnHearsTheCacheAndAnEmptyCacheClosesThePage() throws Exception {
        setSwitch(true);
        pushOrder("o-10", false, 30);
        assertEquals("North Gate|Airport|", text(page().requireView().findViewById(R.id.view_broad_order_card)));
        click(R.id.btn_grab);
        answer("{\"errno\":0}");
        until(() -> page() == null);

        BroadOrderCache.getInstance().dropOrder("o-10");
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new BroadAssignOrderShowFragment()).commitNow();
        shadowOf(getMainLooper()).idle();
        assertNull(page());
    }

    @Test
    public void anOrderPastItsLifeEndsThePages() throws Exception {
        ApolloSdk.load(new JSONObject("{\"kfdriver_broadorder_cache\":{\"allow\":true,"
                + "\"params\":{\"cache_expire_time_second\":1}}}"));
        pushOrder("o-11", true, 30);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(page());
        assertEquals(1, events("hh_broadorder_result", "o-11").size());

        pushOrder("o-12", false, 30);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNotNull(page());
        click(R.id.btn_grab);
        assertNull(page());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void anotherPayloadTypeMissesTheNewOrderListener() throws Exception {
        deliver(PushMessageType.kPushMessageTypeOspreyOrderStrivedReq,
                new DriverNewOrderComingReq.Builder().oid("o-13").order("{}").build().toByteArray());
        assertNull(page());
        assertTrue(BroadOrderCache.getInstance().getOrder() == null
                || !"o-13".equals(BroadOrderCache.getInstance().getOrder().getOrderId()));
    }
}

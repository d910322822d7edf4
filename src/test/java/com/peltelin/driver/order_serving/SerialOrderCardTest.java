package com.peltelin.driver.order_serving;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.ViewGroup;
import com.didi.sdk.business.api.CommonParams;
import com.didi.sdk.business.core.broadorder.view.show.BaseBroadOrderFragment;
import com.didi.sdk.business.core.broadorder.view.view.BroadOrderButton;
import com.didi.sdk.foundation.net.LocalTls;
import com.didi.sdk.foundation.protobuf.DriverNewOrderComingReq;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.OspreyOrderStriveSuccReq;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.tts.queue.TaskPool;
import com.didi.sdk.tools.utils.DoubleClickUtil;
import com.didi.sdk.tpush.contrl.PushController;
import com.didichuxing.apollo.sdk.ApolloSdk;
import com.peltelin.driver.R;
import com.peltelin.driver.app.MainActivity;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.util.SerialUtil;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** New orders on the launcher's serial order card while the driver serves an order. */
@RunWith(RobolectricTestRunner.class)
public class SerialOrderCardTest {

    private final MockWebServer server = new MockWebServer();
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        LocalTls.serve(server);
        server.start();
        CommonParams.getInstance().setMainHost("127.0.0.1:" + server.getPort());
        OrderCache.getInstance().setOrderInfo(null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        OrderCache.getInstance().setOrderInfo(null);
        TaskPool.getInstance().cancelAll();
    }

    private static void deliver(PushMessageType type, byte[] payload) {
        PushController.getInstance().deliver(MsgType.kMsgTypeAppPushMessageReq.getValue(), type.getValue(), payload);
        shadowOf(getMainLooper()).idle();
    }

    private static void pushOrder(String oid, boolean assigned, int tWait, String confirmText) throws Exception {
        JSONObject order = new JSONObject().put("assigned", assigned).put("mTWait", tWait)
                .put("mConfirmPlayTxt", confirmText);
        deliver(PushMessageType.kPushMessageTypeDriverNewOrderComingReq,
                new DriverNewOrderComingReq.Builder().oid(oid).order(order.toString()).build().toByteArray());
    }

    private static void pushWin(String oid, String tts) {
        deliver(PushMessageType.kPushMessageTypeOspreyOrderStriveSuccReq,
                new OspreyOrderStriveSuccReq.Builder().oid(oid).tts(tts).build().toByteArray());
    }

    private boolean pageShown() {
        return activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof BaseBroadOrderFragment);
    }

    private BroadOrderButton button(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) throws Exception {
        Field last = DoubleClickUtil.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        button(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private String answer(String body) throws Exception {
        server.enqueue(new MockResponse().setBody(body));
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull("no request", request);
        return request.getRequestUrl().encodedPath() + "?oid=" + request.getRequestUrl().queryParameter("oid");
    }

    private static void until(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Waits for the text on the spoken-prompt queue's engine (ready once it is made). */
    private static void spoken(String text) throws Exception {
        until(() -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        until(() -> text.equals(shadowOf(tts).getLastSpokenText()));
    }

    @Test
    public void aWonOrderIsServedAndTheNextOneIsGrabbedOnTheCard() throws Exception {
        pushOrder("o-1", false, 30, null);
        assertTrue(pageShown());
        pushWin("o-1", null);
        assertEquals("o-1", OrderCache.getInstance().getOrderInfo().getOrderId());

        pushOrder("o-2", false, 30, null);
        assertFalse(pageShown());
        assertEquals("30 s", button(R.id.btn_confirm).getText().toString());
        click(R.id.btn_confirm);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("/broadorder/grab?oid=o-2", answer("{\"errno\":0}"));
        pushWin("o-2", null);
        assertFalse(loading.isShowing());
        assertEquals("o-2", OrderCache.getInstance().get("o-1"));
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.main_order_container)).getChildCount());
        spoken(activity.getString(R.string.hh_main_serial_strive_suc_tts));

        pushOrder("o-3", false, 30, null);
        pushWin("o-3", "Order o-3 is yours");
        spoken("Order o-3 is yours");
        assertEquals("o-3", OrderCache.getInstance().get("o-1"));
    }

    @Test
    public void aFailedRefuseIsToasted() throws Exception {
        OrderCache.getInstance().setOrderInfo(new NOrderInfo("s-1"));
        pushOrder("o-4", false, 30, null);
        assertEquals("Refuse", button(R.id.btn_cancel).getText().toString());
        click(R.id.btn_cancel);
        assertEquals("/broadorder/refuse?oid=o-4", answer("{\"errno\":5,\"errmsg\":\"no refusals left\"}"));
        until(() -> "no refusals left".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aCheatActiveGrabShowsTheLostDialogWithoutARequest() throws Exception {
        ApolloSdk.load(new JSONObject("{\"hhdriver_broadorder_cheat_new_flow\":{\"allow\":true}}"));
        OrderCache.getInstance().setOrderInfo(new NOrderInfo("s-1"));
        pushOrder("o-5", false, 30, null);
        click(R.id.btn_confirm);
        assertEquals(activity.getString(com.didi.sdk.business.core.broadorder.R.string.hh_broadorder_strive_failed),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void theCountdownsEndSpeaksTheConfirmText() throws Exception {
        OrderCache.getInstance().setOrderInfo(new NOrderInfo("s-1"));
        pushOrder("o-6", false, 2, "Confirm o-6");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        spoken("Confirm o-6");
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void anAssignedOrdersCancelRecordsIt() throws Exception {
        OrderCache.getInstance().setOrderInfo(new NOrderInfo("s-1"));
        pushOrder("", true, 30, null);
        assertEquals("Cancel order", button(R.id.btn_cancel).getText().toString());
        click(R.id.btn_cancel);
        assertNull(recorded());
        assertEquals("30 s", button(R.id.btn_confirm).getText().toString());

        pushOrder("o-7", true, 30, null);
        click(R.id.btn_cancel);
        assertEquals(Set.of("o-7"), recorded());
        assertEquals("Got it", button(R.id.btn_confirm).getText().toString());
    }

    private Set<String> recorded() {
        return activity.getSharedPreferences(SerialUtil.PREFS, Context.MODE_PRIVATE)
                .getStringSet(SerialUtil.KEY_RECORDED_ORDERS, null);
    }
}

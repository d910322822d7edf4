package com.didi.sdk.foundation.push.didi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.didi.sdk.business.api.push.CommonDiPushListener;
import com.didi.sdk.business.api.push.DmcDiPushListener;
import com.didi.sdk.business.api.push.MessageApi;
import com.didi.sdk.business.api.push.OnStartPushListener;
import com.didi.sdk.business.api.push.model.DmcMsg;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.UnifyReq;
import com.didi.sdk.tpush.contrl.PushController;
import com.didichuxing.foundation.spi.ServiceLoader;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageApiTest {

    public static class Order {
        public String oid;
    }

    static class OrderListener implements DmcDiPushListener<Order> {
        final List<DmcMsg<Order>> received = new ArrayList<>();

        @Override
        public int[] getTargetMsgTypes() {
            return new int[] {7001, 7002};
        }

        @Override
        public void onReceived(DmcMsg<Order> dmcMsg) {
            received.add(dmcMsg);
        }
    }

    static class TextListener implements DmcDiPushListener<String> {
        final List<String> received = new ArrayList<>();

        @Override
        public int[] getTargetMsgTypes() {
            return new int[] {7001};
        }

        @Override
        public void onReceived(DmcMsg<String> dmcMsg) {
            received.add(dmcMsg.msgBody);
        }
    }

    private final MessageApi messageApi = ServiceLoader.load(MessageApi.class).get();
    private final OrderListener orders = new OrderListener();
    private final TextListener texts = new TextListener();

    @After
    public void removeListeners() {
        messageApi.removeCallback(orders);
        messageApi.removeCallback(texts);
    }

    private static void push(String msgType, String body) {
        byte[] payload = new UnifyReq.Builder().id(3).msg_type(msgType).msg_body(body).build().toByteArray();
        PushController.getInstance().deliver(MsgType.kMsgTypeDmcMessageReq.getValue(), 0, payload);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void dmcMessagesReachTheListenersOfTheirType() {
        messageApi.addCallback(orders);
        messageApi.addCallback(texts);

        push("7002", "{\"oid\":\"o-1\"}");
        push("7003", "{\"oid\":\"o-2\"}");
        assertEquals(1, orders.received.size());
        assertEquals("o-1", orders.received.get(0).msgBody.oid);
        assertEquals("7002", orders.received.get(0).msgType);
        assertEquals(Integer.valueOf(3), orders.received.get(0).requestId);
        assertTrue(texts.received.isEmpty());

        // not an order: the order listener's parse fails and is logged, the text listener gets it
        push("7001", "later");
        assertEquals(1, orders.received.size());
        assertEquals(List.of("later"), texts.received);
    }

    @Test
    public void rawMessagesAndTheStartReachTheirListeners() {
        List<String> raw = new ArrayList<>();
        CommonDiPushListener common = new CommonDiPushListener() {
            @Override
            public int getTargetMsgType() {
                return MsgType.kMsgTypeAppPushMessageReq.getValue();
            }

            @Override
            public void onReceived(String msg) {
                raw.add(msg);
            }
        };
        List<Boolean> starts = new ArrayList<>();
        OnStartPushListener start = starts::add;
        messageApi.addDPushListener(common);
        messageApi.addHandler(start);
        try {
            PushController.getInstance().deliver(MsgType.kMsgTypeAppPushMessageReq.getValue(), 0, "hello".getBytes());
            PushController.getInstance().deliver(MsgType.kMsgTypeDmcMessageReq.getValue(), 0, "x".getBytes());
            shadowOf(getMainLooper()).idle();
            messageApi.start();
            shadowOf(getMainLooper()).idle();
        } finally {
            messageApi.removeDPushListener(common);
            messageApi.removeHandler(start);
        }
        assertEquals(List.of("hello"), raw);
        assertEquals(List.of(false), starts);
        assertTrue(messageApi.sendMessage(1, new byte[0]).compareTo(messageApi.sendMessage(1, new byte[0])) < 0);
    }
}

package com.peltelin.driver.app.third.audiorecorder.push;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.UnifyReq;
import com.didi.sdk.tpush.contrl.PushController;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The recording-media push (DMC 991004), from the push channel the start runs. */
@RunWith(RobolectricTestRunner.class)
public class OrderServingRecordDmcMsgReceiverTest {

    private static void push(String body) {
        UnifyReq.Builder req = new UnifyReq.Builder().id(1).msg_type("991004");
        if (body != null) {
            req.msg_body(body);
        }
        PushController.getInstance().deliver(MsgType.kMsgTypeDmcMessageReq.getValue(), 0, req.build().toByteArray());
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void theMediaUrlIsKeptUnderTheRecordId() {
        push("{\"recordId\":\"r-1\",\"mediaUrl\":\"http://media/r-1.wav\"}");
        assertEquals("http://media/r-1.wav", OrderCache.getInstance().get("r-1"));

        push(null);
        assertEquals("http://media/r-1.wav", OrderCache.getInstance().get("r-1"));
    }
}

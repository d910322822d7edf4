package com.didi.payment.sign.sdk.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.didi.payment.server.PayListener;
import com.didi.payment.server.PayServer;
import com.didi.payment.sign.sdk.open.code.OpenSignCode;
import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;

import java.io.IOException;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignApiImplTest {

    private SignApi api;

    @Before
    public void setUp() {
        PayServer.reset();
        api = new SignApiImpl(RuntimeEnvironment.getApplication());
    }

    @Test
    public void signStatusIsNotSignedOnTheMainThreadWithTheBaseParams() throws Exception {
        PayListener<SignStatus> listener = new PayListener<>();
        api.getSignStatus(listener);

        SignStatus status = (SignStatus) listener.await();
        assertEquals(0, status.errno);
        assertEquals(0, status.status);
        assertTrue(listener.onMain);
        assertEquals("/web_wallet/passenger/withholdSignInfo", PayListener.lastPath());
        JSONObject body = PayListener.lastBody();
        assertEquals("1.0", body.getString("appVersion"));
        assertEquals("", body.getString("token"));
    }

    @Test
    public void signSendsTheSceneFor194AndLeavesOutEmptyFields() throws Exception {
        PayListener<SignResult> listener = new PayListener<>();
        api.sign(194, 2, "", null, "", listener);

        SignResult result = (SignResult) listener.await();
        assertNotEquals(0, result.errno);
        assertFalse(result.errmsg.isEmpty());
        assertEquals("/web_wallet/passenger/withholdSign", PayListener.lastPath());
        JSONObject body = PayListener.lastBody();
        assertEquals(1, body.getInt("sign_scene"));
        assertEquals(194, body.getInt("channel_id"));
        assertEquals(2, body.getInt("bind_type"));
        for (String key : Arrays.asList("sign_channel_appid", "return_url", "callback_params")) {
            assertFalse(key, body.has(key));
        }

        listener = new PayListener<>();
        api.sign(133, 1, "wx-app", "app://back", "{}", listener);
        listener.await();
        body = PayListener.lastBody();
        assertFalse(body.has("sign_scene"));
        assertEquals("wx-app", body.getString("sign_channel_appid"));
        assertEquals("app://back", body.getString("return_url"));
    }

    @Test
    public void cancelAndPollSendActionTypeOnlyWhenPositive() throws Exception {
        PayListener<SignCancelResult> cancel = new PayListener<>();
        api.cancelSign(134, 0, cancel);
        assertNotEquals(0, ((SignCancelResult) cancel.await()).errno);
        assertEquals("/web_wallet/passenger/withholdCancel", PayListener.lastPath());
        assertFalse(PayListener.lastBody().has("action_type"));

        PayListener<SignStatus> poll = new PayListener<>();
        api.pollSignStatus(133, 0, 2, poll);
        assertEquals(0, ((SignStatus) poll.await()).status);
        assertEquals("/web_wallet/passenger/withholdPollingQuery", PayListener.lastPath());
        JSONObject body = PayListener.lastBody();
        assertEquals(0, body.getInt("polling_times"));
        assertEquals(2, body.getInt("action_type"));
    }

    @Test
    public void serverErrorGoesToOnFailure() throws Exception {
        PayServer.setAnswer("withholdSignInfo", 500, "{\"errno\":1}");
        PayListener<SignStatus> listener = new PayListener<>();
        api.getSignStatus(listener);

        assertTrue(listener.await() instanceof IOException);
        assertTrue(listener.onMain);
    }

    @Test
    public void signChannelsAre133_134_183_194And408() {
        for (int code = 0; code < 1000; code++) {
            assertEquals(String.valueOf(code), Arrays.asList(133, 134, 183, 194, 408).contains(code),
                    OpenSignCode.isSignChannel(code));
        }
    }
}

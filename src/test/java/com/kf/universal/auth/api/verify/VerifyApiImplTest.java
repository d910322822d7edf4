package com.kf.universal.auth.api.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.didi.payment.server.PayListener;
import com.didi.payment.server.PayServer;
import com.kf.universal.auth.api.verify.bean.BindUrlBean;
import com.kf.universal.auth.api.verify.bean.IdentityBean;
import com.kf.universal.auth.api.verify.bean.UnionIdBean;
import com.kf.universal.auth.api.verify.bean.VerifyBean;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VerifyApiImplTest {

    private static final String PAY = "/web_wallet/passenger/pay";

    private VerifyApi api;

    @Before
    public void setUp() {
        PayServer.reset();
        api = new VerifyApiImpl(RuntimeEnvironment.getApplication());
    }

    @Test
    public void verifySendsPublicParamsFlatAndIsNotVerified() throws Exception {
        PayListener<VerifyBean> listener = new PayListener<>();
        api.verify(listener);

        VerifyBean bean = (VerifyBean) listener.await();
        assertEquals(0, bean.errno);
        assertEquals(0, bean.status);
        assertTrue(listener.onMain);
        assertEquals(PAY + "/verifyByToken", PayListener.lastPath());
        JSONObject body = PayListener.lastBody();
        assertEquals("0", body.getString("unifiedProductId"));
        assertEquals("1.0", body.getString("appVersion"));
        assertFalse(body.has("publicParam"));
    }

    @Test
    public void identityNamesTheOpenKeyByOpTypeAndNestsPublicParams() throws Exception {
        String[] keys = {"", "open_id", "auth_code", "open_key", ""};
        for (int opType = 1; opType <= 4; opType++) {
            PayListener<IdentityBean> listener = new PayListener<>();
            api.verifyIdentity(133, "tk", 7, opType, "name-" + opType, listener);
            assertEquals(0, ((IdentityBean) listener.await()).status);

            assertEquals(PAY + "/verifyIdentity", PayListener.lastPath());
            JSONObject body = PayListener.lastBody();
            assertEquals("133", body.getString("channel_id"));
            assertEquals("7", body.getString("unifiedProductId"));
            assertEquals("1.0", body.getJSONObject("publicParam").getString("appVersion"));
            if (opType < 4) {
                assertEquals(String.valueOf(opType), body.getString("op_type"));
                assertEquals("name-" + opType, body.getString(keys[opType]));
            } else {
                assertFalse(body.has("op_type") || body.has("open_id") || body.has("auth_code") || body.has("open_key"));
            }
        }

        PayListener<IdentityBean> listener = new PayListener<>();
        api.checkIdentity(134, 2, listener);
        assertEquals(0, ((IdentityBean) listener.await()).status);
        assertEquals(PAY + "/checkIdentity", PayListener.lastPath());
        assertEquals("", PayListener.lastBody().getString("token"));
    }

    @Test
    public void bindUrlAndUnionIdAreRefused() throws Exception {
        PayListener<BindUrlBean> bind = new PayListener<>();
        api.getBindUrl(133, "key", bind);
        assertNotEquals(0, ((BindUrlBean) bind.await()).errno);
        assertEquals(PAY + "/getBindUrl", PayListener.lastPath());
        assertEquals("key", PayListener.lastBody().getString("token"));

        PayListener<UnionIdBean> union = new PayListener<>();
        api.getUnionId("wx-app", "code-1", union);
        UnionIdBean bean = (UnionIdBean) union.await();
        assertNotEquals(0, bean.errno);
        assertFalse(bean.errmsg.isEmpty());
        assertEquals("/getUnionId", PayListener.lastPath());
        JSONObject body = PayListener.lastBody();
        assertEquals("code-1", body.getString("code"));
        assertEquals("weixin_mini", body.getString("source"));
    }
}

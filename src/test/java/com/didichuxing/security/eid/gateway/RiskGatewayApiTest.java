package com.didichuxing.security.eid.gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didichuxing.foundation.rpc.RpcCallbacks;
import com.didichuxing.foundation.rpc.RpcManager;
import com.didichuxing.security.eid.bean.EidSessionIdParam;
import com.didichuxing.security.eid.bean.RecordParam;
import com.didichuxing.security.eid.bean.SessionIdResult;
import com.didichuxing.security.eid.config.ApiConfig;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RiskGatewayApiTest {

    private static final class Result<T> implements RpcCallbacks.Listener<T> {
        final AtomicReference<Object> value = new AtomicReference<>();
        Thread thread;

        @Override
        public void onSuccess(T response) {
            thread = Thread.currentThread();
            value.set(response);
        }

        @Override
        public void onFailure(IOException e) {
            value.set(e);
        }

        Object await() throws InterruptedException {
            for (int i = 0; i < 500 && value.get() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return value.get();
        }
    }

    @Test
    public void gatewayCallsSendJsonAndAnswerOnMainThread() throws Exception {
        assertTrue(ApiConfig.baseUrl.startsWith("http://127.0.0.1:"));
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{\"sessionId\":\"s-1\"}"));
            server.enqueue(new MockResponse().setBody("recorded"));
            server.start();
            ApiConfig.baseUrl = "http://127.0.0.1:" + server.getPort();
            RiskGatewayApi api = new RpcManager(RuntimeEnvironment.getApplication())
                    .createClient(RiskGatewayApi.class, ApiConfig.baseUrl);

            Result<SessionIdResult> session = new Result<>();
            api.applySessionId(new EidSessionIdParam(), Collections.singletonMap("scene", 2), session);
            RecordedRequest request = server.takeRequest();
            assertEquals("/sec/risk-gateway/common/dd_eid_apply_sessionid?scene=2", request.getPath());
            assertEquals("{}", request.getBody().readUtf8());
            assertTrue(request.getHeader("Content-Type").startsWith("application/json"));
            assertEquals("s-1", ((SessionIdResult) session.await()).sessionId);
            assertSame(Looper.getMainLooper().getThread(), session.thread);

            Result<String> record = new Result<>();
            api.record(new RecordParam(), Collections.emptyMap(), record);
            assertEquals("/sec/risk-gateway/common/dd_eid_record", server.takeRequest().getPath());
            assertEquals("recorded", record.await());
        }
    }
}

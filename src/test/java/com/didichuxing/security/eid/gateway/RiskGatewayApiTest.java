package com.didichuxing.security.eid.gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didichuxing.foundation.rpc.RpcManager;
import com.didichuxing.foundation.rpc.RpcManagerTest.Recorder;
import com.didichuxing.security.eid.bean.EidSessionIdParam;
import com.didichuxing.security.eid.bean.RecordParam;
import com.didichuxing.security.eid.bean.SessionIdResult;
import com.didichuxing.security.eid.config.ApiConfig;

import java.util.Collections;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RiskGatewayApiTest {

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

            Recorder<SessionIdResult> session = new Recorder<>();
            api.applySessionId(new EidSessionIdParam(), Collections.singletonMap("scene", 2), session);
            RecordedRequest request = server.takeRequest();
            assertEquals("/sec/risk-gateway/common/dd_eid_apply_sessionid?scene=2", request.getPath());
            assertEquals("{}", request.getBody().readUtf8());
            assertTrue(request.getHeader("Content-Type").startsWith("application/json"));
            assertEquals("s-1", ((SessionIdResult) session.await()).sessionId);
            assertTrue(session.onMain);

            Recorder<String> record = new Recorder<>();
            api.record(new RecordParam(), Collections.emptyMap(), record);
            assertEquals("/sec/risk-gateway/common/dd_eid_record", server.takeRequest().getPath());
            assertEquals("recorded", record.await());
        }
    }
}

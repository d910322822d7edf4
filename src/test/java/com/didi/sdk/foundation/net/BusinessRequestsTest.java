package com.didi.sdk.foundation.net;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.didi.sdk.business.api.CommonParams;
import com.didi.sdk.business.api.LocationHolder;
import com.didi.sdk.business.core.dispatch.api.DispatchRequest;
import com.didi.sdk.business.core.dispatch.model.DispatchDetailResponse;
import com.didi.sdk.business.core.sfc.home.api.DestCountyInfoCoroutine;
import com.didi.sdk.business.core.sfc.home.api.SfcIndexActsCoroutine;
import com.didi.sdk.business.core.sfc.home.api.SfcIndexCoroutine;
import com.didi.sdk.business.core.sfc.home.model.SFCActResponse;
import com.didi.sdk.business.core.sfc.home.model.SFCDestCountyResponse;
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BusinessRequestsTest {

    private final MockWebServer main = new MockWebServer();
    private final MockWebServer accept = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        LocalTls.serve(main);
        LocalTls.serve(accept);
        main.start();
        accept.start();
        CommonParams.getInstance().setMainHost("127.0.0.1:" + main.getPort());
        CommonParams.getInstance().setAcceptHost("127.0.0.1:" + accept.getPort());
    }

    @After
    public void tearDown() throws Exception {
        main.shutdown();
        accept.shutdown();
    }

    /** Records the answer the callback gets: the response, or "error" and the error. */
    static class Answer<T> implements NetRequestCallback<T> {
        final CompletableFuture<Object> result = new CompletableFuture<>();

        @Override
        public void onReceiveResponse(String requestId, T response) {
            result.complete(response);
        }

        @Override
        public void onReceiveError(String requestId, BaseNetResponse response) {
            result.complete(List.of("error", response));
        }

        Object get() throws Exception {
            return result.get(5, TimeUnit.SECONDS);
        }
    }

    static class CarpoolAnswer<T> extends Answer<T> implements NetCallback<T> {
    }

    private static HttpUrl url(RecordedRequest request) {
        return request.getRequestUrl();
    }

    @Test
    public void acceptGoesToTheAcceptHostWithThePosition() throws Exception {
        accept.enqueue(new MockResponse().setBody("{\"errno\":0,\"errmsg\":\"ok\"}"));
        Answer<BaseNetResponse> answer = new Answer<BaseNetResponse>() { };

        DispatchRequest.INSTANCE.requestDispatchAccept("d-1", answer);

        BaseNetResponse response = (BaseNetResponse) answer.get();
        assertEquals("ok", response.errmsg);
        HttpUrl sent = url(accept.takeRequest(5, TimeUnit.SECONDS));
        assertEquals("/dDispatchAccept/index", sent.encodedPath());
        assertEquals("d-1", sent.queryParameter("dispatch_id"));
        assertEquals(String.valueOf(LocationHolder.getInstance().lat()), sent.queryParameter("lat"));
        assertEquals(String.valueOf(LocationHolder.getInstance().lng()), sent.queryParameter("lng"));
        assertEquals(String.valueOf(LocationHolder.getInstance().cityId()), sent.queryParameter("city_id"));
        assertNotNull(sent.queryParameter("lang"));
        assertEquals(0, main.getRequestCount());
    }

    @Test
    public void anErrnoIsAnError() throws Exception {
        main.enqueue(new MockResponse().setBody("{\"errno\":4001,\"errmsg\":\"gone\"}"));
        Answer<DispatchDetailResponse> answer = new Answer<DispatchDetailResponse>() { };

        DispatchRequest.INSTANCE.requestDispatchDetail("d-2", 3, null, answer);

        List<?> error = (List<?>) answer.get();
        assertEquals("error", error.get(0));
        assertTrue(error.get(1) instanceof DispatchDetailResponse);
        assertEquals(4001, ((BaseNetResponse) error.get(1)).errno);
        HttpUrl sent = url(main.takeRequest(5, TimeUnit.SECONDS));
        assertEquals("/dDispatchDetail", sent.encodedPath());
        assertEquals("d-2", sent.queryParameter("dispatch_id"));
        assertEquals("3", sent.queryParameter("scene"));
        assertEquals(null, sent.queryParameter("action"));
    }

    @Test
    public void aBodyCutOffIsAnError() throws Exception {
        main.enqueue(new MockResponse().setBody("{\"errno\":0,\"errmsg\":\"ok\"}")
                .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        Answer<DispatchDetailResponse> answer = new Answer<DispatchDetailResponse>() { };

        DispatchRequest.INSTANCE.requestDispatchDetail("d-3", 3, null, answer);

        assertEquals("error", ((List<?>) answer.get()).get(0));
    }

    @Test
    public void carpoolRequestsSendTheirApiWithCityAndPosition() throws Exception {
        for (int i = 0; i < 3; i++) {
            main.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        }
        CarpoolAnswer<SFCIndexResponse> index = new CarpoolAnswer<SFCIndexResponse>() { };
        CarpoolAnswer<SFCActResponse> acts = new CarpoolAnswer<SFCActResponse>() { };
        CarpoolAnswer<SFCDestCountyResponse> county = new CarpoolAnswer<SFCDestCountyResponse>() { };

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new SfcIndexCoroutine(index).invokeCoroutine(scope, c));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new SfcIndexActsCoroutine(acts).invokeCoroutine(scope, c));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new DestCountyInfoCoroutine(52, county).invokeCoroutine(scope, c));

        List<RecordedRequest> sent = new CopyOnWriteArrayList<>();
        for (int i = 0; i < 3; i++) {
            sent.add(main.takeRequest(5, TimeUnit.SECONDS));
        }
        for (CarpoolAnswer<?> answer : List.of(index, acts, county)) {
            while (!answer.result.isDone()) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(5);
            }
        }
        assertTrue(index.get() instanceof SFCIndexResponse);
        assertTrue(acts.get() instanceof SFCActResponse);
        assertTrue(county.get() instanceof SFCDestCountyResponse);
        String city = String.valueOf(LocationHolder.getInstance().cityId());
        for (RecordedRequest request : sent) {
            HttpUrl url = url(request);
            assertEquals(city, url.queryParameter("city_id"));
            assertNotNull(url.queryParameter("appVersion"));
            switch (url.encodedPath()) {
                case "/dSfcIndex":
                    break;
                case "/dGetSfcIndexActs":
                    assertEquals("d_swan_banner_sfc", url.queryParameter("resource_name"));
                    assertNotNull(url.queryParameter("lat"));
                    break;
                case "/dGetDestCountyInfo":
                    assertEquals("52", url.queryParameter("target_city_id"));
                    assertNotNull(url.queryParameter("lng"));
                    break;
                default:
                    throw new AssertionError(url);
            }
        }
    }
}

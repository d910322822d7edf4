package com.didichuxing.foundation.rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.didichuxing.foundation.codec.RequestEncoder;
import com.didichuxing.foundation.codec.ResponseParser;
import com.didichuxing.foundation.net.UnsupportedSchemeException;
import com.didichuxing.foundation.rpc.annotation.Body;
import com.didichuxing.foundation.rpc.annotation.Converter;
import com.didichuxing.foundation.rpc.annotation.Decoder;
import com.didichuxing.foundation.rpc.annotation.Dispatch;
import com.didichuxing.foundation.rpc.annotation.ExecuteOn;
import com.didichuxing.foundation.rpc.annotation.Interceptor;
import com.didichuxing.foundation.rpc.annotation.Param;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryMap;
import com.didichuxing.foundation.rpc.annotation.Response;
import com.didichuxing.foundation.rpc.annotation.Serializer;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.Timeout;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;
import com.didiglobal.rabbit.Rabbit;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RpcManagerTest {

    public static class Status {
        int errno;
        int status;
    }

    public static class GsonEncoder implements RequestEncoder {
        @Override
        public byte[] encode(Object body) {
            return new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        }
    }

    public static class GsonParser implements ResponseParser {
        @Override
        public Object parse(InputStream in, Type type) {
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), type);
        }
    }

    public static class HeaderInterceptor implements RpcInterceptor<RpcRequest, RpcResponse> {
        @Override
        public RpcResponse intercept(Chain<RpcRequest, RpcResponse> chain) throws IOException {
            return chain.proceed(chain.request());
        }

        @Override
        public Class<? extends okhttp3.Interceptor> okInterceptor() {
            return OkHeaderInterceptor.class;
        }
    }

    public static class OkHeaderInterceptor implements okhttp3.Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            return chain.proceed(chain.request().newBuilder().header("X-Sign", "1").build());
        }
    }

    @Timeout(5000L)
    @Path("/web_wallet/passenger")
    @Interceptor(HeaderInterceptor.class)
    public interface SignService extends RpcCallbacks {
        @Path("/withholdSignInfo")
        @Converter(GsonParser.class)
        @Serializer(GsonEncoder.class)
        Object querySignInfo(@Param("") Map<String, Object> param, @Dispatch(ThreadType.MAIN) Listener<Status> listener);
    }

    public interface GatewayApi extends eyntdtewuiiodrehfnvnxkjvs {
        @Path("/sec/apply")
        @Decoder(GsonEncoder.class)
        @Response(GsonParser.class)
        Object apply(@Body("") Status body, @QueryMap("") Map<String, Object> query,
                     @ExecuteOn(ThreadType.MAIN) eyntdtewuiiodrehfnvnqyatxajav_2<Status> listener);
    }

    public static class EchoFactory implements RpcClientFactory {
        static final RpcClient<RpcRequest, RpcResponse> CLIENT = request -> null;

        @Override
        public String[] getSupportedSchemes() {
            return new String[] {"echo"};
        }

        @Override
        public boolean isSchemeSupported(String scheme) {
            return "echo".equals(scheme);
        }

        @Override
        public RpcClient<? extends RpcRequest, ? extends RpcResponse> newRpcClient(Context uri) {
            return CLIENT;
        }
    }

    /** Records the one answer a listener gets and the thread it came on (the RPC tests' listener). */
    public static class Recorder<T> implements eyntdtewuiiodrehfnvnxkjvs.eyntdtewuiiodrehfnvnqyatxajav_2<T> {
        final AtomicReference<Object> result = new AtomicReference<>();
        public boolean onMain;

        @Override
        public void onSuccess(T response) {
            onMain = Looper.myLooper() == Looper.getMainLooper();
            result.set(response);
        }

        @Override
        public void onFailure(IOException e) {
            onMain = Looper.myLooper() == Looper.getMainLooper();
            result.set(e);
        }

        public Object await() throws InterruptedException {
            for (int i = 0; i < 500 && result.get() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return result.get();
        }
    }

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws IOException {
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    private String base() {
        String url = server.url("/").toString();
        return url.substring(0, url.length() - 1);
    }

    @Test
    public void declaredCallPostsJsonAndDeliversBeanOnMainThread() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"status\":2}"));
        SignService service = new RpcManager(RuntimeEnvironment.getApplication()).createClient(SignService.class, base());
        Recorder<Status> listener = new Recorder<>();

        service.querySignInfo(Collections.singletonMap("uid", "7"), listener);

        Status status = (Status) listener.await();
        assertEquals(2, status.status);
        assertTrue(listener.onMain);
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/web_wallet/passenger/withholdSignInfo", request.getPath());
        assertEquals("{\"uid\":\"7\"}", request.getBody().readUtf8());
        assertEquals("1", request.getHeader("X-Sign"));
        assertTrue(request.getHeader("Content-Type").startsWith("application/json"));

        // The call was counted, and its statistics name the interface's interceptor.
        Event stat = null;
        for (Event event : Omega.getTrackedEvents()) {
            if (Rabbit.STAT_EVENT.equals(event.getEventId())
                    && server.url("/web_wallet/passenger/withholdSignInfo").toString().equals(event.getAttr("url"))) {
                stat = event;
            }
        }
        assertTrue(String.valueOf(stat.getAttr("icpCost")).startsWith(OkHeaderInterceptor.class.getName() + ":"));
    }

    @Test
    public void serverErrorGoesToOnFailure() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"errno\":1}"));
        SignService service = new RpcManager(RuntimeEnvironment.getApplication()).createClient(SignService.class, base());
        Recorder<Status> listener = new Recorder<>();

        service.querySignInfo(Collections.emptyMap(), listener);

        assertTrue(listener.await() instanceof IOException);
        assertTrue(listener.onMain);
    }

    @Test
    public void secondNamesSendQueryAndBody() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":5}"));
        GatewayApi api = new eyntdtewuiiodrehfnvnnhbxq(RuntimeEnvironment.getApplication())
                .eyntdtewuiiodrehfnvnqyatxajav(GatewayApi.class, base());
        Status body = new Status();
        body.errno = 3;
        Recorder<Status> listener = new Recorder<>();

        api.apply(body, Collections.singletonMap("sid", 9), listener);

        assertEquals(5, ((Status) listener.await()).status);
        RecordedRequest request = server.takeRequest();
        assertEquals("/sec/apply?sid=9", request.getPath());
        assertEquals("{\"errno\":3,\"status\":0}", request.getBody().readUtf8());
    }

    @Test
    public void schemeClientsComeFromListedFactories() {
        RpcManager manager = new RpcManager(RuntimeEnvironment.getApplication());
        assertSame(EchoFactory.CLIENT, manager.createClient("echo"));
        try {
            manager.createClient("nope");
            fail();
        } catch (UnsupportedSchemeException expected) {
            // no factory serves it
        }
    }
}

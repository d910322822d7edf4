package com.draberio.bundle.manager.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.CommonParams;
import com.didi.sdk.foundation.net.LocalTls;
import com.draberio.bundle.manager.model.DRNBundleResult;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BundleLoaderTest {

    private final MockWebServer server = new MockWebServer();
    /** The answers by path; a path not here is a 404. */
    private final Map<String, String> files = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = files.get(request.getRequestUrl().encodedPath());
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        LocalTls.serve(server);
        server.start();
        CommonParams.getInstance().setMainHost("127.0.0.1:" + server.getPort());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static DRNBundleResult get(String name) throws Exception {
        CompletableFuture<DRNBundleResult> result = new CompletableFuture<>();
        new GetBundleProcessor().getBundle(name, r -> {
            result.complete(r);
            return Unit.INSTANCE;
        });
        return result.get(5, TimeUnit.SECONDS);
    }

    @Test
    public void emptyNameMissesParamsWithNoRequest() throws Exception {
        assertEquals(GetBundleStatus.MissParams.getCode(), get("").getStatus());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void metaAndFilesAreStoredThenServedFromStore() throws Exception {
        files.put("/drn/bundle/home/meta.json", "{\"name\":\"home\",\"version\":\"3\",\"files\":[\"index.bundle\",\"img/a.txt\"]}");
        files.put("/drn/bundle/home/index.bundle", "bundle code");
        files.put("/drn/bundle/home/img/a.txt", "picture");

        DRNBundleResult result = get("home");
        assertEquals(GetBundleStatus.Success.getCode(), result.getStatus());
        assertEquals(BundleResultData.Companion.create("home", "3"), result.getData());
        File dir = BundleLoader.INSTANCE.dir("home");
        assertEquals("bundle code", new String(Files.readAllBytes(new File(dir, "index.bundle").toPath())));
        assertEquals("picture", new String(Files.readAllBytes(new File(dir, "img/a.txt").toPath())));
        assertEquals(3, server.getRequestCount());

        assertEquals(GetBundleStatus.Success.getCode(), get("home").getStatus());
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void bundleListingNoFilesIsStored() throws Exception {
        files.put("/drn/bundle/empty/meta.json", "{\"name\":\"empty\",\"version\":\"1\",\"files\":[]}");
        assertEquals(GetBundleStatus.Success.getCode(), get("empty").getStatus());
        assertTrue(new File(BundleLoader.INSTANCE.dir("empty"), "meta.json").exists());
    }

    @Test
    public void badMetaOrAMissingFileFails() throws Exception {
        files.put("/drn/bundle/bad/meta.json", "{\"name\":\"bad\"}");
        assertEquals(GetBundleStatus.MetaFailed.getCode(), get("bad").getStatus());

        files.put("/drn/bundle/part/meta.json", "{\"name\":\"part\",\"version\":\"1\",\"files\":[\"gone.bundle\"]}");
        DRNBundleResult result = get("part");
        assertEquals(GetBundleStatus.PartDownloadFailed.getCode(), result.getStatus());
        assertNull(result.getData());
        assertFalse(BundleLoader.INSTANCE.dir("part").exists());
    }

    @Test
    public void updateLoadsOnlyOnCodeZero() throws Exception {
        files.put("/drn/bundle/check_update", "{\"code\":1,\"data\":{\"name\":\"home\",\"version\":\"4\"}}");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> DRNUpdater.INSTANCE.checkUpdateSingleBundle$app("home", cont));
        assertEquals(1, server.getRequestCount());

        files.put("/drn/bundle/check_update", "{\"code\":0,\"data\":{\"name\":\"home\",\"version\":\"4\"}}");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> DRNUpdater.INSTANCE.checkUpdateSingleBundle$app("home", cont));
        server.takeRequest();
        server.takeRequest();
        RecordedRequest meta = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/drn/bundle/home/meta.json", meta.getRequestUrl().encodedPath());
        assertEquals("4", meta.getRequestUrl().queryParameter("version"));
    }
}

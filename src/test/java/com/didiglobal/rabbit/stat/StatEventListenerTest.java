package com.didiglobal.rabbit.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;
import com.didiglobal.rabbit.Rabbit;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatEventListenerTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    private static String get(HttpUrl url) throws IOException {
        try (Response response = Rabbit.INSTANCE.client().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }

    private static List<Event> statsOf(HttpUrl url) {
        List<Event> stats = new ArrayList<>();
        for (Event event : Omega.getTrackedEvents()) {
            if (Rabbit.STAT_EVENT.equals(event.getEventId()) && url.toString().equals(event.getAttr("url"))) {
                stats.add(event);
            }
        }
        return stats;
    }

    @Test
    public void callIsReportedOnceWithItsFigures() throws Exception {
        server.enqueue(new MockResponse().setBody("hello"));
        HttpUrl url = server.url("/plain");

        get(url);

        List<Event> stats = statsOf(url);
        assertEquals(1, stats.size());
        Event stat = stats.get(0);
        assertEquals("GET", stat.getAttr("method"));
        assertEquals(0, stat.getAttr("stateCode"));
        assertEquals(5L, stat.getAttr("down"));
        assertEquals(0, stat.getAttr("retry"));
        assertEquals(0, stat.getAttr("errorCode"));
        assertEquals(20, new JSONArray((String) stat.getAttr("conTimeStamp")).length());
    }

    @Test
    public void refusedConnectionReportsTheError() throws Exception {
        HttpUrl url = server.url("/refused");
        server.shutdown();
        try {
            get(url);
            fail();
        } catch (IOException expected) {
            // nothing listens on the port
        }

        Event stat = statsOf(url).get(0);
        assertEquals(-1, stat.getAttr("errorCode"));
        assertTrue(stat.getAttr("e") instanceof IOException);
    }

    @Test
    public void cutAttemptCountsAsRetryWithItsAddress() throws Exception {
        server.enqueue(new MockResponse().setBody("pooled"));
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        server.enqueue(new MockResponse().setBody("ok"));
        HttpUrl url = server.url("/retried");
        get(server.url("/first"));

        // the pooled connection is cut, so the call is made again on a new one

        assertEquals("ok", get(url));

        Event stat = statsOf(url).get(0);
        assertTrue((Integer) stat.getAttr("retry") >= 1);
        assertEquals("[\"127.0.0.1\"]", stat.getAttr("failIPs"));
    }
}

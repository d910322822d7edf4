package com.didi.casper.core.network.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.didi.casper.core.network.CAResponse;
import java.net.ConnectException;
import kotlin.ResultKt;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CasperDownloadTest {

    @Test
    public void downloadGivesTheBodyOrAFailedResult() throws Exception {
        String url;
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("var card = 1;"));
            server.start();
            url = server.url("/casper/card.js").toString();

            // A success is the response itself (Result is a value class).
            CAResponse response = (CAResponse) CasperDownloadJsKt.download(url);
            assertEquals(200, response.getCode());
            assertEquals("var card = 1;", response.getBody());
        }
        // the server is gone: the connection is refused
        Object failed = CasperDownloadJsKt.download(url);
        assertThrows(ConnectException.class, () -> ResultKt.throwOnFailure(failed));
    }
}

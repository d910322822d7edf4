package com.weltetor.speech;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.weltetor.speech.download.DownloadError;
import com.weltetor.speech.download.DownloadListener;
import com.weltetor.speech.progress.ProgressReporter;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpeechDownloaderTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> ranges = Collections.synchronizedList(new ArrayList<>());
    private final byte[] first = content(1);
    private final byte[] second = content(2);

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** One method, as the downloader is one for the process and keeps the first test's context. */
    @Test
    public void downloadsInRangedSegmentsAndChecksTheMd5() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                byte[] data = "/first".equals(request.getPath()) ? first : "/second".equals(request.getPath()) ? second : null;
                String range = request.getHeader("Range");
                if (data == null) {
                    return new MockResponse().setResponseCode(404);
                } else if (range == null) {
                    return new MockResponse().setBody(new Buffer().write(data));
                }
                ranges.add(request.getPath() + " " + range);
                String[] bounds = range.substring("bytes=".length()).split("-");
                int from = Integer.parseInt(bounds[0]);
                int to = Math.min(Integer.parseInt(bounds[1]), data.length - 1);
                return new MockResponse().setResponseCode(206).setBody(new Buffer().write(data, from, to - from + 1));
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "model.bin");
        String url = server.url("/first").toString();

        Result result = download(app, url, md5(first), file);
        assertEquals("success", result.outcome);
        assertArrayEquals(first, Files.readAllBytes(file.toPath()));
        assertEquals(3, ranges.size());
        assertTrue(result.maxProgress <= first.length);

        assertEquals("MD5_ERROR", download(app, url, "0123", file).outcome);
        assertFalse(file.exists());
        assertEquals("MD5_ERROR", download(app, url, null, file).outcome);
        assertEquals("HTTP_ERROR", download(app, server.url("/missing").toString(), md5(first), file).outcome);

        // a download that stopped part way goes on from the saved offsets (segments of 1000)
        Files.write(file.toPath(), Arrays.copyOf(first, 2500));
        ProgressReporter.getInstance().saveProgress(app, url, Map.of(0, 1000, 1, 300, 2, 200));
        ranges.clear();
        result = download(app, url, md5(first), file);
        assertEquals("success", result.outcome);
        assertEquals(List.of("/first bytes=1300-1999", "/first bytes=2200-2999"), sorted(ranges));

        // the next download to the same file starts clean
        ranges.clear();
        result = download(app, server.url("/second").toString(), md5(second), file);
        assertEquals("success", result.outcome);
        assertArrayEquals(second, Files.readAllBytes(file.toPath()));
        assertTrue(result.maxProgress <= second.length);

        server.shutdown();
        assertEquals("NET_ERROR", download(app, url, md5(first), file).outcome);
    }

    private static Result download(Application app, String url, String md5, File file) throws InterruptedException {
        Result result = new Result();
        new SpeechDownloader(app).download(url, md5, file.getPath(), null, result);
        assertTrue(result.done.await(10, TimeUnit.SECONDS));
        return result;
    }

    private static List<String> sorted(List<String> list) {
        List<String> copy = new ArrayList<>(list);
        Collections.sort(copy);
        return copy;
    }

    private static byte[] content(int seed) {
        byte[] data = new byte[3000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * seed + i / 7);
        }
        return data;
    }

    private static String md5(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    static class Result implements DownloadListener {
        final CountDownLatch done = new CountDownLatch(1);
        volatile String outcome;
        volatile long maxProgress;

        @Override
        public void onProgress(long totalBytes, long completedBytes) {
            maxProgress = Math.max(maxProgress, completedBytes);
        }

        @Override
        public void onError(Exception e, DownloadError error) {
            outcome = error.name();
            done.countDown();
        }

        @Override
        public void onSuccess(String filePath, String md5) {
            outcome = "success";
            done.countDown();
        }
    }
}

package com.peltelin.driver.order_serving;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.didi.sdk.business.api.CommonParams;
import com.didi.sdk.foundation.net.LocalTls;
import com.peltelin.driver.order_serving.serving.component.drunkreport.DrunkReportHelper;
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo;
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The drunk-passenger report against the main host. */
@RunWith(RobolectricTestRunner.class)
public class DrunkReportHelperTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> results = new ArrayList<>();
    private final DrunkReportHelper.ReportCallback callback = new DrunkReportHelper.ReportCallback() {
        @Override
        public void onReportFailed() {
            results.add("failed");
        }

        @Override
        public void onReportSucceed(DrunkReportResult.Data info) {
            results.add("succeeded");
        }
    };

    @Before
    public void setUp() throws Exception {
        LocalTls.serve(server);
        server.start();
        CommonParams.getInstance().setMainHost("127.0.0.1:" + server.getPort());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static void until(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private void report(MockResponse answer, String expected) throws Exception {
        server.enqueue(answer);
        results.clear();
        DrunkReportHelper.Companion.report("o-1", "q-1", "2", callback);
        until(() -> !results.isEmpty());
        assertEquals(List.of(expected), results);
    }

    @Test
    public void aReportSucceedsOnlyWithErrnoZeroAndData() throws Exception {
        report(new MockResponse().setBody("{\"errno\":0,\"data\":{}}"), "succeeded");
        HttpUrl url = server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl();
        assertEquals("/serving/drunk_report/report", url.encodedPath());
        assertEquals("o-1|q-1|2", url.queryParameter("oid") + "|" + url.queryParameter("question_id")
                + "|" + url.queryParameter("answer_type"));
        report(new MockResponse().setBody("{\"errno\":0}"), "failed");
        report(new MockResponse().setBody("{\"errno\":3,\"data\":{}}"), "failed");
        report(new MockResponse().setResponseCode(500), "failed");
    }

    @Test
    public void anEmptyQuestionFailsWithoutARequest() {
        DrunkReportHelper.Companion.report("o-1", "", "2", callback);
        assertEquals(List.of("failed"), results);
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void theInfoArrivesAndTheTripPagesSuccessIsBroadcast() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{\"questionId\":\"q-9\"}}"));
        DrunkReportHelper.Companion.requestWhenWaitPassenger("o-2", new DrunkReportHelper.RequestReportInfoCallback() {
            @Override
            public void onGetReportInfo(DrunkReportInfo.Data info) {
                results.add(info.questionId);
            }

            @Override
            public void onGetReportInfoFailed() {
                results.add("failed");
            }
        });
        until(() -> !results.isEmpty());
        assertEquals(List.of("q-9"), results);

        List<String> broadcasts = new ArrayList<>();
        Context app = RuntimeEnvironment.getApplication();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter("com.didi.sdk.business.api.action.drunk_report_succeed"));
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{}}"));
        DrunkReportHelper.report("o-2", "q-9", "1", new DrunkReportHelper.TripInfoPageReportCallback() {
            @Override
            public void onReportFailed() {
            }
        });
        until(() -> !broadcasts.isEmpty());
    }
}

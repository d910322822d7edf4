package com.peltelin.driver.order_serving;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.didi.sdk.business.api.CommonParams;
import com.didi.sdk.foundation.net.LocalTls;
import com.didi.sdk.tools.utils.DoubleClickUtil;
import com.didichuxing.omega.sdk.Omega;
import com.peltelin.driver.R;
import com.peltelin.driver.app.MainActivity;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.tripend.component.evaluate.EvaluateTracker;
import com.peltelin.driver.order_serving.tripend.component.evaluate.view.ContentDialogFragment;
import com.peltelin.driver.util.ParamConstants;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The trip's end: the launcher started with an order shows its evaluation from the main host. */
@RunWith(RobolectricTestRunner.class)
public class TripEndEvaluateTest {

    private static final String OPTIONS = "[{\"isChosen\":0,\"stateEvaluate\":1,\"iconText\":\"Good\"},"
            + "{\"isChosen\":0,\"stateEvaluate\":3,\"iconText\":\"Bad\"},{\"isChosen\":1,\"iconText\":\"Hidden\"}]";

    private final MockWebServer server = new MockWebServer();
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        LocalTls.serve(server);
        server.start();
        CommonParams.getInstance().setMainHost("127.0.0.1:" + server.getPort());
        OrderCache.getInstance().setOrderInfo(new NOrderInfo("o-1"));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static String detail(String evaluateInfo) {
        return "{\"errno\":0,\"data\":{\"evaluateInfo\":" + evaluateInfo + "}}";
    }

    private void answer(String... bodies) {
        for (String body : bodies) {
            server.enqueue(new MockResponse().setBody(body));
        }
    }

    private HttpUrl request() throws Exception {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull("no request", request);
        return request.getRequestUrl();
    }

    private void start(int scene) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(ParamConstants.PARAMS_OID, "o-1").putExtra(ParamConstants.PARAMS_SCENE, scene)
                .putExtra(ParamConstants.PARAMS_TRAVEL_ID, "t-1");
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static void until(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.component_tv_evaluate_title)).getText().toString();
    }

    private ViewGroup options() {
        return activity.findViewById(R.id.component_container_evaluate_content);
    }

    /** The options' texts, "|" after each; a disabled one in brackets. */
    private String optionTexts() {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < options().getChildCount(); i++) {
            View option = options().getChildAt(i);
            String text = ((TextView) option.findViewById(R.id.evaluate_content_text)).getText().toString();
            out.append(option.isEnabled() ? text : "(" + text + ")").append('|');
        }
        return out.toString();
    }

    private static void tap(View view) throws Exception {
        Field last = DoubleClickUtil.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void anUnrepliedOptionOpensItsDialogWhoseSubmitReloadsTheRepliedEvaluation() throws Exception {
        answer(detail("{\"feedbackSatisfaction\":{\"titleEvaluate\":\"How was it?\",\"isReplied\":0,"
                        + "\"contentEvaluateCollection\":" + OPTIONS + "}}"),
                "{\"errno\":0}",
                detail("{\"feedbackSatisfaction\":{\"titleEvaluate\":\"Your evaluation\",\"isReplied\":1,"
                        + "\"contentEvaluateCollection\":[{\"isChosen\":1,\"stateEvaluate\":3,\"explainText\":\"Sorry\"}]}}"));
        start(3);
        assertNull(OrderCache.getInstance().getOrderInfo());
        HttpUrl url = request();
        assertEquals("/tripend/detail?oid=o-1&travel_id=t-1&need_evaluate=true&from_history=true",
                url.encodedPath() + "?" + url.encodedQuery().substring(url.encodedQuery().indexOf("oid=")));
        until(() -> options().getChildCount() == 2);
        assertEquals("How was it?", title());
        assertEquals("Good|Bad|", optionTexts());

        tap(options().getChildAt(1));
        assertTrue(Omega.getTrackedEvents().stream().anyMatch(e ->
                EvaluateTracker.EVENT_SATISFACTION_CLICK.equals(e.getEventId()) && Integer.valueOf(3).equals(e.getAttr("state"))));
        Fragment dialog = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ContentDialogFragment).findFirst().get();
        assertEquals("Bad", ((TextView) dialog.requireView().findViewById(R.id.content_dialog_text)).getText().toString());
        tap(dialog.requireView().findViewById(R.id.content_dialog_button));
        assertEquals("3", request().queryParameter("state_evaluate"));
        until(() -> "Sorry|".equals(optionTexts()));
        assertEquals("/tripend/detail", request().encodedPath());
        TextView entrance = activity.findViewById(R.id.component_tv_toDetail);
        assertTrue(entrance.isShown());
        assertEquals(activity.getString(R.string.hh_main_review_evaluate_detail), entrance.getText().toString());
    }

    @Test
    public void theQuestionnaireLandsOnTheFirstUnansweredQuestionAndAnUploadMovesOn() throws Exception {
        answer(detail("{\"feedbackChangeText\":\"Change\",\"feedbackSatisfaction\":{\"titleEvaluate\":\"t\"},"
                + "\"feedbackQuestionnaireList\":["
                + "{\"questionBody\":\"Q1\",\"questionAnswerStatus\":1,\"questionId\":\"q1\",\"answerList\":"
                + "[{\"answerIsChosen\":1,\"answerText\":\"Yes\"},{\"answerIsChosen\":0,\"answerText\":\"No\"}]},"
                + "{\"questionBody\":\"Q2\",\"questionId\":\"q2\",\"answerList\":"
                + "[{\"answerText\":\"Clean\"},{\"answerState\":2,\"answerText\":\"Dirty\"}]},"
                + "{\"questionBody\":\"Q3\",\"questionId\":\"q3\",\"answerList\":[{\"answerText\":\"Fast\"}]}]}"),
                "{\"errno\":1,\"errmsg\":\"busy\"}", "{\"errno\":0}");
        start(1);
        assertEquals("false", request().queryParameter("need_evaluate"));
        until(() -> "Q2".equals(title()));
        assertEquals("Clean|Dirty|", optionTexts());
        assertEquals("Change", ((TextView) activity.findViewById(R.id.component_tv_toDetail)).getText().toString());

        tap(options().getChildAt(1));
        HttpUrl upload = request();
        assertEquals("q2", upload.queryParameter("question_id"));
        assertEquals("2", upload.queryParameter("answer_state"));
        Thread.sleep(100);
        shadowOf(getMainLooper()).idle();
        assertEquals("Clean|Dirty|", optionTexts());

        tap(options().getChildAt(1));
        request();
        until(() -> "Q3".equals(title()));
        assertEquals("Fast|", optionTexts());
    }
}

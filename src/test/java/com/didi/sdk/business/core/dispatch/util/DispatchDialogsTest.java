package com.didi.sdk.business.core.dispatch.util;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo;
import com.didi.sdk.business.api.push.DmcDiPushListener;
import com.didi.sdk.business.api.push.model.DmcMsg;
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData;
import com.peltelin.driver.app.MainActivity;
import java.time.Duration;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DispatchDialogsTest {

    static class DispatchListener implements DmcDiPushListener<DispatchDmcData.Data> {
        @Override
        public int[] getTargetMsgTypes() {
            return new int[] {1};
        }

        @Override
        public void onReceived(DmcMsg<DispatchDmcData.Data> dmcMsg) { }
    }

    private static DialogInfo hookInfo(String hookInfo) throws Exception {
        JSONObject body = new JSONObject().put("hookInfo", hookInfo);
        return DispatchDialogUtils.INSTANCE.getDmcHookInfo(new DmcMsg<>(body, new DispatchListener()));
    }

    private final MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void aDialogWithoutButtonsGetsTheKnowButton() throws Exception {
        DialogInfo info = hookInfo("{\"dialogInfo\":{\"title\":\"Order moved\"}}");
        DispatchDialogUtils.INSTANCE.showCommonDialog(launcher, info);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Order moved", shadowOf(dialog).getTitle().toString());
        assertEquals("Got it", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(1, info.button.size());
        assertTrue(info.button.get(0).is_highlight);
        assertNull(hookInfo("{\"dialogInfo\":"));
    }

    @Test
    public void theDialogStaysForTheLongestCountdown() throws Exception {
        DialogInfo info = hookInfo("{\"dialogInfo\":{\"title\":\"New dispatch\",\"showTime\":2000,\"button\":"
                + "[{\"text\":\"Go\",\"btnCountDown\":3},{\"text\":\"Later\",\"btnCountDown\":5}]}}");
        DispatchDialogUtils.INSTANCE.showCommonDialog(launcher, info);

        assertEquals(5000, info.showTime);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertTrue(dialog.isShowing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theEnvelopeShowsOnTheLauncher() {
        DispatchDmcData.PopInfo popInfo = new DispatchDmcData.PopInfo();
        popInfo.title = "A red envelope";
        DispatchDialogUtils.INSTANCE.showEnvelopeDialog(launcher.getSupportFragmentManager(), launcher, popInfo);
        shadowOf(getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("A red envelope", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(launcher.getSupportFragmentManager().getFragments().isEmpty());
    }
}

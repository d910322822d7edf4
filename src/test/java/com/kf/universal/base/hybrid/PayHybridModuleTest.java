package com.kf.universal.base.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.didi.onehybrid.HybridModules;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayHybridModuleTest {

    @Test
    public void pageCallsFinishTheHostWithTheirResult() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JSONObject coupon = new JSONObject("{\"coupon_id\":\"c-1\",\"select_best_combination\":1}");
        assertTrue(HybridModules.call(() -> activity, PayHybridModule.HYBRID_MODULE_NAME, "selectedCoupon", coupon, null));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("c-1", result.getStringExtra("para_coupons_select"));
        assertEquals(1, result.getIntExtra("para_select_best_combination", -1));

        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        JSONObject deduction = new JSONObject("{\"amount\":300}");
        assertTrue(HybridModules.call(() -> other, PayHybridModule.HYBRID_MODULE_NAME, "selectDeduction", deduction, null));
        assertTrue(other.isFinishing());
        assertEquals(deduction.toString(), shadowOf(other).getResultIntent().getStringExtra("param_change_dachejin"));
    }
}

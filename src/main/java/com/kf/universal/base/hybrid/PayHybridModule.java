/*
 * Exposes handlers that a hybrid web page calls and turns each call into an activity result. Every
 * handler puts its data into a new Intent, sets RESULT_OK on the container's activity and finishes
 * it. The two coupon handlers share mTicketId and selectBestCombination, which finishWithResult
 * reads.
 */
package com.kf.universal.base.hybrid;

import android.app.Activity;
import android.content.Intent;

import com.didi.onehybrid.BaseHybridModule;
import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.eyntdtewuiiodrehfnvncrifprlg;
import com.didi.onehybrid.jsbridge.eyntdtewuiiodrehfnvnqhtpdhtz;
import com.kf.universal.base.log.LogUtil;

import org.json.JSONObject;

public class PayHybridModule extends BaseHybridModule {
    private final String TAG = PayHybridModule.class.getSimpleName();

    public static final String HYBRID_MODULE_NAME = "PayHybridModule";
    private String mTicketId;
    /**
     * Starts at 0 and only selectedCoupon changes it, so a cancel after a select still returns the
     * earlier value.
     */
    private int selectBestCombination = 0;
    public PayHybridModule(HybridableContainer hybridContainer) {
        super(hybridContainer);
    }

    @eyntdtewuiiodrehfnvnqhtpdhtz(eyntdtewuiiodrehfnvnqyatxajav = "selectedCoupon")
    public void selectedCoupon(JSONObject jsonObject, eyntdtewuiiodrehfnvncrifprlg callback) {
        // optString gives an empty string when coupon_id is absent, the same value a cancel sends.
        mTicketId = jsonObject.optString("coupon_id");
        selectBestCombination = jsonObject.optInt("select_best_combination");
        finishWithResult();
    }

    @eyntdtewuiiodrehfnvnqhtpdhtz(eyntdtewuiiodrehfnvnqyatxajav = "cancelSelectedCoupon")
    public void cancelSelectedCoupon(JSONObject jsonObject, eyntdtewuiiodrehfnvncrifprlg callback) {
        mTicketId = "";
        finishWithResult();
    }

    @eyntdtewuiiodrehfnvnqhtpdhtz(eyntdtewuiiodrehfnvnqyatxajav = "selectDeduction")
    public void selectDeduction(JSONObject jsonObject, eyntdtewuiiodrehfnvncrifprlg callback) {
        Intent intent = new Intent();
        // The whole incoming JSON goes back as one string, so the receiving activity must parse
        // it.
        intent.putExtra("param_change_dachejin", jsonObject.toString());
        this.mHybridContainer.getActivity().setResult(Activity.RESULT_OK, intent);
        this.mHybridContainer.getActivity().finish();
    }

    @eyntdtewuiiodrehfnvnqhtpdhtz(eyntdtewuiiodrehfnvnqyatxajav = "refreshPayInfo")
    public void refreshPayInfo(JSONObject jsonObject, eyntdtewuiiodrehfnvncrifprlg callback) {
        LogUtil.fi(TAG, "refreshPayInfo");
        Intent intent = new Intent();
        // Only a true flag is returned and no field of the page's JSON is passed back.
        intent.putExtra("param_refresh_payinfo", true);
        this.mHybridContainer.getActivity().setResult(Activity.RESULT_OK, intent);
        this.mHybridContainer.getActivity().finish();
    }

    /**
     * Both fields must be set before this call, because it reads them, returns them under the
     * para_ keys and then closes the activity.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("para_coupons_select", mTicketId);
        intent.putExtra("para_select_best_combination", selectBestCombination);
        // setResult must come before finish, or the caller receives no data.
        this.mHybridContainer.getActivity().setResult(Activity.RESULT_OK, intent);
        this.mHybridContainer.getActivity().finish();
    }
}

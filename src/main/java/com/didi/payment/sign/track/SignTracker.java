/*
 * Sends analytics events through the tracking SDK, adding passenger and city ids from the base
 * track parameters, and maps a failed sign channel to its bind-error event.
 */
package com.didi.payment.sign.track;

import android.content.Context;
import android.text.TextUtils;

import com.didi.payment.base.utils.PayBaseParamUtil;
import com.didi.payment.sign.sdk.open.code.OpenSignCode;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

public class SignTracker {

    public static void trackEvent(Context context, String eventId) {
        // Passes a new mutable map because trackEventWithParams writes into the map it receives.
        trackEventWithParams(context, eventId, new HashMap<String, Object>());
    }

    public static void trackEventWithParams(Context context, String eventId, Map<String, Object> params) {
        // 添加基础参数
        Map<String, Object> baseParams = PayBaseParamUtil.getTrackParams(context);
        // Mutates the caller's map, so it must be modifiable; passenger_id comes from the base uid
        // value and replaces any passenger_id already present.
        params.put(SignTrackConstants.ParamKeys.passengerId, baseParams.get("uid"));
        params.put(SignTrackConstants.ParamKeys.cityId, baseParams.get("city_id"));
        // 事件
        OmegaSDK.trackEvent(eventId, params);
    }

    //签约错误埋点
    public static void trackSignError(int channel, String errMsg) {
        String btn = ""; // 事件id
        // Channels other than WeChat, Alipay and code194 leave btn empty, so no event is sent.
        switch (channel) {
            case OpenSignCode.channelWechat:
                btn = SignTrackConstants.EventIds.wechatBindError;
                break;
            case OpenSignCode.channelAlipay:
                btn = SignTrackConstants.EventIds.alipayBindError;
                break;
            case OpenSignCode.code194:
                btn = SignTrackConstants.EventIds.wechatBindError;
                break;
        }
        if (!TextUtils.isEmpty(btn)) {
            Map<String, Object> extraParams = new HashMap<>();
            // 错误信息
            extraParams.put("errMsg", errMsg);
            OmegaSDK.trackEvent(btn, "", extraParams);
        }
    }
}

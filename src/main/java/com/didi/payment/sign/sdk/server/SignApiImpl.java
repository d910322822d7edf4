/*
 * Builds request parameter maps for sign operations and sends them through an RPC client created
 * once in the constructor. Each call starts from the base parameters for the stored context, adds
 * the channel and optional fields, and hands the map with the caller's listener to the client, so
 * results arrive asynchronously. Channel code194 additionally gets a scene value of 1 on sign,
 * cancel and poll requests.
 */
package com.didi.payment.sign.sdk.server;

import android.content.Context;
import android.text.TextUtils;

import com.didi.payment.base.utils.PayBaseParamUtil;
import com.didi.payment.base.utils.PayHostUtil;
import com.didi.payment.sign.sdk.open.code.OpenSignCode;
import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.RpcCallbacks;
import com.didichuxing.foundation.rpc.RpcManager;

import java.util.HashMap;

public class SignApiImpl implements SignApi {

    /**
     * Request key names; where a key shares its name with a method parameter, the code reaches the
     * key through the class name so the key string, not the argument, goes into the map.
     */
    public static final String bindType = "bind_type";
    public static final String signChannelAppId = "sign_channel_appid";

    public static final String signScene = "sign_scene";
    public static final String signSceneKey = "sign_scene";
    public static final String callbackParams = "callback_params";

    public static final String returnUrl = "return_url";
    public static final String channelId = "channel_id";
    public static final String actionType = "action_type";
    public static final String pollingTimes = "polling_times";
    private WithholdSignService rpcService;
    private Context context;

    public SignApiImpl(Context context) {
        this.context = context;
        // Falls back to a fixed default host when none is configured (null or empty), so the
        // client always gets a non-empty base URL.
        String hostUrl = PayHostUtil.getHost(context);
        if (TextUtils.isEmpty(hostUrl)) {
            hostUrl = "https://pay.example";
        }
        // 创建Rpc请求
        RpcManager rpcManager = new RpcManager(context);
        rpcService = rpcManager.createClient(WithholdSignService.class, hostUrl);
    }

    // 拼接请求参数
    private HashMap<String, Object> createParams() {
        // Every request starts from the base parameters for the stored context; keys added
        // afterwards overwrite any base entry with the same name.
        return PayBaseParamUtil.getRequestParams(context);
    }

    @Override
    public void getSignStatus(RpcCallbacks.Listener<SignStatus> listener) {
        HashMap<String, Object> params = createParams();
        rpcService.querySignInfo(params, listener);
    }

    @Override
    public void sign(int signType, int bindType, String signChannelAppId, String returnUrl, String callbackParams, RpcCallbacks.Listener<SignResult> listener) {
        HashMap<String, Object> params = createParams();
        params.put(SignApiImpl.bindType, bindType);
        params.put(SignApiImpl.channelId, signType);
        // Optional strings are sent only when non-null and non-empty, so the server never receives
        // an empty app id, return URL or callback params.
        if (!TextUtils.isEmpty(signChannelAppId)) {
            params.put(SignApiImpl.signChannelAppId, signChannelAppId);
        }
        if (!TextUtils.isEmpty(returnUrl)) {
            params.put(SignApiImpl.returnUrl, returnUrl);
        }
        // 渠道194需要传递场景值
        if (signType == OpenSignCode.code194) {
            params.put(SignApiImpl.signSceneKey, 1);
        }
        if (!TextUtils.isEmpty(callbackParams)) {
            params.put(SignApiImpl.callbackParams, callbackParams);
        }
        rpcService.requestSign(params, listener);
    }

    @Override
    public void cancelSign(int signType, int actionType, RpcCallbacks.Listener<SignCancelResult> listener) {
        HashMap<String, Object> params = createParams();
        params.put(SignApiImpl.channelId, signType);
        // Only a positive actionType is sent; zero or a negative value leaves the key out.
        if (actionType > 0) {
            params.put(SignApiImpl.actionType, actionType);
        }
        // 渠道194需要传递场景值
        if (signType == OpenSignCode.code194) {
            params.put(SignApiImpl.signSceneKey, 1);
        }
        rpcService.cancelSign(params, listener);
    }

    @Override
    public void pollSignStatus(int signType, int pollingTimes, int actionType, RpcCallbacks.Listener<SignStatus> listener) {
        HashMap<String, Object> params = createParams();
        params.put(SignApiImpl.channelId, signType);
        // pollingTimes is always sent, including zero, unlike actionType.
        params.put(SignApiImpl.pollingTimes, pollingTimes);
        if (actionType > 0) {
            params.put(SignApiImpl.actionType, actionType);
        }
        // 渠道194需要传递场景值
        if (signType == OpenSignCode.code194) {
            params.put(SignApiImpl.signSceneKey, 1);
        }
        rpcService.pollSignStatus(params, listener);
    }


}

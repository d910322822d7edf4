/*
 * Asynchronous server operations for signing: query status, start a sign, cancel it, and poll
 * status; each result is delivered to the given RPC listener instead of being returned.
 */
package com.didi.payment.sign.sdk.server;

import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.RpcCallbacks;

public interface SignApi {

    void getSignStatus(RpcCallbacks.Listener<SignStatus> listener);

    void sign(int signType, int bindType, String signChannelAppId, String returnUrl, String callbackParams, RpcCallbacks.Listener<SignResult> listener);

    void cancelSign(int signType, int actionType, RpcCallbacks.Listener<SignCancelResult> listener);

    void pollSignStatus(int signType, int pollingTimes, int actionType, RpcCallbacks.Listener<SignStatus> listener);

}

package com.didi.sdk.business.api.push.model;

import com.didi.sdk.business.api.push.DmcDiPushListener;
import com.didi.sdk.foundation.protobuf.UnifyReq;
import com.didichuxing.foundation.util.TypeResolver;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONObject;

/**
 * Wraps a push payload. The body is parsed with Gson into the type that TypeResolver resolves from
 * the listener, so the listener's type argument must be resolvable.
 */
public final class DmcMsg<T> {

    private static final String logPrefix = "DmcMsg -> ";

    public Integer requestId;
    public String msgId;
    public String msgType;
    public Integer businessId;
    public Integer expireTime;
    public String level;
    public String media;
    public T msgBody;

    public DmcMsg(UnifyReq req, DmcDiPushListener<T> listener) throws JsonParseException {
        requestId = req.id;
        msgId = req.msg_id;
        msgType = req.msg_type;
        businessId = req.business_id;
        expireTime = req.expire_time;
        level = req.level;
        media = req.media;
        // A malformed msg_body makes Gson throw JsonParseException, which escapes the constructor.
        msgBody = new Gson().fromJson(req.msg_body, TypeResolver.resolveType(listener));
    }

    /**
     * Only the body comes from the JSON object. Every header field gets a UnifyReq default or an
     * empty string, never a real value.
     */
    public DmcMsg(JSONObject object, DmcDiPushListener<T>listener) throws JsonParseException {
        requestId = UnifyReq.DEFAULT_ID;
        msgId = "";
        msgType = "";
        businessId = UnifyReq.DEFAULT_BUSINESS_ID;
        expireTime = UnifyReq.DEFAULT_EXPIRE_TIME;
        level = "";
        media = "";
        msgBody = new Gson().fromJson(object.toString(), TypeResolver.resolveType(listener));
    }

    /**
     * This annotation type is only a constant holder. Its fields are implicitly public static
     * final.
     */
    public @interface ErrorCode {
        /**order status error. order id**/
        int CODE_10034 = 10034;

        /**order has not paid, pls go to pay in my order**/
        int CODE_15000 = 15000;

        /**invoice push. no input order id**/
        int CODE_16000 = 16000;

        /**order has not confirmed, pls reconfirm**/
        int CODE_90000 = 90000;

        /**order has paid, thx.**/
        int CODE_90001 = 90001;

        /**you must pay for your order**/
        int CODE_10011 = 10011;

        /**the order is finished.**/
        int CODE_10061 = 10061;

        /**server inner error**/
        int CODE_990005 = 990005;

        /**the receiving Shuru does not exist, pls recheck it and resubmit.**/
        int CODE_991001 = 991001;

        /**submission failed. Invoice cannot be re-issued.**/
        int CODE_991002 = 991002;

        /**you have repeated requests.**/
        int CODE_991003 = 991003;

        /**the Shuru that you provide does not exist.**/
        int CODE_991004 = 991004;
    }
}

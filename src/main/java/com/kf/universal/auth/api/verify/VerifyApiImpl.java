/*
 * Turns each verification call into a parameter map and sends it through one of two remote service
 * proxies built once in the constructor. Identity and token calls go to the pay endpoint, and the
 * WeChat union id lookup goes to the common one. Shared public parameters come from CommonUtils
 * and are either merged into the top level of the map or nested under publicParam, depending on
 * the call. Results come back only through the listener.
 */
package com.kf.universal.auth.api.verify;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.foundation.rpc.eyntdtewuiiodrehfnvnnhbxq;
import com.didichuxing.foundation.rpc.eyntdtewuiiodrehfnvnxkjvs;
import com.kf.universal.auth.api.verify.bean.BindUrlBean;
import com.kf.universal.auth.api.verify.bean.IdentityBean;
import com.kf.universal.auth.api.verify.bean.UnionIdBean;
import com.kf.universal.auth.api.verify.bean.VerifyBean;
import com.kf.universal.base.utils.CommonUtils;

import java.util.HashMap;

public class VerifyApiImpl implements VerifyApi {

    public static final String PARAM_PARAMS = "params";

    public static final String PARAM_PUBLIC = "publicParam";

    public static final String PARAM_CALLER = "caller";

    public static final String PARAM_SOURCE = "source";

    public static final String PARAM_APP_SOURCE = "appSource";

    public static final String PARAM_BUSINESS_CHANNEL_LIST = "businessChannelList";

    public static final String PARAM_UNIFIED_PRODUCT_ID = "unifiedProductId";

    public static final String PARAM_TOKEN = "token";

    public static final String PARAM_CHANNEL_ID = "channel_id";

    public static final String PARAM_OP_TYPE = "op_type";

    public static final String PARAM_OPEN_ID = "open_id";

    public static final String PARAM_OPEN_KEY = "open_key";

    public static final String PARAM_AUTH_CODE = "auth_code";

    public static final String PARAM_PRICE = "price";

    public static final String PARAM_APP_ID = "app_id";

    public static final String PARAM_CODE = "code";

    public static final int OP_TYPE_OPEN_ID = 1;

    public static final int OP_TYPE_AUTH_CODE = 2;

    public static final int OP_TYPE_OPEN_KEY = 3;

    /**
     * Kept so that public parameters and the stored token can be fetched on each call.
     */
    private Context context;

    private ApiService payApi;

    private ApiService commonApi;

    /**
     * Builds both proxies from the same ApiService interface, so each call is resolved against the
     * base URL of the proxy it is made on.
     */
    public VerifyApiImpl(Context context) {
        this.context = context;
        payApi = new eyntdtewuiiodrehfnvnnhbxq(context).eyntdtewuiiodrehfnvnqyatxajav(ApiService.class,
                "https://pay.service.example/web_wallet/passenger/pay");
        commonApi = new eyntdtewuiiodrehfnvnnhbxq(context).eyntdtewuiiodrehfnvnqyatxajav(ApiService.class,
                "https://common.service.example");
    }

    private HashMap<String, Object> buildPublicParams() {
        return CommonUtils.getPublicParams(context);
    }

    @Override
    public void verify(eyntdtewuiiodrehfnvnxkjvs.eyntdtewuiiodrehfnvnqyatxajav_2<VerifyBean> listener) {
        // Yields a request whose token and appSource entries are null and whose unifiedProductId
        // is the string "0".
        verifyByToken(null, null, 0, false, 0, listener);
    }

    @Override
    public void verifyByToken(String appSource, String token, int unifiedProductId, boolean showToast,
                              int openWeChatVip, eyntdtewuiiodrehfnvnxkjvs.eyntdtewuiiodrehfnvnqyatxajav_2<VerifyBean> listener) {
        // Unlike the other calls, the public parameters form the base map here, so token,
        // unifiedProductId and appSource overwrite any public entry with the same key.
        HashMap<String, Object> params = buildPublicParams();
        params.put(PARAM_TOKEN, token);
        // Numbers are sent as strings, so 0 becomes "0" rather than being left out.
        params.put(PARAM_UNIFIED_PRODUCT_ID, String.valueOf(unifiedProductId));
        params.put(PARAM_APP_SOURCE, appSource);
        payApi.verifyByToken(params, listener);
    }

    @Override
    public void getBindUrl(int channelId, String openKey, eyntdtewuiiodrehfnvnxkjvs.eyntdtewuiiodrehfnvnqyatxajav_2<BindUrlBean> listener) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The openKey argument travels under the token key, next to the channel id as a string.
        params.put(PARAM_TOKEN, openKey);
        params.put(PARAM_CHANNEL_ID, String.valueOf(channelId));
        params.put(PARAM_PUBLIC, buildPublicParams());
        payApi.getBindUrl(params, listener);
    }

    @Override
    public void verifyIdentity(int channelId, String token, int unifiedProductId, int opType, String name,
                               eyntdtewuiiodrehfnvnxkjvs.eyntdtewuiiodrehfnvnqyatxajav_2<IdentityBean> listener) {
        HashMap<String, Object> params = new HashMap<String, Object>();

        params.put(PARAM_TOKEN, token);

        params.put(PARAM_CHANNEL_ID, String.valueOf(channelId));

        params.put(PARAM_UNIFIED_PRODUCT_ID, String.valueOf(unifiedProductId));

        // Maps opType to the field that carries the name argument. For example, opType 2 sends
        // op_type "2" and auth_code=name, while an unknown opType such as 0 leaves key empty and
        // neither field is sent.
        String key = "";
        switch (opType) {
            case OP_TYPE_OPEN_ID:
                key = PARAM_OPEN_ID;
                break;
            case OP_TYPE_AUTH_CODE:
                key = PARAM_AUTH_CODE;
                break;
            case OP_TYPE_OPEN_KEY:
                key = PARAM_OPEN_KEY;
                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(key)) {
            params.put(PARAM_OP_TYPE, String.valueOf(opType));
            params.put(key, name);
        }

        params.put(PARAM_PUBLIC, buildPublicParams());

        payApi.verifyIdentity(params, listener);
    }

    @Override
    public void checkIdentity(int channelId, int unifiedProductId, eyntdtewuiiodrehfnvnxkjvs.eyntdtewuiiodrehfnvnqyatxajav_2<IdentityBean> listener) {
        HashMap<String, Object> params = new HashMap<>();
        // The token is not an argument here; it is read from the value stored under the token key
        // for this context.
        params.put(PARAM_TOKEN, CommonUtils.getParam(context, PARAM_TOKEN));
        params.put(PARAM_CHANNEL_ID, String.valueOf(channelId));
        params.put(PARAM_UNIFIED_PRODUCT_ID, String.valueOf(unifiedProductId));
        params.put(PARAM_PUBLIC, buildPublicParams());
        payApi.checkIdentity(params, listener);
    }

    @Override
    public void getUnionId(String wxAppId, String authCode, eyntdtewuiiodrehfnvnxkjvs.eyntdtewuiiodrehfnvnqyatxajav_2<UnionIdBean> listener) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Sends a fixed source and caller with the app id and code to the common service, with no
        // public parameters.
        params.put(PARAM_CODE, authCode);
        params.put(PARAM_SOURCE, "weixin_mini");
        params.put(PARAM_CALLER, "pay_verify");
        params.put(PARAM_APP_ID, wxAppId);
        commonApi.getUnionId(params, listener);
    }
}

package com.didi.sdk.business.api;

import android.content.Context;
import android.content.pm.PackageManager;
import com.didi.unifylogin.api.LoginManager;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The params every request carries: the app's version and the device language, fixed at the
 * start, and the signed-in token and uid, read at each call.
 */
public final class CommonParams {

    private static final CommonParams INSTANCE = new CommonParams();

    private volatile String appVersion = "";
    private volatile String mainHost = "";
    private volatile String acceptHost = "";

    private CommonParams() { }

    public static CommonParams getInstance() {
        return INSTANCE;
    }

    public static CommonParams instance() {
        return INSTANCE;
    }

    public void init(Context context) {
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            appVersion = versionName != null ? versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            appVersion = "";
        }
    }

    /** The "host:port" of the app's main server, as the app's setting gives it. */
    public String mainHost() {
        return mainHost;
    }

    public void setMainHost(String host) {
        mainHost = host;
    }

    /** The "host:port" of the server that takes accepted orders, as the app's setting gives it. */
    public String acceptHost() {
        return acceptHost;
    }

    public void setAcceptHost(String host) {
        acceptHost = host;
    }

    /** A new map on each call. */
    public Map<String, Object> commonParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("appVersion", appVersion);
        params.put("lang", Locale.getDefault().toLanguageTag());
        params.put("token", LoginManager.getInstance().getToken());
        params.put("uid", LoginManager.getInstance().getUid());
        return params;
    }

    public Map<String, Object> getParams() {
        return commonParams();
    }
}

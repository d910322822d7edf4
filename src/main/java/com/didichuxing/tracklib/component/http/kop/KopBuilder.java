/*
 * Builds the signed, URL-encoded query string for a gateway request. Callers add query parameters
 * with put, and parameters that only feed the signature with putSignParam or addBody; then they
 * call build. build merges the query parameters into the signature map and hashes the app secret,
 * every key/value pair and the secret again with MD5. It then adds the result as the "sign" query
 * parameter and joins all query parameters as key=value pairs. Both maps are TreeMaps, so pairs
 * are always visited in sorted key order, which keeps the signature the same for the same inputs.
 * GatewayConfig must hold the app secret before build runs.
 */
package com.didichuxing.tracklib.component.http.kop;

import android.text.TextUtils;
import android.util.Log;

import com.didichuxing.tracklib.config.GatewayConfig;
import com.didichuxing.tracklib.util.Md5Utils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

public class KopBuilder {
    private static final String logTag = "KOPBuilder";
    public static final String appKeyParam = "appKey";
    public static final String tokenKey = "token";
    public static final String ttidKey = "ttid";
    public static final String appVersionKey = "appVersion";
    public static final String timestampKey = "timestamp";
    public static final String mobileTypeKey = "mobileType";
    public static final String osTypeKey = "osType";
    public static final String apiKey = "api";
    public static final String osVersionKey = "osVersion";
    public static final String hwIdKey = "hwId";
    public static final String apiVersionKey = "apiVersion";
    public static final String signKey = "sign";

    private Map<String, String> params = new TreeMap<>();
    private Map<String, String> signParams = new TreeMap<>();


    /**
     * Turns the public fields of body, including inherited ones from getFields, into a sorted
     * name-to-string map; a null body gives an empty map.
     */
    public static Map<String, String> fieldsToMap(Object body) {
        Map<String, String> temp = new TreeMap<>();
        if (body != null) {
            Field[] fields = body.getClass().getFields();
            for (Field field : fields) {
                field.setAccessible(true);
                int mod = field.getModifiers();
                // Static fields are skipped so that constants declared on the body never enter the
                // signature.
                if ((mod & Modifier.STATIC) > 0) {
                    continue;
                }
                else {
                    try {
                        Object value = field.get(body);
                        // ignore null values and field names starting with $
                        if (field.getName().startsWith("$") || (value == null)) {
                            continue;
                        }
                        // String.valueOf turns each value into text, so an int field holding 5 is
                        // stored as "5".
                        temp.put(field.getName(), String.valueOf(value));
                    } catch (Exception e) {
                        // A field that cannot be read is logged and left out; the remaining fields
                        // are still collected.
                        Log.e(logTag, "parseBodyEntryMap error," + e.getMessage());
                    }
                }
            }
        }
        return temp;
    }

    /**
     * 添加KOP请求参数
     * @param key 参数名称
     * @param value 参数值
     */
    public void put(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            Log.e(logTag, "put error, key is null");
            return;
        }

        String v;
        // Null or empty values are stored as "-1", so the key is still sent and signed; a repeated
        // key replaces the earlier value.
        if (TextUtils.isEmpty(value)) {
            v = "-1";
        } else {
            v = value;
        }
        params.put(key, v);
    }

    public void putSignParam(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            Log.e(logTag, "put error, key is null");
            return;
        }

        String v;
        if (TextUtils.isEmpty(value)) {
            v = "-1";
        }
        else {
            v = value;
        }
        signParams.put(key, v);
    }

    public String build() {
        if (params != null && !params.isEmpty()) {
            // The signature is computed before the join loop so that it is part of the output; it
            // is added after hashing, so it is not hashed itself.
            put(signKey, buildSign());
            StringBuilder con = new StringBuilder();

            for (Map.Entry<String, String> entry : params.entrySet()) {
                String value = "";
                try {
                    // If encoding fails, the pair is still written with an empty value.
                    value = URLEncoder.encode(entry.getValue(), "UTF-8");
                } catch (Exception e) {
                    Log.e(logTag, "buildUrl encode error, e = " + e.getMessage());
                }
                con.append(entry.getKey()).append("=")
                        .append(value).append("&");
            }
            // Drops the trailing "&". For example, {a=1, b="x y"} gives "a=1&b=x+y&sign=…",
            // because URLEncoder writes a space as "+".
            return con.toString().substring(0, con.toString().length() - 1);
        }
        // With no query parameters, no signature is computed and the result is empty.
        return "";
    }

    public void addBody(Object body) {
        if (body == null) {
            Log.i(logTag, "put error, buildSignMap body is null");
            return;
        }

        Map<String, String> kopParamMap = fieldsToMap(body);
        signParams.putAll(kopParamMap);
    }

    // sign = md5(secret + sorted key/value pairs + secret)
    private String buildSign() {
        // Query parameters overwrite signature-only parameters that have the same key.
        signParams.putAll(params);
        // With secret S and pairs {a=1, b=2}, the hashed text is "Sa1b2S".
        StringBuilder temp = new StringBuilder(GatewayConfig.getAppSecret());
        for (Map.Entry<String, String> entry : signParams.entrySet()) {
            temp.append(entry.getKey()).append(entry.getValue());
        }
        temp = temp.append(GatewayConfig.getAppSecret());

        String sign = "";
        try {
            // If hashing fails, the empty sign is returned and sent.
            sign = Md5Utils.digest(temp.toString().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Log.e(logTag, "buildSign md5 error", e);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sign;
    }
}

/*
 * Small string helpers: a leading integer, the part after the first '#', and the sid field of a
 * JSON body.
 */
package com.weltetor.didispeech.framework.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParseUtils {

    public static int parseLeadingInt(String str) {
        Pattern p = Pattern.compile("^-?(\\d+)");
        Matcher m = p.matcher(str);
        if (m.find()) {
            // group(0) keeps the minus, so "-42ms" gives 42 after abs and "ms42" gives -1; digits
            // past int range make parseInt throw.
            return Math.abs(Integer.parseInt(m.group(0)));
        }
        return -1;
    }

    public static String getSecondPart(String str) {
        return str.split("#")[1];
    }

    public static String extractSid(String body) {
        String sid = "";
        try {
            JSONObject jsonObject = new JSONObject(body);
            sid = jsonObject.optString("sid", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sid;
    }
}

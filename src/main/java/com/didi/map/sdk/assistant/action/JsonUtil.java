/*
 * Parses a JSON string into an instance of a given class using a new Gson object each call.
 */
package com.didi.map.sdk.assistant.action;

import com.google.gson.Gson;

public class JsonUtil {


    public static <T>  T fromJson(String str, Class<T> cls) {
        return new Gson().fromJson(str, cls);
    }


}

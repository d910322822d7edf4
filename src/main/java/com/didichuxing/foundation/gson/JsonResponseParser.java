package com.didichuxing.foundation.gson;

import com.didichuxing.foundation.codec.ResponseParser;
import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * Reads a JSON answer as the listener's type; named by an RPC method's {@code @Response}.
 */
public class JsonResponseParser implements ResponseParser {

    @Override
    public Object parse(InputStream in, Type type) {
        return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), type);
    }
}

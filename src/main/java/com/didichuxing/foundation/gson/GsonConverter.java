package com.didichuxing.foundation.gson;

import com.didichuxing.foundation.codec.RequestEncoder;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

/**
 * Encodes a request body as JSON; named by an RPC method's {@code @Decoder}.
 */
public class GsonConverter implements RequestEncoder {

    @Override
    public byte[] encode(Object body) {
        return new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
    }
}

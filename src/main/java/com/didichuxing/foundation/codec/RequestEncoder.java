package com.didichuxing.foundation.codec;

/**
 * Turns a request body into the bytes that are sent; named by an RPC method's
 * {@code @Serializer} or {@code @Decoder}.
 */
public interface RequestEncoder {

    byte[] encode(Object body);
}

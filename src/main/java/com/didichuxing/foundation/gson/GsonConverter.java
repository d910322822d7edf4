package com.didichuxing.foundation.gson;

/**
 * Encodes a request body as JSON; named by an RPC method's {@code @Decoder}. The encoding is
 * GsonSerializer's.
 */
public class GsonConverter extends GsonSerializer {
}

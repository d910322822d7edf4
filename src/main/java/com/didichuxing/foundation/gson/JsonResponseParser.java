package com.didichuxing.foundation.gson;

/**
 * Reads a JSON answer as the listener's type; named by an RPC method's {@code @Response}. The
 * parsing is GsonDeserializer's.
 */
public class JsonResponseParser extends GsonDeserializer {
}

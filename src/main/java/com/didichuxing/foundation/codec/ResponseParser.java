package com.didichuxing.foundation.codec;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

/**
 * Reads an answer's body as the given type; named by an RPC method's {@code @Converter} or
 * {@code @Response}.
 */
public interface ResponseParser {

    Object parse(InputStream in, Type type) throws IOException;
}

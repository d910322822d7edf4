package com.didichuxing.foundation.net.rpc.http;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * The body of an {@link HttpRpcResponse}, readable once.
 */
public class HttpEntity {

    private final ResponseBody body;

    HttpEntity(ResponseBody body) {
        this.body = body;
    }

    public InputStream getContent() throws IOException {
        return body.byteStream();
    }

    /** The length the server gave, or -1 when it gave none. */
    public long getContentLength() throws IOException {
        return body.contentLength();
    }
}

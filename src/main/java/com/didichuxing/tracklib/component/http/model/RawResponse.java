/*
 * Holds the raw bytes of a response body and a timestamp, both fixed at construction; the encoding
 * is set separately and is null until then.
 */
package com.didichuxing.tracklib.component.http.model;

public class RawResponse {
    private String encoding;
    private byte[] body;
    private long timestamp;

    public RawResponse(byte[] body, long timestamp) {
        this.body = body;
        this.timestamp = timestamp;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public byte[] getBody() {
        return body;
    }

    public long getTimestamp() {
        return timestamp;
    }
}

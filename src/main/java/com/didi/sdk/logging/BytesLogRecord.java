package com.didi.sdk.logging;

/**
 * Raw bytes for a tag's own file, written as they are.
 */
class BytesLogRecord extends LogPacket {
    private final byte[] bytes;

    BytesLogRecord(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public byte[] toBytes() {
        return bytes;
    }

    @Override
    public String getLine() {
        return null;
    }

    @Override
    public String getMessage() {
        return null;
    }

    @Override
    public String getThreadName() {
        return null;
    }
}

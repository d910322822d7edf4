package com.zenvinia.bucket.animation.io;

import java.io.ByteArrayOutputStream;

/**
 * Writes fields byte by byte into a growing buffer.
 */
public class StreamWriter extends ByteArrayOutputStream {

    public void writeByte(byte b) {
        write(b);
    }

    /** Leaves length bytes as zeros. */
    public void skip(int length) {
        write(new byte[length], 0, length);
    }
}

package com.zenvinia.bucket.animation.io;

import java.io.EOFException;
import java.io.IOException;

/**
 * Reads whole fields from a ByteSource.
 */
public class StreamReader {

    private final ByteSource byteSource;

    public StreamReader(ByteSource byteSource) {
        this.byteSource = byteSource;
    }

    /** Fills exactly len bytes of b from off; throws EOFException if the source ends first. */
    public int read(byte[] b, int off, int len) throws IOException {
        int done = 0;
        while (done < len) {
            int count = byteSource.read(b, off + done, len - done);
            if (count < 0) {
                throw new EOFException();
            }
            done += count;
        }
        return done;
    }
}

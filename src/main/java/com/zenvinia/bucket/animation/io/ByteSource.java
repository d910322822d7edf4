package com.zenvinia.bucket.animation.io;

import java.io.IOException;

/**
 * Bytes read in order, as an InputStream gives them: up to len bytes into b from off, the count
 * read, or -1 at the end.
 */
public interface ByteSource {

    int read(byte[] b, int off, int len) throws IOException;
}

/*
 * Reads little-endian integers and four-character chunk ids from a ByteSource through the
 * StreamReader base. Every read goes through one four-byte buffer per thread. The value is decoded
 * right after the buffer is filled, so no buffer is allocated per call.
 */
package com.zenvinia.bucket.webp.io;

import android.text.TextUtils;

import com.zenvinia.bucket.animation.io.ByteSource;
import com.zenvinia.bucket.animation.io.StreamReader;

import java.io.IOException;

public class LittleEndianReader extends StreamReader
{

    /**
     * Created lazily per thread by getThreadBuffer; four bytes is the largest read done here.
     */
    private static ThreadLocal<byte[]> threadBuffer = new ThreadLocal<>();

    protected static byte[] getThreadBuffer() {
        byte[] buf = threadBuffer.get();
        if (buf == null) {
            buf = new byte[4];
            threadBuffer.set(buf);
        }
        return buf;
    }

    public LittleEndianReader(ByteSource byteSource) {
        super(byteSource);
    }

    public int readUnsignedShort() throws IOException {
        byte[] buf = getThreadBuffer();
        read(buf, 0, 2);
        // Lowest byte first: bytes 0x34 0x12 give 0x1234.
        return (buf[0] & 0xFF) | ((buf[1] & 0xFF) << 8);
    }

    public int readUnsignedInt24() throws IOException {
        byte[] buf = getThreadBuffer();
        read(buf, 0, 3);
        return (buf[0] & 0xFF) | ((buf[1] & 0xFF) << 8) | ((buf[2] & 0xFF) << 16);
    }

    public int readInt() throws IOException {
        byte[] buf = getThreadBuffer();
        read(buf, 0, 4);
        // The fourth byte lands in the sign bit, so bytes FF FF FF FF give -1, not 4294967295.
        return (buf[0] & 0xFF) | ((buf[1] & 0xFF) << 8) | ((buf[2] & 0xFF) << 16) | ((buf[3] & 0xFF) << 24);
    }

    public int readChunkId() throws IOException {
        byte[] buf = getThreadBuffer();
        read(buf, 0, 4);
        return (buf[0] & 0xFF) | ((buf[1] & 0xFF) << 8) | ((buf[2] & 0xFF) << 16) | ((buf[3] & 0xFF) << 24);
    }

    public int readUnsigned24PlusOne() throws IOException {
        // The stored value is one below the real one, so 0 reads as 1 and the maximum 0xFFFFFF
        // reads as 16777216.
        int unsigned = readUnsignedInt24();
        unsigned++;
        return unsigned;
    }

    // Reads the next four bytes and compares them, lowest byte first, with the given four-character id.
    public boolean matchesChunkId(String chunkId) throws IOException {
        // An invalid id returns false before any bytes are consumed.
        if (TextUtils.isEmpty(chunkId) || chunkId.length() != 4) {
            return false;
        }
        int id = readChunkId();
        for (int i = 0; i < 4; ++i) {
            if ((id >> (i * 8) & 0xFF) != chunkId.charAt(i)) {
                return false;
            }
        }
        return true;
    }

}

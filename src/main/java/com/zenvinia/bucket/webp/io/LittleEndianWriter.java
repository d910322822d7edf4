/*
 * Writes integers and chunk ids lowest byte first through the StreamWriter base, mirroring
 * LittleEndianReader in the same package.
 */
package com.zenvinia.bucket.webp.io;

import android.text.TextUtils;

import com.zenvinia.bucket.animation.io.StreamWriter;

public class LittleEndianWriter extends StreamWriter
{

    public void writeShort(int value) {
        writeByte((byte) (value & 0xFF));
        writeByte((byte) ((value >> 8) & 0xFF));
    }

    /**
     * Only the low 24 bits are kept; 0x1234567 is written as 67 45 23.
     */
    public void write24Bit(int value) {
        writeByte((byte) (value & 0xFF));
        writeByte((byte) ((value >> 8) & 0xFF));
        writeByte((byte) ((value >> 16) & 0xFF));
    }

    public void writeInt(int value) {
        writeByte((byte) (value & 0xFF));
        writeByte((byte) ((value >> 8) & 0xFF));
        writeByte((byte) ((value >> 16) & 0xFF));
        writeByte((byte) ((value >> 24) & 0xFF));
    }

    /**
     * Counterpart of readUnsigned24PlusOne: a value of 1 is written as 00 00 00.
     */
    public void write24BitMinusOne(int value) {
        write24Bit(value - 1);
    }

    public void writeChunkId(String chunkId) {
        if (TextUtils.isEmpty(chunkId) || chunkId.length() != 4) {
            // An invalid id still takes up its four bytes.
            skip(4);
            return;
        }
        // Each char is cut to its low 8 bits, so only single-byte characters round-trip.
        writeByte((byte) (chunkId.charAt(0) & 0xFF));
        writeByte((byte) (chunkId.charAt(1) & 0xFF));
        writeByte((byte) (chunkId.charAt(2) & 0xFF));
        writeByte((byte) (chunkId.charAt(3) & 0xFF));
    }


}

/*
 * Converts raw little-endian 16-bit PCM bytes into samples, reads exact byte counts from streams
 * and from AudioRecord, and computes a volume level between 0 and 1. The read helpers loop until
 * the requested count arrives or the source signals end or error, pausing 5 ms after each read. A
 * source that returns 0 when empty, such as CircularPipe's input stream, is therefore polled at
 * that rate rather than spun.
 */
package com.weltetor.didispeech.framework.utils;

import android.media.AudioRecord;
import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * 音频处理的一些工具方法
 */
public class AudioUtils {

    /**
     * Each pair of bytes becomes one sample, low byte first: bytes 0x01, 0x02 give 0x0201 = 513.
     * With an odd length the last byte is ignored.
     */
    public static short[] toShortArray(byte[] data) {
        ShortBuffer buf = ByteBuffer.wrap(data)
                .order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        short[] audioShortData = new short[data.length / 2];
        buf.get(audioShortData);
        return audioShortData;
    }

    /**
     * Decodes only the first len bytes; wrap throws IndexOutOfBoundsException when len exceeds
     * data.length.
     */
    public static short[] toShortArrayWithLength(byte[] data, int len) {
        ShortBuffer buf = ByteBuffer.wrap(data, 0, len)
                .order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        short[] audioShortData = new short[len / 2];
        buf.get(audioShortData);
        return audioShortData;
    }


    /**
     * Returns the bytes actually read. This is less than numBytes when the stream ends or an
     * IOException is logged and swallowed; a zero-byte read does not end the loop.
     */
    public static final int readFully(InputStream in, byte[] data, int dataOffset, int numBytes) {
        int remain = numBytes;
        while (remain > 0) {
            int offset = dataOffset + (numBytes - remain);
            try {
                int read = in.read(data, offset, remain);
                if (read >= 0) {
                    SystemClock.sleep(5);
                    remain -= read;
                } else {
                    break;
                }
            } catch (IOException e) {
                SpeechLogger.error(" Io read is error==" + e.getMessage());
                break;
            }
        }
        return numBytes - remain;
    }

    /**
     * Uses the same loop as readFully, but a negative numBytes throws IndexOutOfBoundsException
     * and any IOException reaches the caller.
     */
    public static final int readFullyOrThrow(InputStream in, byte[] data, int dataOffset,
                                             int numBytes) throws IOException {
        int remain = numBytes;

        if (remain < 0)
            throw new IndexOutOfBoundsException();

        while (remain > 0) {
            int offset = dataOffset + (numBytes - remain);
            int read = in.read(data, offset, remain);
            if (read >= 0) {
                SystemClock.sleep(5);
                remain -= read;
            } else {
                break;
            }
        }
        return numBytes - remain;
    }

    public static final int readRecordFully(AudioRecord in, byte[] data, int dataOffset, int numBytes) throws IOException {
        int remain = numBytes;

        if (remain < 0)
            throw new IndexOutOfBoundsException();

        while (remain > 0) {
            int offset = dataOffset + (numBytes - remain);
            // AudioRecord.read returns a negative error code on failure, which ends the loop the
            // same way end of stream does.
            int read = in.read(data, offset, remain);
            if (read >= 0) {
                SystemClock.sleep(5);
                remain -= read;
            } else {
                break;
            }
        }
        return numBytes - remain;
    }

    public static float getVolumeLevel(byte[] data) {
        float level;

        if (data == null) return 0;
        if (data.length <= 10) return 0;

        short[] shortData = AudioUtils.toShortArray(data);
        // Computes RMS over at most 512 samples, taken from even indices only: 2048 bytes give
        // 1024 shorts, so sampleSize is 512 and indices 0, 2 … 1022 are used. A constant amplitude
        // of 5000 gives an RMS of 5000, which divides to 1.0, the clamp ceiling.
        int sampleSize = Math.min(shortData.length / 2, 512);
        if (sampleSize <= 0) return 0;
        double sum = 0;
        for (int i = 0; i < sampleSize; i++) {
            sum += shortData[2 * i] * shortData[2 * i];
        }
        level = (float) (Math.sqrt(sum / sampleSize) / 5000.0);
        if (level > 1.f) {
            level = 1.f;
        }
        return level;
    }

}

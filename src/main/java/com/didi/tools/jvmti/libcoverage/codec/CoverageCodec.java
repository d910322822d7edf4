/*
 * Converts coverage data between in-memory and byte forms: compress and decompress wrap zlib
 * deflate and inflate streams around byte arrays, serialize writes a string set with Java object
 * serialization, and serializeToBase64 feeds serialize's bytes into Android Base64. The methods
 * share no state; serialize's output is not compressed here.
 */
package com.didi.tools.jvmti.libcoverage.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public class CoverageCodec {

    public static byte[] compress(byte[] input) throws IOException {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        // The stream must be closed before the bytes are copied, because close finishes the
        // deflater and writes the trailing block and checksum; copying earlier would give a
        // truncated zlib stream.
        DeflaterOutputStream zlibStream = new DeflaterOutputStream(outStream);
        zlibStream.write(input);
        zlibStream.close();
        return outStream.toByteArray();
    }

    public static byte[] decompress(byte[] input) throws IOException {
        ByteArrayInputStream inputStream = new ByteArrayInputStream(input);
        InflaterInputStream zlibStream = new InflaterInputStream(inputStream);
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        // Reads in 4096-byte chunks until read returns -1, so the whole inflated result is held in
        // memory; corrupt input fails with an IOException.
        while ((read = zlibStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, read);
        }
        zlibStream.close();
        return outStream.toByteArray();
    }

    public static byte[] serialize(HashSet<String> data) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream
                = new ObjectOutputStream(byteArrayOutputStream);
        objectOutputStream.writeObject(data);
        // flush moves buffered object data into the byte array before it is copied.
        objectOutputStream.flush();
        return byteArrayOutputStream.toByteArray();
    }

    public static String serializeToBase64(HashSet<String> data) throws IOException {
        // NO_WRAP keeps the encoded text on one line with no newline characters.
        return android.util.Base64.encodeToString(serialize(data), android.util.Base64.NO_WRAP);
    }
}

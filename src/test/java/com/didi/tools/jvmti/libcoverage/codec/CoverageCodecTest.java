package com.didi.tools.jvmti.libcoverage.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;
import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.HashSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoverageCodecTest {

    @Test
    public void compressedBytesComeBackWhole() throws Exception {
        byte[] data = new byte[10000]; // more than one 4096-byte read
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i % 7);
        }
        byte[] packed = CoverageCodec.compress(data);
        assertTrue(packed.length < data.length);
        assertArrayEquals(data, CoverageCodec.decompress(packed));
    }

    @Test
    public void setReadsBackFromOneLineOfBase64() throws Exception {
        HashSet<String> methods = new HashSet<>();
        for (int i = 0; i < 40; i++) {
            methods.add("com.example.Class" + i + "#run");
        }
        String text = CoverageCodec.serializeToBase64(methods);
        assertFalse(text.contains("\n"));
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)))) {
            assertEquals(methods, in.readObject());
        }
    }
}

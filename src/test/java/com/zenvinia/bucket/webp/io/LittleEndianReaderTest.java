package com.zenvinia.bucket.webp.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import org.junit.Test;

public class LittleEndianReaderTest {

    @Test
    public void readsRiffHeaderFields() throws Exception {
        byte[] header = {'R', 'I', 'F', 'F', 0x10, 0, 0, 0, 'W', 'E', 'B', 'P', 0x0F, 0, 0};
        ByteArrayInputStream in = new ByteArrayInputStream(header);
        // a source that gives one byte a call
        LittleEndianReader reader = new LittleEndianReader((b, off, len) -> in.read(b, off, Math.min(len, 1)));
        assertFalse(reader.matchesChunkId("RIF"));
        assertTrue(reader.matchesChunkId("RIFF"));
        assertEquals(16, reader.readInt());
        assertTrue(reader.matchesChunkId("WEBP"));
        assertEquals(16, reader.readUnsigned24PlusOne());
        assertThrows(EOFException.class, reader::readInt);
    }
}

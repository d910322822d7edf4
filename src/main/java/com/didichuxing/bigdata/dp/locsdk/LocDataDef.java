package com.didichuxing.bigdata.dp.locsdk;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * The binary form of the location records' strings, and a Wi-Fi access point as scanned.
 */
public final class LocDataDef {

    private LocDataDef() {
    }

    /** The string's UTF-8 length in two bytes, then its bytes; null as empty. */
    public static void putString(String text, ByteBuffer buffer) {
        byte[] bytes = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
        buffer.putShort((short) bytes.length);
        buffer.put(bytes);
    }

    /** The bytes putString writes after the length. */
    public static int stringSize(String text) {
        return text == null ? 0 : text.getBytes(StandardCharsets.UTF_8).length;
    }

    /** A scanned access point. */
    public static class LocWifiInfo {
        public String bssid;
        public String ssid;
        public int level;
        public int frequency;
        public boolean connected;
    }
}

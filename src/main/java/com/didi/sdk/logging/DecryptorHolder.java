package com.didi.sdk.logging;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The writer of one tag's own file, {@code <log dir>/<tag>.log}, used while mmap is off: each
 * packet is appended in the order it is written.
 */
class DecryptorHolder {
    private static final Map<String, DecryptorHolder> WRITERS = new ConcurrentHashMap<>();

    private final String tag;

    private DecryptorHolder(String tag) {
        this.tag = tag;
    }

    static DecryptorHolder get(String tag) {
        return WRITERS.computeIfAbsent(tag, DecryptorHolder::new);
    }

    synchronized void write(LogPacket packet) {
        byte[] data;
        if (packet instanceof BytesLogRecord) {
            data = packet.toBytes();
        } else {
            String line = packet.getLine();
            if (line == null) {
                return;
            }
            data = (line + "\n").getBytes(StandardCharsets.UTF_8);
        }
        File dir = AppInfo.getSettings().getLogDir();
        File file = new File(dir, tag + ".log");
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(file, true)) {
            out.write(data);
        } catch (IOException e) {
            LogCacheManager.onWriteStatus(file.getPath(), -1);
        }
    }
}

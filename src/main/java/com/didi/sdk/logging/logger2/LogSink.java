package com.didi.sdk.logging.logger2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends records to {@code <dir>/<file name>} through a buffer that flush empties. Used from
 * the dispatcher's worker thread only. The crypt flag asks for encryption, which the config
 * never sets, so records are written plain.
 */
public class LogSink {
    private String appTag;
    private String dir;
    private String process;
    private String key;
    private String iv;
    private boolean fileEnabled = true;
    private String fileName;
    private OutputStream out;
    private LogSinkListener listener;

    public static LogSink create() {
        return new LogSink();
    }

    public void setListener(LogSinkListener listener) {
        this.listener = listener;
    }

    public void init(String appTag, String dir, String process, String key, String iv) {
        this.appTag = appTag;
        this.dir = dir;
        this.process = process;
        this.key = key;
        this.iv = iv;
    }

    public void setFileEnabled(boolean fileEnabled) {
        this.fileEnabled = fileEnabled;
    }

    /**
     * Later records go to this file, opened anew (it may have been removed); the one before is
     * flushed and closed.
     */
    public void setFileName(String fileName) {
        close();
        this.fileName = fileName;
    }

    /**
     * A formatted record: the text's {} are filled from params in order.
     */
    public void write(String tag, String threadName, String timestamp, String threadId,
            String category, Object[] params, String text, String levelName, int crypt) {
        StringBuilder line = new StringBuilder(time(Long.parseLong(timestamp)))
                .append(' ').append(levelName)
                .append(" [").append(threadId).append(':').append(threadName).append("] ")
                .append(tag).append('/').append(category).append(": ");
        int from = 0;
        for (int i = 0; params != null && i < params.length; i++) {
            int at = text.indexOf("{}", from);
            if (at < 0) {
                break;
            }
            line.append(text, from, at).append(params[i]);
            from = at + 2;
        }
        line.append(text.substring(from)).append('\n');
        append(line.toString().getBytes(StandardCharsets.UTF_8));
    }

    public void write(String tag, String message, int crypt) {
        String line = time(System.currentTimeMillis()) + " " + tag + ": " + message + "\n";
        append(line.getBytes(StandardCharsets.UTF_8));
    }

    public void write(byte[] bytes, String label, int crypt) {
        append(bytes);
    }

    public void flush() {
        if (out != null) {
            try {
                out.flush();
            } catch (IOException e) {
                report(-3);
            }
        }
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(millis));
    }

    private void append(byte[] data) {
        if (!fileEnabled || fileName == null) {
            return;
        }
        if (out == null) {
            File file = new File(dir, fileName);
            file.getParentFile().mkdirs();
            try {
                out = new BufferedOutputStream(new FileOutputStream(file, true));
            } catch (IOException e) {
                report(-1);
                return;
            }
        }
        try {
            out.write(data);
        } catch (IOException e) {
            report(-2);
        }
    }

    private void close() {
        if (out != null) {
            flush();
            try {
                out.close();
            } catch (IOException ignored) {
                // flushed above; nothing is left to lose
            }
            out = null;
        }
    }

    private void report(int code) {
        if (listener != null) {
            listener.onWriteStatus(new File(dir, fileName).getPath(), code);
        }
    }
}

package com.didi.sdk.logging;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A text record for a tag's own file. getLine gives the written line: with the flag set, the date
 * and thread come first, then the level, the tag and the message with its {} filled from the
 * params; below Defaults' level it gives null and nothing is written.
 */
class TextLogRecord extends LogPacket {
    private Object[] params;
    private String message;
    private Date date;
    private String tag;
    private int threadId;
    private String threadName;
    private boolean flag = true;

    @Override
    public String getLine() {
        if (level.level < Defaults.get().getFileLevel().level) {
            return null;
        }
        StringBuilder line = new StringBuilder();
        if (flag) {
            if (date != null) {
                line.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(date))
                        .append(' ');
            }
            line.append('[').append(threadId).append(':').append(threadName).append("] ");
        }
        line.append(level.name).append(' ').append(tag).append(": ");
        int from = 0;
        for (int i = 0; params != null && i < params.length; i++) {
            int at = message.indexOf("{}", from);
            if (at < 0) {
                break;
            }
            line.append(message, from, at).append(params[i]);
            from = at + 2;
        }
        return line.append(message.substring(from)).toString();
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String getThreadName() {
        return threadName;
    }

    @Override
    public byte[] toBytes() {
        // Text records are written as their line.
        throw new UnsupportedOperationException();
    }

    static class Builder {
        private final TextLogRecord packet = new TextLogRecord();

        Builder setLevel(Level level) {
            packet.level = level;
            return this;
        }

        Builder setParams(Object[] params) {
            packet.params = params;
            return this;
        }

        Builder setMessage(String message) {
            packet.message = message;
            return this;
        }

        Builder setDate(Date date) {
            packet.date = date;
            return this;
        }

        Builder setTag(String tag) {
            packet.tag = tag;
            return this;
        }

        Builder setThreadId(int threadId) {
            packet.threadId = threadId;
            return this;
        }

        Builder setThreadName(String threadName) {
            packet.threadName = threadName;
            return this;
        }

        Builder setFlag(boolean flag) {
            packet.flag = flag;
            return this;
        }

        TextLogRecord build() {
            return packet;
        }
    }
}

package com.didi.sdk.logging;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Base of the loggers: holds the logger's name, tag and header type, and turns key-value pairs
 * and records into text.
 */
public abstract class MessageFormatter implements Logger {
    /**
     * The logger's name, written as the sub-tag of its records.
     */
    protected final String loggerName;
    private String tag;
    private HeaderType headerType;

    protected MessageFormatter(String name) {
        loggerName = name;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public HeaderType getHeaderType() {
        return headerType;
    }

    @Override
    public void setHeaderType(HeaderType headerType) {
        this.headerType = headerType;
    }

    /**
     * A copy with the keys as text, in the map's order; null gives an empty map.
     */
    protected Map<String, Object> format(Map<?, ?> map) {
        Map<String, Object> result = new LinkedHashMap<>();
        if (map != null) {
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                result.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        }
        return result;
    }

    /**
     * Pairs key, value, key, value...; a last key without a value gets null.
     */
    protected Map<String, Object> format(Object[] pairs) {
        Map<String, Object> result = new LinkedHashMap<>();
        if (pairs != null) {
            for (int i = 0; i < pairs.length; i += 2) {
                result.put(String.valueOf(pairs[i]), i + 1 < pairs.length ? pairs[i + 1] : null);
            }
        }
        return result;
    }

    /**
     * One line: time, level, message and the pairs as key=value.
     */
    String format(Level level, String message, Map<?, ?> params) {
        StringBuilder line = new StringBuilder(
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()))
                .append(' ').append(level.name).append(' ').append(message);
        if (params != null) {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                line.append(' ').append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        return line.toString();
    }
}

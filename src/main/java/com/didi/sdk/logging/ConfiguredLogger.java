/*
 * Funnels the public level methods into three private paths: one for format arguments, one for a
 * Throwable and one for key-value maps. Each path first needs LogManager to be initialized, then
 * drops levels that are below both the console and file thresholds of the config. It then either
 * hands the call to LogCacheManager or builds a record for the tag's writer. The single-argument
 * info and logBytes skip the level filter.
 */
package com.didi.sdk.logging;

import android.text.TextUtils;
import android.util.Log;

import com.didi.sdk.logging.util.ParamChecks;
import com.didi.sdk.logging.util.ThreadNameUtil;

import java.util.Date;
import java.util.Map;

/**
 * Logger bound to one tag and one config. Each record goes to LogCacheManager when mmap is enabled,
 * otherwise to the writer that DecryptorHolder returns for the tag.
 */
class ConfiguredLogger extends MessageFormatter {
    /**
     * Its thresholds are read on every call, so the filter uses whatever the config returns at log
     * time.
     */
    private LoggerConfig config;
    /**
     * Selects the sink: it is passed to LogCacheManager and used as the DecryptorHolder key, while
     * queued records carry loggerName, which the constructor hands to the superclass.
     */
    private final String tag;

    ConfiguredLogger(String name, String tag, LoggerConfig config) {
        super(name);
        this.config = config;
        this.tag = tag;
    }


    /**
     * A level counts as enabled if it passes either threshold, since the two checks are ORed. With
     * a console threshold above INFO but a file threshold at or below it, isInfoEnabled returns
     * true. The other four checks follow the same pattern.
     */
    @Override
    public boolean isTraceEnabled() {
        return Level.TRACE.level >= config.getConsoleLevel().level
                || Level.TRACE.level >= config.getFileLevel().level;
    }

    @Override
    public boolean isDebugEnabled() {
        return Level.DEBUG.level >= config.getConsoleLevel().level
                || Level.DEBUG.level >= config.getFileLevel().level;
    }

    @Override
    public boolean isInfoEnabled() {
        return Level.INFO.level >= config.getConsoleLevel().level
                || Level.INFO.level >= config.getFileLevel().level;
    }

    @Override
    public boolean isWarnEnabled() {
        return Level.WARN.level >= config.getConsoleLevel().level
                || Level.WARN.level >= config.getFileLevel().level;
    }

    @Override
    public boolean isErrorEnabled() {
        return Level.ERROR.level >= config.getConsoleLevel().level
                || Level.ERROR.level >= config.getFileLevel().level;
    }

    @Override
    public void logBytes(byte[] bytes) {
        // Raw bytes skip the level filter, but nothing is written before LogManager is
        // initialized.
        if (!LogManager.isInitialized()) {
            return;
        }
        ParamChecks.checkBytes(bytes);
        // An empty array produces no record in either sink.
        if (bytes.length == 0) {
            return;
        }

        // Write directly when the mmap logger is active, otherwise queue a packet for this tag's writer.
        boolean mmapEnabled = LogCacheManager.getInstance().isMmapEnabled();
        if (mmapEnabled) {
            LogCacheManager.getInstance().log(bytes, tag);
        }else {
            // The queued record gets a copy, so later changes to the caller's array do not alter
            // it; the mmap branch passes the original array.
            DecryptorHolder.get(tag).write(new BytesLogRecord(bytes.clone()));
        }
    }


    /**
     * A Throwable-typed argument selects the private log overload that appends the stack trace,
     * not the varargs one.
     */
    @Override
    public void trace(String format, Throwable t) {
        log(Level.TRACE, format, t);
    }


    @Override
    public void debug(String format, Throwable t) {
        log(Level.DEBUG, format, t);
    }


    @Override
    public void info(String format, Throwable t) {
        log(Level.INFO, format, t);
    }


    @Override
    public void warn(String format, Throwable t) {
        log(Level.WARN, format, t);
    }


    @Override
    public void error(String format, Throwable t) {
        log(Level.ERROR, format, t);
    }

    // BEGIN (V)String msg, Object...args
    // args用于格式化msg内容


    @Override
    public void trace(String format, Object... args) {
        // In the format-argument group, trace and warn keep the plain name, but debug, info and
        // error use a 2 suffix, because their plain String, Object... signatures belong to the
        // key-value group below. So debug("x", a, b) is treated as key-value pairs, not as a
        // format call.
        log(Level.TRACE, format, args);
    }


    @Override
    public void debug2(String format, Object... args) {
        log(Level.DEBUG, format, args);
    }


    @Override
    public void info2(String format, Object... args) {
        log(Level.INFO, format, args);
    }


    @Override
    public void warn(String format, Object... args) {
        log(Level.WARN, format, args);
    }


    @Override
    public void error2(String format, Object... args) {
        log(Level.ERROR, format, args);
    }

    // END (V)String msg, Object...args


    @Override
    public void trace(String msg, Map<?, ?> map) {
        // Map variants go through logMap, which neither rejects an empty or null message nor
        // formats it with arguments.
        logMap(Level.TRACE, msg, format(map));
    }


    @Override
    public void debug(String msg, Map<?, ?> map) {
        logMap(Level.DEBUG, msg, format(map));
    }


    @Override
    public void info(String msg, Map<?, ?> map) {
        logMap(Level.INFO, msg, format(map));
    }


    @Override
    public void warn(String msg, Map<?, ?> map) {
        logMap(Level.WARN, msg, format(map));
    }


    @Override
    public void error(String msg, Map<?, ?> map) {
        logMap(Level.ERROR, msg, format(map));
    }

    // BEGIN (V)String msg, Object...params
    // 注意：params是键值对， 偶数


    @Override
    public void trace2(String msg, Object... params) {
        // This group mirrors the format group: trace and warn carry the 2 suffix while debug, info
        // and error keep the plain name, and params are turned into a map by format.
        logMap(Level.TRACE, msg, format(params));
    }


    @Override
    public void debug(String msg, Object... params) {
        logMap(Level.DEBUG, msg, format(params));
    }


    @Override
    public void info(String msg, Object... params) {
        logMap(Level.INFO, msg, format(params));
    }


    @Override
    public void warn2(String msg, Object... params) {
        logMap(Level.WARN, msg, format(params));
    }


    @Override
    public void error(String msg, Object... params) {
        logMap(Level.ERROR, msg, format(params));
    }
    // END (V)String msg, Object...params



    private void log(Level level, String msg, Object... args) {
        // The checks run in this order: initialization, then empty message, then level; a record
        // is dropped only when its level is below both the console and file thresholds.
        if (!LogManager.isInitialized()) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        if (level.level < config.getConsoleLevel().level
                && level.level < config.getFileLevel().level) {
            return;
        }

        boolean mmapEnabled = LogCacheManager.getInstance().isMmapEnabled();
        // The mmap path receives the unformatted message and args. The queued record stores them
        // too, along with the date, thread id and full thread name captured here on the caller's
        // thread.
        if (mmapEnabled) {
            LogCacheManager.getInstance().log(tag, loggerName, level, msg, args);
        }else {
            TextLogRecord packet = new TextLogRecord.Builder()
                    .setLevel(level)
                    .setParams(args)
                    .setMessage(msg)
                    .setDate(new Date())
                    .setTag(loggerName)
                    .setThreadId(android.os.Process.myTid())
                    .setThreadName(Thread.currentThread().getName())
                    .build();
            DecryptorHolder.get(tag).write(packet);
        }
    }

    private void log(Level level, String msg) {
        // The cast is needed, because an uncast null would match both the Throwable and Object...
        // overloads and fail to compile.
        log(level, msg, (Throwable) null);
    }

    private void log(Level level, String msg, Throwable t) {
        if (!LogManager.isInitialized()) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        if (level.level < config.getConsoleLevel().level
                && level.level < config.getFileLevel().level) {
            return;
        }

        // The stack trace is appended only after the level check, so filtered records never pay
        // for formatting it; the result is one message with the trace on the following lines.
        if (t != null) {
            msg += "\n" + Log.getStackTraceString(t);
        }

        boolean mmapEnabled = LogCacheManager.getInstance().isMmapEnabled();
        if (mmapEnabled) {
            LogCacheManager.getInstance().log(tag, loggerName, level, msg, null);
        }else {
            // Unlike the varargs path, this record has its thread name shortened by
            // ThreadNameUtil.abbreviate and sets no params.
            TextLogRecord packet = new TextLogRecord.Builder()
                    .setLevel(level)
                    .setDate(new Date())
                    .setTag(loggerName)
                    .setMessage(msg)
                    .setThreadId(android.os.Process.myTid())
                    .setThreadName(ThreadNameUtil.abbreviate(Thread.currentThread().getName(), 20, 4))
                    .build();
            DecryptorHolder.get(tag).write(packet);
        }
    }

    @Override
    public void info(String msg) {
        // This overload skips the level filter, so an INFO message is written even when both
        // thresholds are above INFO.
        if (!LogManager.isInitialized()) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        boolean mmapEnabled = LogCacheManager.getInstance().isMmapEnabled();
        if (mmapEnabled) {
            LogCacheManager.getInstance().log(tag, loggerName, Level.INFO, msg);
        }else {
            // The queued record uses the fixed tag "logging" instead of loggerName, sets the flag
            // to false and carries no date or thread fields.
            TextLogRecord packet = new TextLogRecord.Builder()
                    .setTag("logging")
                    .setLevel(Level.INFO)
                    .setMessage(msg)
                    .setFlag(false)
                    .build();
            DecryptorHolder.get(tag).write(packet);
        }
    }

    private void logMap(Level level, String title, Map<?, ?> map) {
        // There is no empty-title check here, unlike the text paths, and the caller has already
        // run format before the level is checked, so that cost is paid even for filtered records.
        if (!LogManager.isInitialized()) {
            return;
        }
        if (level.level < config.getConsoleLevel().level
                && level.level < config.getFileLevel().level) {
            return;
        }

        boolean mmapEnabled = LogCacheManager.getInstance().isMmapEnabled();
        if (mmapEnabled) {
            LogCacheManager.getInstance().log(map, tag, level, title);
        }else {
            // The record receives this logger as well as the level, title and map.
            FormattedLogRecord record = new FormattedLogRecord(this, level, title, map);
            DecryptorHolder.get(tag).write(record);
        }
    }
}

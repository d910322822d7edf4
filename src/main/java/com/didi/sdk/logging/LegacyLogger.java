/*
 * Keeps the old static, tag-first logging API callable: each overload takes its arguments and
 * returns at once, so old call sites compile and run but produce no log output. Nothing is checked
 * or stored, so null tags, messages, throwables or maps cause no exception, and the class holds no
 * state.
 */
package com.didi.sdk.logging;

import java.util.Map;

/**
 * @deprecated Every method is a no-op.
 */
@SuppressWarnings("unused")
@Deprecated
public class LegacyLogger {

    /**
     * The warn group covers six argument shapes: bare varargs, a message with format arguments, a
     * Throwable with or without a title, and a map with or without a title.
     */
    @SuppressWarnings("unused")
    public static void warn(String tag, Object... args) {
    }

    
    @SuppressWarnings("unused")
    public static void warn(String tag, String msg, Object... args) {
    }

    @SuppressWarnings("unused")
    public static void warn(String tag, Throwable err) {
    }

    @SuppressWarnings("unused")
    public static void warn(String tag, String title, Throwable err) {
    }

    @SuppressWarnings("unused")
    public static void warn(String tag, Map<?, ?> m) {
    }

    @SuppressWarnings("unused")
    public static void warn(String tag, String title, Map<?, ?> m) {
    }

    /**
     * wtf has only the two varargs shapes, with no Throwable or map overloads.
     */
    @SuppressWarnings("unused")
    public static void wtf(String tag, Object... args) {
    }

    @SuppressWarnings("unused")
    public static void wtf(String tag, String msg, Object... args) {
    }

    /**
     * error offers the same six shapes as warn.
     */
    @SuppressWarnings("unused")
    public static void error(String tag, Object... args) {
    }

    @SuppressWarnings("unused")
    public static void error(String tag, String msg, Object... args) {
    }

    @SuppressWarnings("unused")
    public static void error(String tag, Throwable err) {
    }

    @SuppressWarnings("unused")
    public static void error(String tag, String title, Throwable err) {
    }

    @SuppressWarnings("unused")
    public static void error(String tag, Map<?, ?> m) {
    }

    @SuppressWarnings("unused")
    public static void error(String tag, String title, Map<?, ?> m) {
    }

    /**
     * notice, alert, critical and fatal each have just the two varargs shapes.
     */
    @SuppressWarnings("unused")
    public static void notice(String tag, Object... args) {
    }

    @SuppressWarnings("unused")
    public static void notice(String tag, String msg, Object... args) {
    }

    @SuppressWarnings("unused")
    public static void alert(String tag, Object... args) {
    }

    @SuppressWarnings("unused")
    public static void alert(String tag, String msg, Object... args) {
    }

    @SuppressWarnings("unused")
    public static void critical(String tag, Object... args) {
    }

    @SuppressWarnings("unused")
    public static void critical(String tag, String msg, Object... args) {
    }

    @SuppressWarnings("unused")
    public static void fatal(String tag, Object... args) {
    }

    @SuppressWarnings("unused")
    public static void fatal(String tag, String msg, Object... args) {
    }

    /**
     * info matches the six shapes of warn; a call whose second argument is typed Throwable binds
     * to info(String, Throwable) rather than the varargs form.
     */
    @SuppressWarnings("unused")
    public static void info(String tag, Object... args) {
    }

    @SuppressWarnings("unused")
    public static void info(String tag, String msg, Object... args) {
    }

    @SuppressWarnings("unused")
    public static void info(String tag, Throwable err) {
    }

    @SuppressWarnings("unused")
    public static void info(String tag, String title, Throwable err) {
    }


    @SuppressWarnings("unused")
    public static void info(String tag, Map<?, ?> m) {
    }

    @SuppressWarnings("unused")
    public static void info(String tag, String title, Map<?, ?> m) {
    }

    /**
     * debug repeats the same six shapes, and its titled-map overload also has an empty body.
     */
    @SuppressWarnings("unused")
    public static void debug(String tag, Object... args) {
    }

    @SuppressWarnings("unused")
    public static void debug(String tag, String msg, Object... args) {
    }

    @SuppressWarnings("unused")
    public static void debug(String tag, Throwable err) {
    }

    @SuppressWarnings("unused")
    public static void debug(String tag, String title, Throwable err) {
    }

    @SuppressWarnings("unused")
    public static void debug(String tag, Map<?, ?> m) {
    }

    @SuppressWarnings("unused")
    public static void debug(String tag, String title, Map<?, ?> m) {

    }

    /**
     * trace, the last group, has the same six shapes as warn, error, info and debug.
     */
    @SuppressWarnings("unused")
    public static void trace(String tag, Object... args) {
    }

    @SuppressWarnings("unused")
    public static void trace(String tag, String msg, Object... args) {
    }

    @SuppressWarnings("unused")
    public static void trace(String tag, Throwable err) {
    }

    @SuppressWarnings("unused")
    public static void trace(String tag, String title, Throwable err) {
    }

    @SuppressWarnings("unused")
    public static void trace(String tag, Map<?, ?> m) {
    }

    @SuppressWarnings("unused")
    public static void trace(String tag, String title, Map<?, ?> m) {
    }
}

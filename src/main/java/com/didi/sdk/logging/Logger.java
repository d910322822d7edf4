/*
 * Declares the logging operations: error, warn, info, debug and trace each take format arguments,
 * a throwable or a map, plus a "2" variant and an enabled check, and every logger also has a
 * changeable tag and header type. Instances come from LogManager.getLogger, which builds a
 * ConfiguredLogger for a class name and tag and caches it weakly under the key className-tag.
 */
package com.didi.sdk.logging;

import java.util.Map;

public interface Logger {

    void info(String message);

    void info(String message, Object... args);

    void info2(String message, Object... args);

    void info(String message, Throwable throwable);

    void info(String message, Map<?, ?> map);

    boolean isInfoEnabled();

    String getTag();

    HeaderType getHeaderType();

    /**
     * The cache key in LogManager is fixed when the logger is created, so after setTag a getLogger
     * call with the new tag does not return this instance.
     */
    void setTag(String tag);

    void setHeaderType(HeaderType headerType);

    void warn(String message, Object... args);

    void warn(String message, Map<?, ?> map);

    void warn(String message, Throwable throwable);

    void warn2(String message, Object... args);

    boolean isWarnEnabled();

    void error(String message, Throwable throwable);

    void error(String message, Object... args);

    void error2(String message, Object... args);

    void error(String message, Map<?, ?> map);

    boolean isErrorEnabled();

    void debug(String message, Object... args);

    void debug(String message, Map<?, ?> map);

    void debug(String message, Throwable throwable);

    void debug2(String message, Object... args);

    boolean isDebugEnabled();

    void trace(String message, Object... args);

    void trace2(String message, Object... args);

    void trace(String message, Map<?, ?> map);

    void trace(String message, Throwable throwable);

    boolean isTraceEnabled();
    
    @Deprecated
    void logBytes(byte[] data);
}

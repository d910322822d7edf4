/*
 * Base for log records: it keeps the level and formatter, while subclasses render the bytes, line,
 * message and thread name.
 */
package com.didi.sdk.logging;

abstract class LogPacket {
    protected Level level;
    protected MessageFormatter logger;

    public Level getLevel() {
        return level;
    }

    public abstract byte[] toBytes();

    public abstract String getLine();
    public abstract String getMessage();
    public abstract String getThreadName();
}

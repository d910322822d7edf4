package com.didi.sdk.logging.logger2.action;

import android.text.TextUtils;

import com.didi.sdk.logging.Level;

/**
 * One job for the dispatcher's worker: a record to write, or a flush.
 */
public abstract class LoggerAction {
    public enum Action {
        WRITE_FORMAT, WRITE_BYTES, WRITE_MAP, WRITE_CONTENT, FLUSH
    }

    public String tag;
    public String threadName = Thread.currentThread().getName();
    private String subTag;
    private Level level;
    private String message;

    public abstract Action getAction();

    /**
     * A flush always runs; a record needs a tag to be written under.
     */
    public boolean isValid() {
        return getAction() == Action.FLUSH || !TextUtils.isEmpty(getTag());
    }

    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setSubTag(String subTag) {
        this.subTag = subTag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The tag, or the sub-tag when no tag is set.
     */
    public String getTag() {
        return TextUtils.isEmpty(tag) ? subTag : tag;
    }

    public String getThreadName() {
        return threadName;
    }
}

package com.didi.sdk.logging.logger2.action;

/**
 * A record whose text has {} filled from params when written.
 */
public class FormatAction extends LoggerAction {
    public long timestamp;
    public int pid;
    public int threadId;
    public Object[] params;
    /** The text given to setMessage. */
    public String format;
    /** The sub-tag. */
    public String category;

    @Override
    public Action getAction() {
        return Action.WRITE_FORMAT;
    }

    @Override
    public void setMessage(String message) {
        super.setMessage(message);
        format = message;
    }

    @Override
    public void setSubTag(String subTag) {
        super.setSubTag(subTag);
        category = subTag;
    }
}

package com.didi.sdk.logging.logger2.action;

/**
 * A record written as its message.
 */
public class SimpleLogAction extends LoggerAction {
    @Override
    public Action getAction() {
        return Action.WRITE_CONTENT;
    }
}

package com.didi.sdk.logging.logger2.action;

/**
 * Empties the sink's buffer into its file.
 */
public class FlushAction extends LoggerAction {
    @Override
    public Action getAction() {
        return Action.FLUSH;
    }
}

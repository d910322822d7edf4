package com.didi.sdk.logging.logger2.action;

/**
 * Raw bytes, written as they are.
 */
public class BytesAction extends LoggerAction {
    public byte[] bytes;

    @Override
    public Action getAction() {
        return Action.WRITE_BYTES;
    }
}

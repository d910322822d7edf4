package com.didi.sdk.logging.logger2;

public interface LogSinkListener {
    /**
     * @param path the file that failed
     * @param result a negative code: -1 open, -2 write, -3 flush
     */
    void onWriteStatus(String path, int result);
}

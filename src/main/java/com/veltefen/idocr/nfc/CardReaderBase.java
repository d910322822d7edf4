package com.veltefen.idocr.nfc;

/**
 * Ends a read: stores the result code, clears the reading flag and tells the SDK callback.
 */
public abstract class CardReaderBase {

    protected void onFailed(int code) {
        ReaderConfig.code = code;
        ReaderConfig.isReading = false;
        Logger.log("read failed " + code, Logger.DEBUG);
        if (ReaderConfig.sdkCallback != null) {
            ReaderConfig.sdkCallback.onFailed(code);
        }
    }
}

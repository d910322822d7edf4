package com.veltefen.idocr.sdk;

/**
 * The card-reading SDK's callback types.
 */
public class ReadCardSdk {

    /** Told the result code when a read fails. */
    public interface SdkCallback {
        void onFailed(int code);
    }
}

/*
 * Holder that cannot be instantiated, with only a private constructor.
 */
package com.didi.sdk.foundation.tts.config;

public final class TtsConfigHolder {

    private TtsConfigHolder() {
    }

}

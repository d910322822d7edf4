/*
 * Holder with no members; the private constructor prevents any instances.
 */
package com.didi.sdk.foundation.msg_audio_player.config;

public final class ConfigHolder {

    private ConfigHolder() {
    }
}

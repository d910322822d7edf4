package com.didi.nav.sdk.common.voice;

import com.didi.map.sdk.assistant.business.VoiceInfo;

/**
 * A navigation voice prompt: a text to speak, or a sound file.
 */
public class VoicePrompt extends VoiceInfo {

    public VoicePrompt(int type, String text, String path, String eventId) {
        super(type, text, path, eventId);
    }

    public VoicePrompt(String text) {
        super(text);
    }
}

/*
 * Holds one voice prompt: its text, an optional path and event id, two integer type fields and an
 * enabled flag. Only text and enabled can change after construction. The other fields are fixed by
 * whichever constructor is used.
 */
package com.didi.map.sdk.assistant.business;

public class VoiceInfo {
    private int type;
    private String text;
    private String path;
    private String eventId;
    private int voiceType;
    /**
     * No constructor sets this, so every instance starts disabled until setEnabled is called.
     */
    private boolean enabled;

    /**
     * Text-only prompt: type and voiceType stay 0, and path and eventId stay null.
     */
    public VoiceInfo(String text) {
        this.text = text;
    }

    /**
     * voiceType stays 0 with this constructor.
     */
    public VoiceInfo(int type, String text, String path, String eventId) {
        this.type = type;
        this.text = text;
        this.path = path;
        this.eventId = eventId;
    }

    public VoiceInfo(int type, String text, String path, String eventId, int voiceType) {
        this.type = type;
        this.text = text;
        this.path = path;
        this.eventId = eventId;
        this.voiceType = voiceType;
    }

    public int getType() {
        return type;
    }

    public int getVoiceType() {
        return voiceType;
    }

    public String getText() {
        return text;
    }

    public String getPath() {
        return path;
    }

    public String getEventId() {
        return eventId;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        // The enabled flag is left out of this text.
        return "(type:" + type + ", text:" + text + ", path:" + path + ", eventId:" + eventId + ", voiceType:" + voiceType + ")";
    }

    public  boolean isEnabled(){return  enabled;}

    public void setEnabled(boolean value ){
        enabled=value;
    }
}

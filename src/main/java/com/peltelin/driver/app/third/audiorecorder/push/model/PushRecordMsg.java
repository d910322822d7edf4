package com.peltelin.driver.app.third.audiorecorder.push.model;

/**
 * The body of the recording-media push (DMC 991004): a trip recording's id and the URL of its
 * uploaded media.
 */
public class PushRecordMsg {
    public String recordId;
    public String mediaUrl;

    @Override
    public String toString() {
        return "PushRecordMsg{recordId=" + recordId + ", mediaUrl=" + mediaUrl + "}";
    }
}

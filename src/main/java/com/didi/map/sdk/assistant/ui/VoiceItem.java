package com.didi.map.sdk.assistant.ui;

/**
 * One item that the voice assistant's view shows; a type only.
 */
public class VoiceItem {
}

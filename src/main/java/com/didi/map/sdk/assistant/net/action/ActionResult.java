package com.didi.map.sdk.assistant.net.action;

/**
 * The result of a voice action that a scene presenter is handed; a type only.
 */
public class ActionResult {
}

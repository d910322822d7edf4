package com.didi.map.sdk.assistant.business.scene;

/**
 * The options of the voice assistant's scenes.
 */
public class SceneOptions {

    /** The settings a scene is entered with; a type only. */
    public static class SceneConfig {
    }
}

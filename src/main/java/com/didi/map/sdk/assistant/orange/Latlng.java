package com.didi.map.sdk.assistant.orange;

/**
 * The position of a wake scene, as its host gives it; a type only.
 */
public class Latlng {
}

package com.didi.sdk.business.api;

/**
 * The map parts' API. MapProvider is the engine a map service runs on, a type only so far.
 */
public interface MapApi {

    interface MapProvider {
    }
}

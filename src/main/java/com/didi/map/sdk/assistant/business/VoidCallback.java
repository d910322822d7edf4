/*
 * Callback with one no-argument method, so a lambda can implement it.
 */
package com.didi.map.sdk.assistant.business;

public interface VoidCallback {
    void onTriggered();
}

/*
 * Callback contract for an action's failure with a type code, messages and progress.
 */
package com.didi.map.sdk.assistant;

public interface ActionCallback {
    void onFailure(Exception e, int type);

    void onMessage(String code, String msg);

    void onProgress(long time, long length);
}

/*
 * Lowercase string labels for connection kinds; interface fields are implicitly public, static and
 * final.
 */
package com.didichuxing.mas.sdk.quality.collect.ditest.agent.android.api.network;

public interface NetworkType {
    String NONE = "none";
    String WIFI = "wifi";
    String ETHERNET = "ethernet";
    String BLUETOOTH = "bluetooth";
    String CELLULAR = "cellular";
    String UNKNOWN = "unknown";
}

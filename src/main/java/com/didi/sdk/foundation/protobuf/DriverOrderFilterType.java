package com.didi.sdk.foundation.protobuf;

/**
 * The kinds of order filter the order protocol names; none is named by the app's filters yet.
 */
public enum DriverOrderFilterType {
}

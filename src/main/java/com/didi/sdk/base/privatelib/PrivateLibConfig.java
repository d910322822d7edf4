/*
 * Holds fixed compile-time constants for the library: empty-string placeholders, a -1 invalid-id
 * sentinel, a debug switch set off, and package and build labels.
 */
package com.didi.sdk.base.privatelib;

public final class PrivateLibConfig {

    public static final String EMPTY_VALUE = "";
    public static final String EMPTY_TAG = "";
    public static final int INVALID_ID = -1;

    public static final boolean DEBUG_ENABLED = false;

    public static final String PACKAGE_NAME = "com.didi.sdk.base.privatelib";

    //包类型, debug/release
    public static final String BUILD_TYPE = "release";

}

/*
 * Fixed build constants for this library: version code 1, version name "1.0", and a release build
 * with DEBUG false.
 */
package com.didichuxing.mas.sdk.quality.collect;

/**
 * SDK 构建信息
 */
public final class SdkInfo {
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE = "com.didichuxing.mas.sdk.quality.collect";
    public static final String BUILD_TYPE = "release";
}

package com.didi.map.sug;

/**
 * Configuration about current Build.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final boolean ENABLE_LOG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.didi.map.sug";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.96.004";
}

/*
 * Compile-time build metadata: identifiers, version name and code, build type and debug flag.
 * Callers inline these values when they compile.
 */
package com.didichuxing.security.models.doorgod;

public final class DoorgodBuildConfig {
  public static final String applicationId = "com.didichuxing.security.model.doorgod";

  /**
   * @deprecated holds the same value as {@link #applicationId}; use that instead.
   */
  @Deprecated
  public static final String legacyApplicationId = "com.didichuxing.security.model.doorgod";

  public static final String versionName = "1.0.4";
  public static final int versionCode = 1;
  public static final String buildType = "release";
  /**
   * Instances carry no data, because every member is static.
   */
  public DoorgodBuildConfig() {}

  public static final boolean debug = false;
  public static final String flavor = "";
}

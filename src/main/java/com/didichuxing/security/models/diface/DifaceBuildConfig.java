/*
 * Fixed build metadata: identifiers, version name and code, build type and debug flag. As
 * compile-time constants, callers embed their values.
 */
package com.didichuxing.security.models.diface;

public final class DifaceBuildConfig {
  public static final String applicationId = "com.didichuxing.security.model.diface";

  /**
   * @deprecated holds the same value as {@link #applicationId}; use that instead.
   */
  @Deprecated
  public static final String legacyApplicationId = "com.didichuxing.security.model.diface";

  public static final String versionName = "1.0.2";
  public static final int versionCode = 1;
  public static final String buildType = "release";
  /**
   * Instances carry no data, because every member is static.
   */
  public DifaceBuildConfig() {}

  public static final boolean debug = false;
  public static final String flavor = "";
}

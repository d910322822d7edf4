/*
 * Build constants: identifiers, version name and code, build type and debug flag. As compile-time
 * constants, they are inlined into callers.
 */
package com.didichuxing.security.models.carface;

public final class CarfaceBuildConfig {
  public static final String applicationId = "com.didichuxing.security.model.carface";

  /**
   * @deprecated holds the same value as {@link #applicationId}; use that instead.
   */
  @Deprecated
  public static final String legacyApplicationId = "com.didichuxing.security.model.carface";

  public static final String versionName = "1.0.9";
  public static final int versionCode = 1;
  public static final String buildType = "release";
  /**
   * Instances hold nothing, since every member is static.
   */
  public CarfaceBuildConfig() {}

  public static final boolean debug = false;
  public static final String flavor = "";
}

/*
 * Two string constants: a security tag and a preferences file name.
 */
package com.didi.safety.onesdk.common;

public class SecurityPrefs {
    public static final String SECURITY_TAG = "AccessSecurity";
    public static final String PREFS_FILE_NAME = "access_security_prefs";
}

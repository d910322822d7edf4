package com.didi.thirdpartylogin.base.model;

/**
 * The result a login provider hands to LoginCallback.onResult.
 */
public class LoginResult {
}

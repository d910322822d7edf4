/*
 * Receives a provider's outcome: a type and token on success, or a possibly null exception.
 */
package com.didi.thirdpartylogin.base;

import com.didi.thirdpartylogin.base.model.LoginResult;

public interface LoginCallback {

    void onResult(LoginResult result);

    void onFailure(final Exception e);

    void onSuccess(final String type, final String token);
}

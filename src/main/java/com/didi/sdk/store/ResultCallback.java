/*
 * Receives either a typed value on success or an int error code.
 */
package com.didi.sdk.store;

public interface ResultCallback<T> {
    void onSuccess(T value);

    void onError(int error);
}

package com.didi.sdk.foundation.net;

/**
 * The callback the carpool requests take: a NetRequestCallback under their name.
 */
public interface NetCallback<T> extends NetRequestCallback<T> {
}

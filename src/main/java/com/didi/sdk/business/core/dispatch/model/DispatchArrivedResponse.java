package com.didi.sdk.business.core.dispatch.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/** The answer to a dispatch arrived event. */
public class DispatchArrivedResponse extends BaseNetResponse {
}

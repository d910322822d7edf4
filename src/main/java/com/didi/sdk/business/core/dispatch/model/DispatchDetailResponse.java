package com.didi.sdk.business.core.dispatch.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/** The answer to a dispatch detail request. */
public class DispatchDetailResponse extends BaseNetResponse {
}

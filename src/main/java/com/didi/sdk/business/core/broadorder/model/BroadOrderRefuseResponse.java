package com.didi.sdk.business.core.broadorder.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/**
 * The order server's answer to a refuse.
 */
public class BroadOrderRefuseResponse extends BaseNetResponse {
}

package com.didi.sdk.business.core.broadorder.model;

/**
 * What a grab is sent with beside the order's id; the pages send none (null).
 */
public class BroadOrderGrabRequest {
}

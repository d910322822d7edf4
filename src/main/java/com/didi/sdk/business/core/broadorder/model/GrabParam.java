package com.didi.sdk.business.core.broadorder.model;

/**
 * A grab's request under the name the grab page uses.
 */
public class GrabParam extends BroadOrderGrabRequest {
}

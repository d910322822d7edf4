package com.didichuxing.bigdata.dp.locsdk;

/**
 * The key of an update request; two keys are equal only when they are the same key.
 */
public class RequestKey {
}

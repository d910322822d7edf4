package com.didichuxing.bigdata.dp.locsdk.trace.data;

/**
 * Where a fix came from.
 */
public enum ETraceSource {
    gps, flp, nlp
}

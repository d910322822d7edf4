/*
 * Public class with no fields or methods of its own.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

public class LocationMarker {
}

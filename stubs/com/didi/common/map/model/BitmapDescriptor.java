/* Stand-in for the common map SDK's marker image; a type only so far. */
package com.didi.common.map.model;

public final class BitmapDescriptor {
}

/* Stand-in for the map engine SDK's vendor enum: the map vendors callers choose from. */
package com.didi.common.map;

public enum MapVendor {
    GOOGLE, DIDI, DMAP_ONLY, TENCENT
}

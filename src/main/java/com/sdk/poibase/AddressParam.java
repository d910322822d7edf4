package com.sdk.poibase;

/**
 * The options an address page is opened with (see {@link PoiSelectParam}).
 */
public interface AddressParam<A, C> {
}

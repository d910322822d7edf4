package com.sdk.poibase;

/**
 * Told of changes to the common addresses (home, company); a type that the POI pages are handed.
 */
public interface CommonAddressCallback {
}

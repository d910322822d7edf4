package com.sdk.poibase;

/**
 * Told of a POI page's management actions; a type that the POI pages are handed.
 */
public interface ManagerCallback {
}

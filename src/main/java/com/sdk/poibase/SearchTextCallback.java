package com.sdk.poibase;

/**
 * Told of the text typed into a POI page's search box; a type that the POI pages are handed.
 */
public interface SearchTextCallback {
}

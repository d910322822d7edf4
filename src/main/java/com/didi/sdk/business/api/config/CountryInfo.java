package com.didi.sdk.business.api.config;

/**
 * The country the host app runs for; HostInfo hands it out. A type only: no part reads it yet.
 */
public class CountryInfo {
}

package com.sdk.poibase.model;

import java.io.Serializable;

/**
 * How the POI pages show the fixed pickup points; a type only.
 */
public class CommonAddressControlType implements Serializable {
}

package com.sdk.poibase.model.poi;

import java.io.Serializable;

/**
 * The station a POI page shows; a type only.
 */
public class StationInfo implements Serializable {
}

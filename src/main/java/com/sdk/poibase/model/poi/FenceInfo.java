package com.sdk.poibase.model.poi;

import java.io.Serializable;

/**
 * The recommended pickup fence a POI page shows; a type only.
 */
public class FenceInfo implements Serializable {
}

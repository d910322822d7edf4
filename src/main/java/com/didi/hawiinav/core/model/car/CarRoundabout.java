package com.didi.hawiinav.core.model.car;

/**
 * A roundabout on a route; the guidance items hold it as is.
 */
public class CarRoundabout {
}

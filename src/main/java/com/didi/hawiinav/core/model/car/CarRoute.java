package com.didi.hawiinav.core.model.car;

/**
 * A route the navigation engine plans; the guidance items hold it as is.
 */
public class CarRoute {
}

package com.didi.hawiinav.core.model.car;

/**
 * One link (road piece) of a route; the guidance items hold it as is.
 */
public class CarLink {
}

package com.didi.hawiinav.core.model.car;

/**
 * A fork on a route; the guidance items hold it as is.
 */
public class CarBranch {
}

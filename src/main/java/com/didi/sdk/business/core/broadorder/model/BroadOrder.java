package com.didi.sdk.business.core.broadorder.model;

/**
 * A broadcast order, as a new-order push brings it. The smallest form the order list needs (a type
 * it hands on); the broad-order parts give it its fields.
 */
public class BroadOrder {
}

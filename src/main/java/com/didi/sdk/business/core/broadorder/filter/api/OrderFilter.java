package com.didi.sdk.business.core.broadorder.filter.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a screen with what is done with the orders broadcast while it is shown.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface OrderFilter {
    OrderFilteringPolicy policy();
}

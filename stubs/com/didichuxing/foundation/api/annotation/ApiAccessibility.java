/* Stand-in for the foundation SDK's mark of an interface that other modules may call; it only marks. */
package com.didichuxing.foundation.api.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ApiAccessibility {
}

/* Stand-in for the service lookup SDK's mark of a provider class (see spi.ServiceLoader). */
package com.didichuxing.foundation.service.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceProvider {
    /** The services it provides. */
    Class<?>[] value();
}

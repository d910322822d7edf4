/* Stand-in: the mark of a provider class under the name some callers use (as ServiceProvider). */
package com.didichuxing.foundation.eyntdtewuiiodrehfnvnutfzwzf.eyntdtewuiiodrehfnvnqyatxajav;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface eyntdtewuiiodrehfnvnqyatxajav_2 {
    /** The services it provides. */
    Class<?>[] eyntdtewuiiodrehfnvnqyatxajav();
}

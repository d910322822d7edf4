/* Stand-in for the hybrid host's bridge annotation: the name a page calls the method under. */
package com.didi.onehybrid.jsbridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface eyntdtewuiiodrehfnvnqhtpdhtz {

    String eyntdtewuiiodrehfnvnqyatxajav();
}

/* Stand-in: the service lookup under the name some callers use; it is a spi.ServiceLoader. */
package com.didichuxing.foundation.eyntdtewuiiodrehfnvnutfzwzf;

import com.didichuxing.foundation.spi.ServiceLoader;

public class eyntdtewuiiodrehfnvnqyatxajav_2<S> extends ServiceLoader<S> {

    private eyntdtewuiiodrehfnvnqyatxajav_2(Class<S> service) {
        super(service);
    }

    /** ServiceLoader.load. */
    public static <S> eyntdtewuiiodrehfnvnqyatxajav_2<S> eyntdtewuiiodrehfnvnqyatxajav(Class<S> service) {
        return new eyntdtewuiiodrehfnvnqyatxajav_2<>(service);
    }

    /** ServiceLoader.get. */
    public S eyntdtewuiiodrehfnvnqyatxajav() {
        return get();
    }
}

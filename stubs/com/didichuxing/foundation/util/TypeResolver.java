/*
 * Stand-in for the foundation SDK's type helper (not served by any registry), on Guava's TypeToken:
 * the type a push listener's class gives DmcDiPushListener's type argument.
 */
package com.didichuxing.foundation.util;

import com.didi.sdk.business.api.push.DmcDiPushListener;
import com.google.common.reflect.TypeToken;
import java.lang.reflect.Type;

public final class TypeResolver {

    private TypeResolver() { }

    /** The listener's body type, e.g. Foo for a class implementing DmcDiPushListener&lt;Foo&gt;. */
    public static Type resolveType(DmcDiPushListener<?> listener) {
        return TypeToken.of(listener.getClass())
                .resolveType(DmcDiPushListener.class.getTypeParameters()[0]).getType();
    }
}

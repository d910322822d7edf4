package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.IToggle;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The remote toggles, under the name some callers use: hands on to ApolloServiceProvider.
 */
public final class ApolloToggleFactory {

    private static final ApolloToggleFactory INSTANCE = new ApolloToggleFactory();

    private ApolloToggleFactory() { }

    public static ApolloToggleFactory getInstance() {
        return INSTANCE;
    }

    /** The toggle now; onChanged gets it again each time the toggle table changes. */
    public IToggle getToggle(String name, Function1<? super IToggle, Unit> onChanged) {
        return ApolloServiceProvider.getInstance().get(name, onChanged);
    }
}

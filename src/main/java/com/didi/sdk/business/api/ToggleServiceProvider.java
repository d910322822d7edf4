package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.Toggle;
import com.didichuxing.apollo.sdk.eyntdtewuiiodrehfnvnftmombruv;
import kotlin.Unit;

/**
 * The remote toggles, under the name some callers use: hands on to ApolloServiceProvider. A toggle
 * the table does not hold is off, which is each caller's default.
 */
public final class ToggleServiceProvider {

    private static final ToggleServiceProvider INSTANCE = new ToggleServiceProvider();

    private ToggleServiceProvider() { }

    public static ToggleServiceProvider getInstance() {
        return INSTANCE;
    }

    public Toggle getToggle(String name, boolean defaultValue) {
        return (Toggle) ApolloServiceProvider.getInstance().get(name);
    }

    /** The toggle now; the callback gets it again each time the toggle table changes. */
    public Toggle getToggle(String name, boolean defaultValue, Callback callback) {
        return (Toggle) ApolloServiceProvider.getInstance().get(name, toggle -> {
            callback.onToggle((eyntdtewuiiodrehfnvnftmombruv) toggle);
            return Unit.INSTANCE;
        });
    }

    public interface Callback {
        void onToggle(eyntdtewuiiodrehfnvnftmombruv toggle);
    }
}

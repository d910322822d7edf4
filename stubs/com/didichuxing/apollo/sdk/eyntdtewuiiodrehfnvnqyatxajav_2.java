/* Stand-in: the toggle lookup under the name some callers use; hands on to ApolloSdk. */
package com.didichuxing.apollo.sdk;

public final class eyntdtewuiiodrehfnvnqyatxajav_2 {

    private eyntdtewuiiodrehfnvnqyatxajav_2() { }

    public static eyntdtewuiiodrehfnvnftmombruv eyntdtewuiiodrehfnvnqyatxajav(String name) {
        return ApolloSdk.getToggle(name);
    }

    public static eyntdtewuiiodrehfnvnftmombruv eyntdtewuiiodrehfnvnqyatxajav(String name, boolean allowIfAbsent) {
        return ApolloSdk.getToggle(name, allowIfAbsent);
    }
}

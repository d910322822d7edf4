/* Stand-in for the toggle SDK's observer of the first table load (see ApolloSdk). */
package com.didichuxing.apollo.sdk.observer;

public interface ApolloCacheObserver {
    void onCacheAlreadyLoaded();
}

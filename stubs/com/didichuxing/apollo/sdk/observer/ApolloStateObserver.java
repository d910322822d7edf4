/* Stand-in for the toggle SDK's observer of table changes (see ApolloSdk). */
package com.didichuxing.apollo.sdk.observer;

public interface ApolloStateObserver {
    void onStateChanged();
}

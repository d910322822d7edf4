package com.didi.sdk.business.core.broadorder.view.apollo;

/**
 * BroadOrderApollo under the grab page's name.
 */
public class ApolloSwitch extends BroadOrderApollo {
}

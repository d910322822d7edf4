package com.didi.sdk.business.core.broadorder.view.apollo;

import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import java.util.Map;

/**
 * BroadOrderEventDispatcher under the grab page's name; the event is the session's (the common
 * params it is given are the request's, not the event's).
 */
public class ApolloReporter {

    private static final ApolloReporter INSTANCE = new ApolloReporter();

    public static ApolloReporter getInstance() {
        return INSTANCE;
    }

    public void report(Map<String, Object> commonParams, BroadOrderStriveResult result) {
        BroadOrderEventDispatcher.getInstance().dispatch(BusinessApi.getInstance().getSessionId(), result);
    }
}

package com.didi.payment.server;

import com.didichuxing.foundation.rpc.RpcManagerTest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** Keeps the one answer a pay call gets, and whether it came on the main thread. */
public class PayListener<T> extends RpcManagerTest.Recorder<T> {

    /** The body of the last request the pay server got. */
    public static JSONObject lastBody() throws JSONException {
        return new JSONObject(last().body);
    }

    public static String lastPath() {
        return last().path;
    }

    private static PayServer.Request last() {
        List<PayServer.Request> requests = PayServer.getRequests();
        return requests.get(requests.size() - 1);
    }
}

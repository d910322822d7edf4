package com.didi.sdk.business.core.broadorder;

import com.didi.sdk.business.core.broadorder.model.BroadOrderGrabRequest;
import com.didi.sdk.business.core.broadorder.model.BroadOrderRefuseResponse;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.foundation.net.NetClient;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetRequestCallback;

/**
 * The order server's broadcast-order calls, on the main host: grab and refuse an order by its id
 * (oid), with the common params.
 */
public class BroadOrderRepository {

    static final String PATH_GRAB = "broadorder/grab";
    static final String PATH_REFUSE = "broadorder/refuse";

    /** Grabs the order; request is what the grab is sent with, none so far. */
    public void grab(String oid, BroadOrderGrabRequest request, NetRequestCallback<BroadOrderStriveResult> callback) {
        send(PATH_GRAB, oid, callback);
    }

    public void refuse(String oid, NetRequestCallback<BroadOrderRefuseResponse> callback) {
        send(PATH_REFUSE, oid, callback);
    }

    private static <T> void send(String path, String oid, NetRequestCallback<T> callback) {
        NetClient.getInstance().send(new NetRequest.Builder().path(path).param("oid", oid).build(), callback);
    }
}

package com.didichuxing.foundation.rpc;

import android.content.Context;

/**
 * The RPC manager under its second name.
 */
public class eyntdtewuiiodrehfnvnnhbxq extends RpcManager {

    public eyntdtewuiiodrehfnvnnhbxq(final Context context) {
        super(context);
    }

    public <T extends RpcCallbacks> T eyntdtewuiiodrehfnvnqyatxajav(final Class<T> clientClass, final String uri) {
        return createClient(clientClass, uri);
    }
}

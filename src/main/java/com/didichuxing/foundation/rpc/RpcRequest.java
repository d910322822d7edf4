/*
 * Defines a request as a named entity carrying a payload, a fluent builder that doubles as an
 * entity supplier, and a label-plus-data info pair.
 */
package com.didichuxing.foundation.rpc;

import java.lang.reflect.Method;

public interface RpcRequest extends RpcEntity {

    @Override
    String getName();

    Object getPayload();

    interface Builder extends RpcEntity.Supplier {

        @Override
        default RpcEntity get() {
            // Supplying an entity means building a request, so a builder fits wherever a supplier
            // is expected.
            return build();
        }

        Builder withName(String path);

        RpcRequest build();

        Builder withMethod(Class<? extends RpcCallbacks> propertyClass, Method accessMethod, Object... parameters);

        Builder withBody(Object body);

        Builder withClient(RpcClient<? extends RpcRequest, ? extends RpcResponse> client);
    }

    interface Info {

        String getLabel();

        Object getData();
    }
}

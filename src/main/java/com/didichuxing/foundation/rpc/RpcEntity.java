/*
 * A named entity with a descriptor, plus a supplier producing such entities.
 */
package com.didichuxing.foundation.rpc;

public interface RpcEntity {

    String getName();

    RpcDescriptor getDescriptor();

    interface Supplier<T extends RpcEntity> {

        T get();
    }
}

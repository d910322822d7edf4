/*
 * Exposes a name and a Version, and redeclares toString for implementers.
 */
package com.didichuxing.foundation.rpc;

import com.didichuxing.foundation.util.Version;

public interface RpcDescriptor {

    String getName();

    Version getVersion();

    @Override
    String toString();
}

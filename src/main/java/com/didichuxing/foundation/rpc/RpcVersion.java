package com.didichuxing.foundation.rpc;

/**
 * VERSION_NAME and the other fields are compile-time constants, so changing them requires
 * recompiling callers.
 */
public final class RpcVersion {

    /**
     * The group of the artifact.
     */
    public static final String GROUP_ID = "com.didichuxing.foundation";

    /**
     * The name of the artifact.
     */
    public static final String ARTIFACT_ID = "rpc";

    /**
     * The version of the library.
     */
    public static final String VERSION_NAME = "3.0.3-TO-RABBIT";
}

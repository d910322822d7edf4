/* Stand-in for the push channel SDK: the push server's host and port (see contrl.PushController). */
package com.didi.sdk.tpush.config;

public final class ServerAddress {

    private final String host;
    private final int port;

    public ServerAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }
}

package com.didiglobal.rabbit.stat;

import java.net.InetAddress;
import java.net.Proxy;

import okhttp3.CipherSuite;
import okhttp3.Connection;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Route;
import okhttp3.TlsVersion;

/**
 * The figures an {@link EventRecord} keeps of one attempt.
 */
public final class NetStats {

    private NetStats() {
    }

    public static class CallTime {
        /** Bytes of the request body sent, -1 when none was. */
        public final long sentBytes;

        public CallTime(final long sentBytes) {
            this.sentBytes = sentBytes;
        }
    }

    public static class HandshakeInfo {
        public final TlsVersion tlsVersion;
        public final CipherSuite cipherSuite;

        public HandshakeInfo(final Handshake handshake) {
            tlsVersion = handshake.tlsVersion();
            cipherSuite = handshake.cipherSuite();
        }
    }

    public static class ConnectionInfo {
        public final boolean reuse;
        public final Protocol protocol;
        public final InetAddress localAddress;
        public final InetAddress address;
        public final Proxy proxy;

        /** A route tried, with no connection made on it (yet). */
        public ConnectionInfo(final Proxy proxy, final Protocol protocol, final InetAddress address) {
            this.reuse = false;
            this.protocol = protocol;
            this.localAddress = null;
            this.address = address;
            this.proxy = proxy;
        }

        /** The connection a call got, new or reused. */
        public ConnectionInfo(final Connection connection, final boolean reuse) {
            final Route route = connection.route();
            this.reuse = reuse;
            this.protocol = connection.protocol();
            this.localAddress = connection.socket().getLocalAddress();
            this.address = route.socketAddress().getAddress();
            this.proxy = route.proxy();
        }
    }

    public static class RequestInfo {
        /** Bytes of the response body received, -1 when none was. */
        public final long receivedBytes;

        public RequestInfo() {
            this(-1L);
        }

        public RequestInfo(final long receivedBytes) {
            this.receivedBytes = receivedBytes;
        }
    }
}

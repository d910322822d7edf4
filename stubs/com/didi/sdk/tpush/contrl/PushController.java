/*
 * Stand-in for the push channel SDK (not served by any registry): the long-lived link to the push
 * server is a plain TCP socket to the configured address. start() opens it and reports 0 to the
 * connection listener; a failed connect reports CODE_CONNECT_FAILED, a close by the server
 * CODE_PEER_CLOSED (both among the codes that drop the link). stop() closes it without a report.
 * A start whose thread was interrupted while connecting drops its link unreported.
 * The message side: deliver(), the server's push, hands each message to the TPushListeners on the
 * main Looper.
 */
package com.didi.sdk.tpush.contrl;

import android.os.Handler;
import android.os.Looper;
import com.didi.sdk.tpush.IConnectionRspListener;
import com.didi.sdk.tpush.TPushListener;
import com.didi.sdk.tpush.config.ServerAddress;
import com.didi.sdk.tpush.config.TPushConfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PushController {

    public static final int CODE_CONNECTED = 0;
    public static final int CODE_CONNECT_FAILED = -9;
    public static final int CODE_PEER_CLOSED = -10;
    private static final int CONNECT_TIMEOUT_MS = 5000;

    private static final PushController INSTANCE = new PushController();

    private volatile TPushConfig config;
    private volatile IConnectionRspListener listener;
    private Socket socket;
    private final List<TPushListener> messageListeners = new CopyOnWriteArrayList<>();

    private PushController() { }

    public static PushController getInstance() {
        return INSTANCE;
    }

    public void init(TPushConfig config) {
        this.config = config;
    }

    public TPushConfig getConfig() {
        return config;
    }

    public void setConnectionRspListener(IConnectionRspListener listener) {
        this.listener = listener;
    }

    public void addTPushListener(TPushListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeTPushListener(TPushListener listener) {
        messageListeners.remove(listener);
    }

    /** The server side: pushes a message to each TPushListener, on the main Looper. */
    public void deliver(int msgType, int payloadType, byte[] payload) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (TPushListener listener : messageListeners) {
                listener.onMessage(msgType, payloadType, payload);
            }
        });
    }

    /** Opens the link, closing the one before; blocks until it is open or has failed. */
    public void start() {
        TPushConfig config = this.config;
        if (config == null) {
            throw new IllegalStateException("start before init");
        }
        stop();
        ServerAddress address = config.getServerAddress();
        Socket next = new Socket();
        try {
            next.connect(new InetSocketAddress(address.getHost(), address.getPort()), CONNECT_TIMEOUT_MS);
        } catch (IOException e) {
            config.getLogger().log("connect to " + address.getHost() + ":" + address.getPort() + " failed: " + e);
            closeQuietly(next);
            report(CODE_CONNECT_FAILED);
            return;
        }
        if (Thread.currentThread().isInterrupted()) {
            // a later start has given up on this one
            closeQuietly(next);
            return;
        }
        Socket previous;
        synchronized (this) {
            previous = socket;
            socket = next;
        }
        if (previous != null) {
            closeQuietly(previous);
        }
        config.getLogger().log("connected: " + config);
        report(CODE_CONNECTED);
        Thread reader = new Thread(() -> watch(next, config), "TPushLink");
        reader.setDaemon(true);
        reader.start();
    }

    /** Closes the link, if one is open; the listener is not told. */
    public void stop() {
        Socket current;
        synchronized (this) {
            current = socket;
            socket = null;
        }
        if (current != null) {
            closeQuietly(current);
        }
    }

    /** Reads the link until the server closes it; a link that stop() closed is not reported. */
    private void watch(Socket link, TPushConfig config) {
        try {
            InputStream in = link.getInputStream();
            byte[] buffer = new byte[1024];
            while (in.read(buffer) >= 0) {
                // the message side is not part of the link state
            }
        } catch (IOException e) {
            // closed
        }
        boolean wasCurrent;
        synchronized (this) {
            wasCurrent = socket == link;
            if (wasCurrent) {
                socket = null;
            }
        }
        closeQuietly(link);
        if (wasCurrent) {
            config.getLogger().log("link closed by the server");
            report(CODE_PEER_CLOSED);
        }
    }

    private void report(int code) {
        IConnectionRspListener current = listener;
        if (current != null) {
            current.onPushConnRspCode(code);
        }
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }
}

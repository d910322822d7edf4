package com.didichuxing.foundation.rpc;

import android.content.Context;
import android.net.Uri;

import com.didichuxing.foundation.net.UnsupportedSchemeException;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A manager of RPC clients.
 */
public class RpcManager {

    /** Key of the certificate verification setting; {@link #disableValue} is the value that turns it off. */
    public static final String certificateVerificationKey = "rpc.certificate.verification";

    public static final String disableValue = "disable";

    /** Host settings: a host that client URIs name, and the address its calls go to. */
    private static final Map<String, String> hostAddresses = new ConcurrentHashMap<>();

    /** Retrieve the Application for this RpcManager. */
    private final Context context;

    final RpcRouter router;

    /**
     * Instantiate a new RpcManager.
     *
     * @param context
     *         The context to specify app info
     */
    public RpcManager(final Context context) {
        // Keeping the application context means the manager never holds on to an Activity or other
        // short-lived context it was given.
        this.context = context.getApplicationContext();
        router = new RpcRouter(this.context);
    }

    /** Sends the calls of clients whose URI names host to address (scheme://host:port) instead. */
    public static void setHostAddress(final String host, final String address) {
        hostAddresses.put(host, address);
    }

    static String getHostAddress(final String host) {
        return hostAddresses.get(host);
    }

    /**
     * Returns the Application for this RpcManager.
     */
    public Context getContext() {
        return context;
    }

    /**
     * Construct a client for the specified scheme.
     *
     * @param uri
     *         The scheme of the client's target
     * @return created client
     * @throws UnsupportedSchemeException
     *         If scheme doesn't support on this device(MAY be OS or other reason)
     */
    public <T extends RpcClient<? extends RpcRequest, ? extends RpcResponse>> T createClient(final String uri)
            throws UnsupportedSchemeException {

        final Uri pUri = Uri.parse(uri + "://");
        // Unchecked cast: if the caller's T does not match the router's client type, the
        // ClassCastException shows up at the call site.
        return (T) router.createClient(pUri);
    }

    /**
     * Construct a callback type of client that can send RPC to the specified uri.
     *
     * @param uri
     *         The client will send RPC to the uri target
     * @return created client
     */
    public <T extends RpcCallbacks> T createClient(final Class<T> clientClass, final String uri) {
        // Here the whole string is parsed as a target URI, unlike the single-argument
        // createClient, which takes only a scheme.
        return createClient(clientClass, Uri.parse(uri), null);
    }

    public <T extends RpcCallbacks> T createClient(final Class<T> clientClass, final Uri uri) {

        return createClient(clientClass, uri, null);
    }

    @SuppressWarnings({"unchecked"})
    <T extends RpcCallbacks> T createClient(
            final Class<T> clientClass, final Uri uri, final Object rpcBody) {
        // Proxy requires clientClass to be an interface. Every call on the returned object goes to
        // RpcInvocationHandler.
        return (T) Proxy.newProxyInstance(
                clientClass.getClassLoader(),
                new Class[] {clientClass},
                new RpcInvocationHandler(this, clientClass, uri, rpcBody));
    }
}

/*
 * Holds process-wide network state in a lazily created singleton: listener registries,
 * configuration objects with fallbacks, and connection metadata. init hands the context to
 * bootstrap and runtime, starts a connectivity watcher and clears the shared connection pool;
 * destroy stops that watcher, so it needs a prior init. Setters for netConfig, configLoader,
 * retryPolicy and proxyConfig replace null with a DEFAULT or EMPTY instance, so their getters
 * never return null, and setting the loader also reloads NetSettings from it. Listener collections
 * are copied under their lock before use, so callbacks run without holding it.
 */
package jalmevia;

import android.content.Context;
import android.os.SystemClock;

import didihttp.ConnectionListener;
import didihttp.HttpConfig;
import didihttp.internal.connection.Connection;
import didihttp.internal.pool.ConnectionPool;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class NetworkManager {

    /**
     * Mutable record of one connection attempt's code, subcode and phase; -1 in each field means
     * unset, which the has methods test. Fields are volatile so a value written on one thread is
     * visible to readers on another.
     */
    public static class ConnectState {
        public static final int STATE_STARTED = 1;
        public static final int STATE_FINISHED = 2;

        private volatile int code = -1;
        private volatile int subCode = -1;
        private volatile int phase = -1;
        /**
         * Written only when the phase becomes STATE_FINISHED and left at 0 before that, so
         * getElapsedMs called earlier returns the whole time since boot.
         */
        private volatile long stateTimestamp;


        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public boolean hasCode() {
            return code != -1;
        }

        public int getSubCode() {
            return subCode;
        }

        public void setSubCode(int subCode) {
            this.subCode = subCode;
        }

        public boolean hasSubCode() {
            return subCode != -1;
        }

        public int getPhase() {
            return phase;
        }

        public void setPhase(int phase) {
            this.phase = phase;
            // Only the finished phase stamps the time; moving back to STATE_STARTED keeps the
            // earlier finish timestamp.
            if (this.phase == STATE_FINISHED) {
                stateTimestamp = SystemClock.elapsedRealtime();
            }
        }

        public boolean hasPhase() {
            return phase != -1;
        }

        // Time since the phase was last set to STATE_FINISHED.
        public long getElapsedMs() {
            return SystemClock.elapsedRealtime() - stateTimestamp;
        }
    }

    /**
     * Supplies the current ConnectState; kept through setSourceProvider and null until one is set.
     */
    public interface StateSource {
        ConnectState getState();
    }


    /**
     * Guarded by listenersLock; being a set, adding the same listener twice keeps one entry,
     * unlike the list-based registries below.
     */
    private HashSet<ConnectionListener> connectionListeners = new HashSet<>();
    private Lock listenersLock = new ReentrantLock();

    private volatile HttpConfig httpConfig;
    private String sdkVersion;
    private NetConfig netConfig = NetConfig.DEFAULT;
    private ConfigLoader configLoader = ConfigLoader.EMPTY;

    private Transport retryPolicy = Transport.DEFAULT;
    private ProxyConfig proxyConfig = ProxyConfig.DEFAULT;
    private NetSettings netSettings = NetSettings.EMPTY;


    /**
     * Lists allow duplicates, so a listener added twice is notified twice, and one remove call
     * drops only its first entry.
     */
    private final List<NetworkListener> stateListeners = new ArrayList<>();
    private final List<RequestListener> requestListeners = new ArrayList<>();

    private StateSource sourceProvider;

    private ConnectivityWatcher connectivityWatcher;
    private Connection activeConnection = null;

    private Prioritized priority = null;

    /**
     * -1 until setNetType is called; volatile so readers on other threads see the latest value.
     */
    private volatile int netType = -1;
    private boolean enabled = true;

    /**
     * The JVM initializes this holder class once, on the first call to getInstance, under its
     * class-initialization lock, so a single instance is created without explicit locking.
     */
    private static class SingletonHolder {
        private static final NetworkManager INSTANCE = new NetworkManager();
    }

    public static NetworkManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private NetworkManager() {
    }

    /**
     * Bootstrap and runtime receive the context, the watcher is created and started, and only then
     * is the shared connection pool cleared.
     */
    public void init(Context context) {
        NetworkBootstrap.INSTANCE.init(context);
        connectivityWatcher = new ConnectivityWatcher(context);
        connectivityWatcher.start();
        NetworkRuntime.getInstance().init(context);
        ConnectionPool.getInstance().clear();
    }

    /**
     * Throws NullPointerException if init was never called or destroy already ran, because the
     * watcher is nulled here.
     */
    public void destroy() {
        connectivityWatcher.stop();
        connectivityWatcher = null;
    }

    public ConnectivityWatcher getConnectivityWatcher() {
        return connectivityWatcher;
    }


    public void addConnectionListener(ConnectionListener connectionListener) {
        listenersLock.lock();
        try {
            connectionListeners.add(connectionListener);
        } finally {
            listenersLock.unlock();
        }
    }

    public void removeConnectionListener(ConnectionListener connectionListener) {
        listenersLock.lock();
        try {
            connectionListeners.remove(connectionListener);
        } finally {
            listenersLock.unlock();
        }
    }

    /**
     * Returns a copy taken under the lock, so callers can iterate it while other threads add or
     * remove listeners.
     */
    public Collection<ConnectionListener> getConnectionListeners() {
        listenersLock.lock();
        try {
            return new HashSet<>(connectionListeners);
        } finally {
            listenersLock.unlock();
        }
    }


    public void addStateListener(NetworkListener listener) {
        synchronized (stateListeners) {
            stateListeners.add(listener);
        }
    }

    public void removeStateListener(NetworkListener listener) {
        synchronized (stateListeners) {
            stateListeners.remove(listener);
        }
    }

    /**
     * Snapshot under the monitor, then call each listener outside it, so a listener can remove
     * itself during its callback without a ConcurrentModificationException and slow callbacks do
     * not block registration.
     */
    public void notifyStateListeners(NetworkListener.StateEvent event) {
        List<NetworkListener> listeners;
        synchronized (stateListeners) {
            listeners = new ArrayList<>(stateListeners);
        }
        for (NetworkListener listener : listeners) {
            listener.onStateChanged(event);
        }
    }

    public void addRequestListener(RequestListener listener) {
        synchronized (requestListeners) {
            requestListeners.add(listener);
        }
    }

    public void removeRequestListener(RequestListener listener) {
        synchronized (requestListeners) {
            requestListeners.remove(listener);
        }
    }

    /**
     * Same snapshot-then-notify pattern as state events; an exception thrown by one listener
     * propagates and stops delivery to the rest.
     */
    public void notifyRequestListeners(RequestListener.RequestEvent event) {
        List<RequestListener> listeners;
        synchronized (requestListeners) {
            listeners = new ArrayList<>(requestListeners);
        }
        for (RequestListener listener : listeners) {
            listener.onRequestEvent(event);
        }
    }


    public NetSettings getNetSettings() {
        return netSettings;
    }

    /**
     * A missing "cfg" entry yields new NetSettings(""). An invalid node keeps the current
     * settings. Any exception resets them to EMPTY.
     */
    private void loadNetSettings() {
        final String name = "net_config_expr";
        try {
            // Reads the fixed key net_config_expr; with ConfigLoader.EMPTY the node is invalid, so
            // the current settings stay unchanged.
            final ConfigLoader.ConfigNode node = configLoader.load(name);
            if (node.isValid()) {
                final String cfg = node.getSection().getOrDefault("cfg", "");
                netSettings = new NetSettings(cfg);
            }
        } catch (Exception e) {
            netSettings = NetSettings.EMPTY;
        }
    }

    public void setNetConfig(NetConfig netConfig) {
        this.netConfig = netConfig != null ? netConfig : NetConfig.DEFAULT;
    }

    /**
     * The settings reload runs synchronously, so NetSettings reflects the new loader when this
     * returns; passing null installs EMPTY, which leaves the previous settings in place.
     */
    public void setConfigLoader(ConfigLoader configLoader) {
        this.configLoader = configLoader != null ? configLoader : ConfigLoader.EMPTY;
        loadNetSettings();
    }

    public NetConfig getNetConfig() {
        return netConfig;
    }

    public ConfigLoader getConfigLoader() {
        return configLoader;
    }

    public Transport getRetryPolicy() {
        return retryPolicy;
    }

    public void setRetryPolicy(Transport retryPolicy) {
        this.retryPolicy = retryPolicy != null ? retryPolicy : Transport.DEFAULT;
    }

    public ProxyConfig getProxyConfig() {
        return proxyConfig;
    }

    public void setProxyConfig(ProxyConfig proxyConfig) {
        this.proxyConfig = proxyConfig != null ? proxyConfig : ProxyConfig.DEFAULT;
    }

    public HttpConfig getHttpConfig() {
        return httpConfig;
    }

    /**
     * Stored as given with no fallback, so getHttpConfig returns null until a config is set.
     */
    public void setHttpConfig(HttpConfig httpConfig) {
        this.httpConfig = httpConfig;
    }

    public StateSource getSourceProvider() {
        return sourceProvider;
    }

    public void setSourceProvider(StateSource sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public int getNetType() {
        return netType;
    }

    public void setNetType(int netType) {
        this.netType = netType;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    /**
     * Enabled by default; this class stores the flag but does not read it itself.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * True for the IPv6 or Dual stack; any other value, including null, fails both comparisons and
     * gives false.
     */
    public boolean isIPv6Capable() {
        LocalIPStack localIPStack = getProxyConfig().getLocalIPStack();
        return localIPStack == LocalIPStack.IPv6 || localIPStack == LocalIPStack.Dual;
    }

    public void setActiveConnection(Connection activeConnection) {
        this.activeConnection = activeConnection;
    }

    public Connection getActiveConnection() {
        return activeConnection;
    }

    /**
     * Stored as given; null is the initial value and is accepted.
     */
    public void setPriority(Prioritized priority) {
        this.priority = priority;
    }

    public Prioritized getPriority() {
        return priority;
    }
}

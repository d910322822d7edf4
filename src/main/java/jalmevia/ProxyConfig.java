package jalmevia;

/**
 * The proxy settings, with the IP stack of the local network; {@link #DEFAULT}, the default,
 * is IPv4 only.
 */
public class ProxyConfig {

    public static final ProxyConfig DEFAULT = new ProxyConfig(LocalIPStack.IPv4);

    private final LocalIPStack localIPStack;

    public ProxyConfig(final LocalIPStack localIPStack) {
        this.localIPStack = localIPStack;
    }

    public LocalIPStack getLocalIPStack() {
        return localIPStack;
    }
}

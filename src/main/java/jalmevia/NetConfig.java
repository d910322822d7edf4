package jalmevia;

/**
 * The network settings; {@link #DEFAULT} is the default.
 */
public class NetConfig {

    public static final NetConfig DEFAULT = new NetConfig();
}

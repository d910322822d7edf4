package jalmevia;

/**
 * The settings expression loaded from the "net_config_expr" config; {@link #STATE_CLOSED} when
 * none could be loaded.
 */
public class NetSettings {

    public static final NetSettings STATE_CLOSED = new NetSettings("");

    public final String expr;

    public NetSettings(final String expr) {
        this.expr = expr;
    }
}

package jalmevia;

/**
 * The settings expression loaded from the "net_config_expr" config; {@link #EMPTY} when
 * none could be loaded.
 */
public class NetSettings {

    public static final NetSettings EMPTY = new NetSettings("");

    public final String expr;

    public NetSettings(final String expr) {
        this.expr = expr;
    }
}

package jalmevia;

import android.content.Context;

/**
 * The network layer's run-time state; {@link #init} keeps the application context.
 */
public final class NetworkRuntime {

    private static final NetworkRuntime INSTANCE = new NetworkRuntime();

    private Context context;

    private NetworkRuntime() {
    }

    public static NetworkRuntime getInstance() {
        return INSTANCE;
    }

    public void init(final Context context) {
        this.context = context.getApplicationContext();
    }
}

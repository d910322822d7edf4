package jalmevia;

import android.content.Context;

/**
 * The first step of {@link NetworkManager#init}: keeps the application context.
 */
public enum NetworkBootstrap {
    INSTANCE;

    private Context context;

    public void init(final Context context) {
        this.context = context.getApplicationContext();
    }
}

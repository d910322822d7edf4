package jalmevia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Follows the device's connectivity: on each change it sets {@link NetworkManager}'s net type and
 * tells its state listeners.
 */
public class ConnectivityWatcher extends BroadcastReceiver {

    private final Context context;

    public ConnectivityWatcher(final Context context) {
        this.context = context.getApplicationContext();
    }

    public void start() {
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void stop() {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        final int netType = info != null && info.isConnected() ? info.getType() : -1;
        final NetworkManager networkManager = NetworkManager.getInstance();
        networkManager.setNetType(netType);
        networkManager.notifyStateListeners(new NetworkListener.StateEvent(netType));
    }
}

package jalmevia;

/**
 * Told of each connectivity change, through {@link NetworkManager#addStateListener}.
 */
public interface NetworkListener {

    void onStateChanged(StateEvent event);

    class StateEvent {
        /** The ConnectivityManager type of the active network, -1 when there is none. */
        public final int netType;

        public StateEvent(final int netType) {
            this.netType = netType;
        }
    }
}

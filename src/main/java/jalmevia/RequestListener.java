package jalmevia;

/**
 * Told of request events, through {@link NetworkManager#addRequestListener}.
 */
public interface RequestListener {

    void onRequestEvent(RequestEvent event);

    class RequestEvent {
    }
}

package jalmevia;

/**
 * The IP versions the device's network has.
 */
public enum LocalIPStack {
    IPv4,
    IPv6,
    Dual
}

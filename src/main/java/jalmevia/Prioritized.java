/*
 * Exposes an integer rank; NetworkManager holds one instance through setPriority.
 */
package jalmevia;

public interface Prioritized {

    int getRank();

}

// Stand-in for the didihttp client's connection listener (that client is not part of this app).
package didihttp;

public interface ConnectionListener {
}

// Stand-in for the didihttp client's connection (that client is not part of this app).
package didihttp.internal.connection;

public interface Connection {
}

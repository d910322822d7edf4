// Stand-in for the didihttp client's interceptor chain (that client is not part of this app).
package didihttp;

public interface progress {
}

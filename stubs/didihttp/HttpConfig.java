// Stand-in for the didihttp client's settings (that client is not part of this app).
package didihttp;

public class HttpConfig {
}

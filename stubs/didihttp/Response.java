// Stand-in for the didihttp client's response (that client is not part of this app).
package didihttp;

public class Response {
}

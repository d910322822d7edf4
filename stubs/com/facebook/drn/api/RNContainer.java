/* Stand-in for the React Native host's container contract (the host is not rebuilt): a container
 * is told its state. */
package com.facebook.drn.api;

public interface RNContainer {

    void setContainerState(int state);
}

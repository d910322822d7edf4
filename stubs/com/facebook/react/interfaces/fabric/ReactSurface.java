/* Stand-in for React Native's surface, a module's rendered view (React Native is not served): a
 * type only. */
package com.facebook.react.interfaces.fabric;

public interface ReactSurface {
}

/* Stand-in for React Native's map of values handed to JS (React Native is not served): a type
 * only. */
package com.facebook.react.bridge;

public class WritableNativeMap {
}

/* Stand-in for React Native's host of a JS engine and its bundles (React Native is not served, and
 * no JS runs here): a type only. */
package com.facebook.react;

public interface ReactHost {
}

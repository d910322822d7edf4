/* Stand-in for the React Native host's result of loading a module bundle: a type only. */
package com.didi.drn.business.delegate;

public class LoadResult {
}

/* Stand-in for the hybrid host's web view contract (the host is not rebuilt, and no WebView runs
 * here): a type only. */
package com.didi.onehybrid.api.core;

public interface IWebView {
}

/*
 * Appends query parameters to a base URL by mutating one string. Each appendParam call adds a
 * separator and then name=value, and returns the same builder so calls can chain. getUrl returns
 * the accumulated result.
 */
package com.didi.sdk.business.core.home.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlBuilder {

    private String url;

    public UrlBuilder(String url) {
        this.url = url;
    }

    public UrlBuilder appendParam(String param, String value) {
        return appendParam(param, value, false);
    }

    public UrlBuilder appendParam(String param, String value, boolean encode) {
        // A pair whose name or value is null or empty is skipped, and the URL stays unchanged.
        if (!TextUtils.isEmpty(param) && !TextUtils.isEmpty(value)) {
            appendSeparator();
            appendValue(param, value, encode);
        }
        return this;
    }

    public String getUrl() {
        return url;
    }

    private void appendSeparator() {
        // With an empty base no separator is added, so the first pair is written bare, e.g. "a=1".
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.endsWith("?") || url.endsWith("&")) {
            return;
        }

        if (!url.contains("?")) {
            url = url + "?";
        } else {
            url = url + "&";
        }
    }

    private void appendValue(String param, String value, boolean encode) {
        url = url.concat(param).concat("=");

        if (encode) {
            String encodedString = null;
            try {
                encodedString = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // The one-argument overload encodes with the platform default charset instead.
                encodedString = URLEncoder.encode(value);
            }

            // Spaces are encoded as %20 instead of '+'
            if (!TextUtils.isEmpty(encodedString)) {
                // Form encoding turns a space into '+', but a literal plus becomes %2B, so every
                // '+' left here came from a space.
                encodedString = encodedString.replaceAll("\\+", "%20");
            }
            url += encodedString;
        } else {
            url += value;
        }
    }
}

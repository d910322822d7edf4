package com.didichuxing.tracklib.util;

import com.weltetor.didispeech.framework.utils.CryptoUtils;

public class Md5Utils {

    /** The lower-case hex MD5 of the bytes. */
    public static String digest(byte[] data) {
        return CryptoUtils.md5Hex(data, false);
    }
}

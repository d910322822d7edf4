package com.veltefen.idocr.nfc;

import com.weltetor.didispeech.framework.utils.CryptoUtils;

import java.nio.charset.StandardCharsets;

public class Md5Util {

    /** The lower-case hex MD5 of the UTF-8 text. */
    public static String md5(String text) {
        return CryptoUtils.md5Hex(text.getBytes(StandardCharsets.UTF_8), false);
    }
}

package com.weltetor.speech.download;

/**
 * Why a download failed: bad arguments, a file whose MD5 does not match (or whose size is not
 * known), an HTTP answer other than success, or no answer at all.
 */
public enum DownloadError {
    PARAMS_ERROR,
    MD5_ERROR,
    HTTP_ERROR,
    NET_ERROR
}

/*
 * Callbacks for a download: byte progress, a typed error, or success with path and MD5.
 */
package com.weltetor.speech.download;

public interface DownloadListener {

    void onProgress(long totalBytes, long completedBytes);

    void onError(Exception e, DownloadError error);

    void onSuccess(String filePath, String md5);
}

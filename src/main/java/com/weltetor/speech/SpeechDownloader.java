/*
 * Stores the request parameters and passes the download to the shared DownloadManager, which
 * reports progress, errors and the result to the given listener.
 */
package com.weltetor.speech;

import android.content.Context;

import com.weltetor.speech.download.DownloadListener;
import com.weltetor.speech.download.DownloadManager;

import java.io.File;

public class SpeechDownloader {
    private final String logTag = "SpeechDownload--->";
    private Context context;
    private String url;
    private String savePath;
    private String extraInfo;//暂时没用
    private String md5;
    private DownloadListener listener;

    public SpeechDownloader(Context context) {
        // Only the application context is kept, and the first call's context is the one the
        // singleton manager is built with.
        this.context = context.getApplicationContext();
    }
    public void download(final String url, final String md5, final String savePath,
                         final String extraInfo, final DownloadListener listener) {
        this.listener = listener;
        this.url = url;
        this.savePath = savePath;
        this.extraInfo = extraInfo;
        this.md5 = md5;
        // A throwable thrown here is only printed, and the listener is not told of it.
        try {
            DownloadManager.getInstance(context).download(
                    url, new File(savePath), md5, listener);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}

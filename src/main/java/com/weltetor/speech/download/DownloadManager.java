/*
 * Downloads one file over HTTPS as three parallel byte ranges and checks the result against an
 * expected MD5. download sends a first request only to learn the content length, and its callback
 * hands the size to downloadInSegments. On a pooled thread, that run restores saved per-segment
 * progress for the URL, starts a DownloadTask for each unfinished segment, polls them every half
 * second for progress, then verifies the MD5. The segment array, progress map, byte counter and
 * current listener belong to the shared instance, so each run holds the manager's lock while using
 * them. addDownloadedBytes and reportError are the public ways back into that state.
 */
package com.weltetor.speech.download;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.didichuxing.foundation.net.rpc.http.HttpRpc;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.rpc.RpcManager;
import com.weltetor.speech.progress.ProgressReporter;
import com.weltetor.speech.util.Md5Utils;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadManager {
    private final String logTag = "DownloadManager--->";
    private DownloadListener listener;
    private Context context;
    /**
     * Total bytes done across all segments, read by the polling loop for onProgress.
     */
    private volatile long downloadedBytes;
    private RpcManager rpcClient;
    private HttpRpcClient httpClient;
    /**
     * The array length sets the segment count; a null slot means that segment needs no task.
     */
    private DownloadTask[] segmentTasks;
    private static DownloadManager instance;
    /**
     * Maps segment index to the bytes already done in that segment.
     */
    private Map<Integer, Integer> progressMap;

    /**
     * Created lazily under the class lock; the context of later calls is ignored once the instance
     * exists.
     */
    public static DownloadManager getInstance(Context context) {
        synchronized (DownloadManager.class) {
            if (instance == null) {
                instance = new DownloadManager(context);
            }
        }
        return instance;
    }

    /**
     * A cached pool makes new threads as needed, so the coordinating run can block in its poll
     * loop while the segment tasks still get threads.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public DownloadManager(Context context) {
        this.progressMap = new ConcurrentHashMap<>();
        this.context = context;
        this.rpcClient = new RpcManager(context);
        this.httpClient = (HttpRpcClient) rpcClient.createClient("https");
        this.segmentTasks = new DownloadTask[3];
    }

    /**
     * Always returns false; the outcome arrives later through the listener, except a null file,
     * which is reported at once as PARAMS_ERROR.
     */
    public boolean download(final String url, final File file,
                            final String md5, final DownloadListener listener) {
        if (file == null) {
            listener.onError(
                    new Exception("the file ==null "),
                    DownloadError.PARAMS_ERROR);
            return false;
        }

        HttpRpcRequest request = new HttpRpcRequest.Builder()
                .setUrl(url).build();
        this.httpClient.newRpc(request).enqueue(
                new HttpRpc.Callback() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((HttpRpcResponse) response);
                    }

                    @Override
                    public void onFailure(Object request, IOException e) {
                        handleFailure((HttpRpcRequest) request, e);
                    }

                    public void handleResponse(HttpRpcResponse response) {
                        if (response.isSuccessful()) {
                            try {
                                long fileSize = response.getEntity().getContentLength();
                                // A non-positive entity length falls back to the Content-Length
                                // header; if that is missing or unparsable, fileSize keeps its old
                                // value.
                                if (fileSize <= 0) {
                                    try {
                                        String str_len = response.getHeader("content-length");
                                        fileSize = Long.parseLong(str_len);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                if (fileSize > 0) {
                                    downloadInSegments(url, file, fileSize, md5, listener);
                                } else {
                                    listener.onError(
                                            new Exception("the fileSize < 0 "),
                                            DownloadError.MD5_ERROR);
                                }
                            } catch (IOException e) {
                                // An IOException while reading the length is only printed, and the
                                // listener hears nothing.
                                e.printStackTrace();
                            }
                        } else {
                            // An unsuccessful status is reported as HTTP_ERROR with the response
                            // reason.
                            listener.onError(
                                    new Exception(response.getReason()),
                                    DownloadError.HTTP_ERROR);
                        }
                    }

                    public void handleFailure(HttpRpcRequest request, IOException e) {
                        listener.onError(e, DownloadError.NET_ERROR);
                    }
                });

        return false;
    }

    private void downloadInSegments(final String url, final File file,
                                    final long fileSize, final String md5,
                                    final DownloadListener listener) {
        // Runs on its own thread because it blocks until every segment has finished.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // One download at a time uses the shared segment state.
                synchronized (DownloadManager.this) {
                // Lets reportError reach the listener of the run now holding the lock.
                DownloadManager.this.listener = listener;
                // Nothing of an earlier download carries over.
                progressMap.clear();
                downloadedBytes = 0;
                // Saved progress is restored, and downloadedBytes starts as its sum, so reported
                // progress resumes where it stopped.
                Map<Integer, Integer> savedProgress = ProgressReporter.getInstance().getProgress(context, url);
                if (!savedProgress.isEmpty()) {
                    for (Map.Entry<Integer, Integer> entry : savedProgress.entrySet()) {
                        progressMap.put(entry.getKey(), entry.getValue());
                        downloadedBytes += entry.getValue();
                    }
                }
                long segmentSize = getSegmentSize(fileSize, segmentTasks.length);
                // Saved progress is used only if it has one entry per segment and the file still
                // exists; otherwise every segment restarts from 0.
                if (progressMap.size() != segmentTasks.length || !file.exists()) {
                    progressMap.clear();
                    for (int i = 0; i < segmentTasks.length; i++) {
                        progressMap.put(i, 0);
                    }
                    downloadedBytes = 0;
                }
                for (int i = 0; i < segmentTasks.length; i++) {
                    long start = progressMap.get(i);
                    // A segment whose done bytes have reached segmentSize counts as finished and
                    // gets no task.
                    if (start < segmentSize) {
                        segmentTasks[i] = new DownloadTask(
                                DownloadManager.this, context,
                                url, file, start, segmentSize, i);
                        executor.submit(segmentTasks[i]);
                    } else {
                        segmentTasks[i] = null;
                    }
                }
                // Stores the starting per-segment state under the URL before waiting.
                ProgressReporter.getInstance().saveProgress(context, url, progressMap);
                boolean anyRunning = true;
                // Each pass reports progress and then sleeps 500 ms, so even when every task is
                // already done, one report and one sleep happen before the loop ends.
                while (anyRunning) {
                    anyRunning = false;
                    for (int i = 0; i < segmentTasks.length; i++) {
                        if (segmentTasks[i] != null && !segmentTasks[i].isDone()) {
                            anyRunning = true;
                        }
                    }
                    listener.onProgress(fileSize, downloadedBytes);
                    SystemClock.sleep(500);
                }
                // Saved progress is cleared whether or not the MD5 check below passes.
                ProgressReporter.getInstance().clearProgress(context, url);
                try {
                    String fileMd5 = Md5Utils.getFileMd5(file);
                    // A null expected md5 throws inside this try and also ends as MD5_ERROR.
                    if (md5.equals(fileMd5)) {
                        listener.onSuccess(file.getAbsolutePath(), md5);
                        Log.d(logTag, "onSuccess ==");
                    } else {
                        // Deleting the file means the next try for this URL fails the exists check
                        // and starts every segment from 0.
                        file.delete();
                        listener.onError(
                                new Exception("the file md5 is error"),
                                DownloadError.MD5_ERROR);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError(e, DownloadError.MD5_ERROR);
                }
                }
            }
        });
    }

    public void addDownloadedBytes(long delta) {
        downloadedBytes += delta;
    }

    private long getSegmentSize(long totalSize, int segments) {
        // Ceiling division: 10 bytes over 3 segments gives 10/3 + 1 = 4, while 9 bytes gives
        // exactly 3.
        return totalSize % segments == 0 ? totalSize / segments : totalSize / segments + 1;
    }

    /**
     * Errors go to the listener of the latest run; before any run they are dropped.
     */
    public void reportError(Exception e, DownloadError error) {
        if (listener != null) {
            listener.onError(e, error);
        }
    }
}

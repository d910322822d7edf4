package com.weltetor.speech.download;

import android.content.Context;

import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.didichuxing.foundation.rpc.RpcManager;
import com.weltetor.speech.progress.ProgressReporter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * Fetches one segment of a file with a Range request, from the offset it has reached, and writes
 * it in place. Each write is counted with the manager and its offset saved, so that a later
 * download can go on from there; a failure is reported to the manager.
 */
public class DownloadTask implements Runnable {

    private final DownloadManager manager;
    private final Context context;
    private final String url;
    private final File file;
    private final long segmentSize;
    private final int index;
    private long offset;
    private volatile boolean done;

    public DownloadTask(DownloadManager manager, Context context, String url, File file,
                        long offset, long segmentSize, int index) {
        this.manager = manager;
        this.context = context;
        this.url = url;
        this.file = file;
        this.offset = offset;
        this.segmentSize = segmentSize;
        this.index = index;
    }

    public boolean isDone() {
        return done;
    }

    @Override
    public void run() {
        long from = index * segmentSize + offset;
        long to = (index + 1) * segmentSize - 1;
        HttpRpcRequest request = new HttpRpcRequest.Builder().setUrl(url)
                .addHeader("Range", "bytes=" + from + "-" + to).build();
        try {
            HttpRpcClient client = new RpcManager(context).createClient("https");
            try (HttpRpcResponse response = client.newRpc(request).execute()) {
                if (!response.isSuccessful()) {
                    manager.reportError(new Exception(response.getReason()), DownloadError.HTTP_ERROR);
                    return;
                }
                InputStream in = response.getEntity().getContent();
                try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                    out.seek(from);
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        offset += read;
                        manager.addDownloadedBytes(read);
                        ProgressReporter.getInstance().saveProgress(context, url, index, (int) offset);
                    }
                }
            }
        } catch (IOException e) {
            manager.reportError(e, DownloadError.NET_ERROR);
        } finally {
            done = true;
        }
    }
}

package com.weltetor.speech.progress;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps, per download URL, how far each segment has got (segment index to bytes written), so that
 * a download can go on where it stopped.
 */
public final class ProgressReporter {

    private static final String PREFS = "speech_download_progress";
    private static final ProgressReporter INSTANCE = new ProgressReporter();

    private ProgressReporter() {
    }

    public static ProgressReporter getInstance() {
        return INSTANCE;
    }

    /** The saved offsets, empty when none are saved. */
    public synchronized Map<Integer, Integer> getProgress(Context context, String url) {
        Map<Integer, Integer> progress = new HashMap<>();
        String saved = prefs(context).getString(url, "");
        for (String entry : saved.split(",")) {
            String[] pair = entry.split(":");
            if (pair.length == 2) {
                progress.put(Integer.parseInt(pair[0]), Integer.parseInt(pair[1]));
            }
        }
        return progress;
    }

    public synchronized void saveProgress(Context context, String url, Map<Integer, Integer> progress) {
        StringBuilder saved = new StringBuilder();
        for (Map.Entry<Integer, Integer> entry : progress.entrySet()) {
            saved.append(saved.length() == 0 ? "" : ",").append(entry.getKey()).append(':').append(entry.getValue());
        }
        prefs(context).edit().putString(url, saved.toString()).apply();
    }

    /** Saves one segment's offset, keeping the others. */
    public synchronized void saveProgress(Context context, String url, int segment, int offset) {
        Map<Integer, Integer> progress = getProgress(context, url);
        progress.put(segment, offset);
        saveProgress(context, url, progress);
    }

    public synchronized void clearProgress(Context context, String url) {
        prefs(context).edit().remove(url).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

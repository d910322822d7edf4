package com.didi.sdk.logging;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files {@code <log dir>/<process>-<yyyyMMdd>-<n>.log}: a new one each day, and the next number
 * once a file passes MAX_FILE_SIZE.
 */
class LogbackFileStrategy implements LogFileStrategy {
    private static final long MAX_FILE_SIZE = 5 * 1024 * 1024;

    private final Type type;
    private final String process;
    private String day;
    private int index;

    LogbackFileStrategy(Type type, String process) {
        this.type = type;
        this.process = process;
    }

    private static String dayOf(long time) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(time));
    }

    /**
     * Starts at today's first file that is not full yet.
     */
    @Override
    public void init(long now) {
        day = dayOf(now);
        index = 0;
        while (new File(getFilePath()).length() >= MAX_FILE_SIZE) {
            index++;
        }
    }

    @Override
    public String getFilePath() {
        return new File(AppInfo.getSettings().getLogDir(),
                process + "-" + day + "-" + index + ".log").getPath();
    }

    @Override
    public boolean shouldRoll(File file) {
        return !file.exists() || file.length() >= MAX_FILE_SIZE
                || !dayOf(file.lastModified()).equals(dayOf(System.currentTimeMillis()));
    }

    @Override
    public void roll() {
        String today = dayOf(System.currentTimeMillis());
        if (today.equals(day)) {
            index++;
        } else {
            init(System.currentTimeMillis());
        }
    }
}

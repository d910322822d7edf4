package com.didi.sdk.logging;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.io.File;

/**
 * What the log writers read about the app, from LogContext: its tag, process and the one log
 * directory, {@code <cache dir>/logs}.
 */
public class AppInfo {
    private static final AppInfo INSTANCE = new AppInfo();

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    public static AppInfo getSettings() {
        return INSTANCE;
    }

    public File getCacheDir() {
        return new File(LogContext.getInstance().getContext().getCacheDir(), "logs");
    }

    public File getLogDir() {
        return getCacheDir();
    }

    public String getAppTag() {
        return LogContext.getInstance().getContext().getPackageName();
    }

    public boolean isEncrypted() {
        return Boolean.TRUE.equals(LogContext.getInstance().getConfig().isEncrypted());
    }

    public String getProcessName() {
        Context context = LogContext.getInstance().getContext();
        return Build.VERSION.SDK_INT >= 28 ? Application.getProcessName()
                : context.getApplicationInfo().processName;
    }
}

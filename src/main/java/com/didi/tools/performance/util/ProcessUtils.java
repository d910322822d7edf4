package com.didi.tools.performance.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import com.peltelin.driver.util.AddressUtils;

import java.util.List;

public class ProcessUtils {

    /**
     * This process's name: Application.getProcessName() from API 28, else the ActivityManager entry
     * for this pid; "" when neither knows it.
     */
    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && Application.getProcessName() != null) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) AddressUtils.getSystemService(context, Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return "";
    }
}

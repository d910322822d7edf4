/*
 * Runs startup work in the main process only. It reads two speed switches and a network config
 * string from ConfigProvider into static fields, records how the app was started into
 * LaunchTracker.launchInfo, initializes SchemeManager and commits the config. initialize must come
 * first, because it sets the context that every other method uses. Ten seconds later, saveConfig
 * runs on the main thread, writes the ConfigDefaults values and commits again.
 */
package com.didi.tools.performance.safemode;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.didi.tools.performance.PerformanceKeys;
import com.didi.tools.performance.launch.LaunchTracker;
import com.didi.tools.performance.scheme.SchemeManager;
import com.didi.tools.performance.scheme.log.TraceLogger;
import com.didi.tools.performance.util.ConfigDefaults;
import com.didi.tools.performance.util.ConfigProvider;
import com.didi.tools.performance.util.ProcessUtils;
import com.didichuxing.security.safecollector.SafeCollector;
import com.peltelin.driver.util.AddressUtils;

import java.util.List;
import java.util.Objects;

public class SafetyModeInitializer {
    /**
     * Stays null until initialize passes the main-process check; loadConfig, resolveLaunchMode and
     * saveConfig all use it.
     */
    private Context context;
    /**
     * Static switches filled in by loadConfig; in other processes, or before initialize runs, they
     * keep the Java defaults false and null.
     */
    public static boolean pageSpeedEnable;
    public static boolean launchSpeedEnable;
    public static String netConfig;

    private SafetyModeInitializer() {
    }

    public void initialize(Context context) {
        String currentProcessName = ProcessUtils.getProcessName(context);
        TraceLogger.getInstance().log("runtime-page ", "SafetyMode initialize currentProcessName " + currentProcessName);
        // only the main process is initialized
        if (!currentProcessName.equals(SafeCollector.getPackageName(context))) {
            return;
        }
        this.context = context;
        // The static fields and launchInfo are already filled when SchemeManager.init runs.
        loadConfig();

        SchemeManager.getInstance().init(context);
        commitConfig();

        // 使用 Handler 延迟调用 saveConfig 方法
        Handler handler = new Handler(Looper.getMainLooper());
        // The delayed save is posted to the main looper and runs 10,000 ms later, using the
        // context stored above.
        handler.postDelayed(this::saveConfig, 10000); // 延迟10秒
    }

    private void resolveLaunchMode() {
        ActivityManager systemService = (ActivityManager) AddressUtils.getSystemService(context, Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> appTasks = systemService.getAppTasks();
        int launchMode = PerformanceKeys.launchModeDefault;
        // A null or empty task list is treated as a self start (code 3).
        if (appTasks == null || appTasks.isEmpty()) {
            launchMode = PerformanceKeys.launchModeSelfStart;
        } else {
            // Only the first task is inspected; if its task info is null, the mode stays at the
            // default code 1.
            ActivityManager.AppTask appTask = appTasks.get(0);
            boolean launchTypeAppTask = appTask.getTaskInfo() != null;
            if (launchTypeAppTask) {
                Intent baseIntent = appTask.getTaskInfo().baseIntent;
                String action = baseIntent.getAction();
                TraceLogger.getInstance().log("runtime-page ", "SafetyMode initialize action " + action);
                // Objects.equals tolerates a null action. For example, ACTION_MAIN gives code 1,
                // while a null or any other action gives pull, code 2.
                boolean launchTypeDefault = Objects.equals(action, Intent.ACTION_MAIN);
                launchMode = launchTypeDefault ? PerformanceKeys.launchModeDefault : PerformanceKeys.launchModePull;
            }
        }
        // Writes into the shared static launchInfo map; importance is always -1 here, and the
        // three keys match PerformanceKeys constants.
        LaunchTracker.launchInfo.put("importance", -1);
        LaunchTracker.launchInfo.put("launchMode", launchMode);
        LaunchTracker.launchInfo.put("launchModeName", PerformanceKeys.launchModeName(launchMode));
        TraceLogger.getInstance().log("runtime-page ", "SafetyMode initialize 启动模式 " + PerformanceKeys.launchModeName(launchMode));

    }

    private void loadConfig() {
        // Missing keys fall back to false, false and an empty string.
        pageSpeedEnable = ConfigProvider.getInstance(context).getBoolean("page_speed_enable", false);
        launchSpeedEnable = ConfigProvider.getInstance(context).getBoolean("launch_speed_enable", false);
        netConfig = ConfigProvider.getInstance(context).getString("net_config", "");
        TraceLogger.getInstance().log("runtime-page ", "SafetyMode initialize pageSpeedEnable " + pageSpeedEnable);
        TraceLogger.getInstance().log("runtime-page ", "SafetyMode initialize launchSpeedEnable " + launchSpeedEnable);
        TraceLogger.getInstance().log("runtime-page ", "SafetyMode initialize netConfig " + netConfig);

        // Reached only through loadConfig, after context has been set.
        resolveLaunchMode();
    }

    private void saveConfig() {
        // Stores the ConfigDefaults values instead of the values read at startup, then commits
        // them.
        ConfigProvider.getInstance(context).putBoolean("page_speed_enable", ConfigDefaults.pageSpeedEnableDefault());
        ConfigProvider.getInstance(context).putBoolean("launch_speed_enable", ConfigDefaults.launchSpeedEnableDefault());
        ConfigProvider.getInstance(context).putString("net_config", ConfigDefaults.netConfigDefault());
        commitConfig();
    }

    private void commitConfig() {
        ConfigProvider.getInstance(context).commit();
    }

    public static SafetyModeInitializer getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        /**
         * Holder idiom: the JVM creates the single instance on the first getInstance call, and
         * class initialization makes that thread-safe.
         */
        private static final SafetyModeInitializer instance = new SafetyModeInitializer();
    }
}

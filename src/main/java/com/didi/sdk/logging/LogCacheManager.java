/*
 * Collects log records from callers into a bounded concurrent queue that a LogDispatcher drains,
 * and manages a persisted mmap switch that decides whether that dispatcher exists. init must run
 * before logging: it loads the switch from SharedPreferences and then creates the dispatcher only
 * when the switch is on. Each log overload builds an action object and hands it to addAction,
 * which drops it once the queue holds 1024 entries and otherwise wakes the dispatcher. Apollo
 * observers write switch changes back to the preferences, and since mmapEnabled is read only in
 * loadSwitch, a stored change applies at a later init. The class also lists and clears files in
 * the log cache directory.
 */
package com.didi.sdk.logging;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.didi.sdk.logging.logger2.action.BytesAction;
import com.didi.sdk.logging.logger2.action.FlushAction;
import com.didi.sdk.logging.logger2.action.FormatAction;
import com.didi.sdk.logging.logger2.action.LoggerAction;
import com.didi.sdk.logging.logger2.action.MapLogAction;
import com.didi.sdk.logging.logger2.action.SimpleLogAction;
import com.didi.sdk.logging.util.LogNativeBridge;
import com.didi.sdk.logging.util.LogPrinter;
import com.didi.sdk.logging.util.SwitchConfig;
import com.didi.sdk.logging.util.ThreadNameUtil;
import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.apollo.sdk.observer.ApolloCacheObserver;
import com.didichuxing.apollo.sdk.observer.ApolloStateObserver;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

// 集中管理本地缓存日志的管理逻辑
public class LogCacheManager {

    private static LogCacheManager instance;

    private Context context;

    private LogDispatcher writer;
    private final ConcurrentLinkedQueue<LoggerAction> actionQueue = new ConcurrentLinkedQueue<>();

    /**
     * addAction refuses a record when the queue already holds this many, for example the 1025th
     * pending record; flush actions skip this check.
     */
    private final long maxQueueSize = 1024;

    private boolean mmapEnabled = true;
    private final String mmapSwitchKey = "mmap_switch";
    private SharedPreferences prefs;

    /**
     * Starts true, so an Apollo report of true writes nothing, while a report of false is stored
     * once and again only on each later flip.
     */
    private boolean lastApolloSwitch = true;

    private LogCacheManager() {
    }

    /**
     * Lazily creates the single shared instance; the second null check inside the lock stops two
     * racing threads from each building one.
     */
    public static LogCacheManager getInstance() {
        if (instance == null) {
            synchronized (LogCacheManager.class) {
                if (instance == null) {
                    instance = new LogCacheManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;

        loadSwitch();

        ensureWriter();
    }

    private void loadSwitch() {
        prefs = context.getSharedPreferences("logging_switch", Context.MODE_PRIVATE);
        // A missing key reads as true; the stored value is then overwritten with true, so a stored
        // false disables mmap for this run only unless Apollo reports off again.
        mmapEnabled = prefs.getBoolean(mmapSwitchKey, true);
        prefs.edit().putBoolean(mmapSwitchKey, true).apply();

        // 延迟3秒后将开关状态同步给底层
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads mmapEnabled when the delayed task runs on the main thread, 3000 ms after
                // loadSwitch, and passes it as 1 or 0.
                LogNativeBridge.setMmapSwitch(mmapEnabled ? 1 : 0);
            }
        }, 3000);
        LogPrinter.debug("initSwitch is mmap: " + mmapEnabled);

        ApolloSdk.addObserver(new ApolloCacheObserver() {
            @Override
            public void onCacheAlreadyLoaded() {
                syncApolloSwitch();
            }
        });

        ApolloSdk.addObserver(new ApolloStateObserver() {
            @Override
            public void onStateChanged() {
                syncApolloSwitch();
            }
        });
    }

    /**
     * Synchronized because both Apollo observers can call this and each compares and updates
     * lastApolloSwitch.
     */
    private synchronized void syncApolloSwitch() {
        if (prefs != null) {
            boolean on = SwitchConfig.isOn(SwitchConfig.MMAP_SWITCH);
            if (lastApolloSwitch != on) {
                lastApolloSwitch = on;
                LogPrinter.debug("setOnOffChanged Apollo data: " + on);
                prefs.edit().putBoolean(mmapSwitchKey, on).apply();
            }
        }
    }

    private void ensureWriter() {
        // With mmap off no dispatcher exists, so queued records are never woken for and new ones
        // are dropped once 1024 are waiting.
        if (writer == null && mmapEnabled) {
            writer = new LogDispatcher(actionQueue);
        }
    }

    public boolean isMmapEnabled() {
        return mmapEnabled;
    }

    /**
     * 写日志一个外层方法；仅一层
     */
    public void log(String tag, String subTag, Level level, String msg, Object[] args) {
        // Records with a null or empty tag are discarded.
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        FormatAction action = new FormatAction();
        action.setLevel(level);
        action.tag = tag;
        action.timestamp = System.currentTimeMillis();
        action.setSubTag(subTag);
        action.setMessage(msg);
        action.pid = android.os.Process.myPid();
        action.threadId = android.os.Process.myTid();
        // Thread name is shortened by ThreadNameUtil.abbreviate with the arguments 20 and 4.
        action.threadName = ThreadNameUtil.abbreviate(Thread.currentThread().getName(), 20, 4);

        action.params = args;

        addAction(action);
    }

    /**
     * 写日志一个外层方法；仅一层
     */
    public void log(String tag, String subTag, Level level, String message) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        SimpleLogAction action = new SimpleLogAction();
        action.setLevel(level);
        action.tag = tag;
        action.setSubTag(subTag);
        action.setMessage(message);

        addAction(action);
    }

    /**
     * map format
     */
    public void log(Map<?, ?> map, String subTag, Level level, String message) {
        // A null map is dropped; an empty map is kept only when a non-empty message accompanies
        // it.
        if (map == null || (map.isEmpty() && TextUtils.isEmpty(message))) {
            return;
        }

        MapLogAction action = new MapLogAction();
        action.setLevel(level);

        action.map = map;

        action.setSubTag(subTag);
        action.setMessage(message);

        addAction(action);
    }

    public void log(byte[] bytes, String name) {
        // Null or zero-length byte arrays produce no action; name becomes the tag.
        if (bytes == null || bytes.length == 0) {
            return;
        }

        BytesAction action = new BytesAction();

        action.bytes = bytes;
        action.tag = name;

        addAction(action);
    }

    private void addAction(LoggerAction action) {
        LogPrinter.debug("addWriteAction mCacheLogQueue.size(): " + actionQueue.size());

        // 队列过长丢弃
        if (action == null || actionQueue.size() >= maxQueueSize) {
            return;
        }

        actionQueue.add(action);

        if (writer != null) {
            writer.wakeUp();
        }
    }

    public void addFlushAction() {
        // Flush requests are queued only when mmap is on and LogManager reports initialization,
        // and they bypass the queue cap.
        if (mmapEnabled && LogManager.isInitialized()) {
            FlushAction action = new FlushAction();
            actionQueue.add(action);

            if (writer != null) {
                writer.wakeUp();
            }
        }
    }

    // 返回日志目录下各文件的路径与大小
    public Map<String, Long> getCacheFileSizes() {
        File dir = getCacheDir();

        // Returns null, not an empty map, when the directory is missing or cannot be listed; keys
        // are the directory path plus "/" plus the file name.
        if (!dir.exists()) {
            return null;
        }

        File[] files = dir.listFiles();
        if (files == null) {
            return null;
        }
        Map<String, Long> fileNameSizeMap = new HashMap<>();
        for (File file : files) {
            try {
                fileNameSizeMap.put(dir.getPath() + "/" + file.getName(), file.length());
            } catch (NumberFormatException ignore) {
            }
        }
        return fileNameSizeMap;
    }

    // 清除日志目录
    public void clearCacheFiles() {
        File dir = getCacheDir();

        if (!dir.exists()) {
            return;
        }

        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Deletes only direct entries and ignores each result; File.delete fails on a
            // non-empty subdirectory, which stays.
            file.delete();
        }
    }

    File getCacheDir() {
        return AppInfo.getInstance().getCacheDir();
    }

    /**
     * 写日志状态回调，忽略部分错误码后上报
     *
     * @param desc 描述
     * @param code 状态码
     */
    public static void onWriteStatus(String desc, int code) {
        // These three codes return silently; any other code is passed to
        // LogNativeBridge.reportWriteStatus and then printed.
        if (code == -4010 || code == -2010 || code == -1010) {
            return;
        }
        LogNativeBridge.reportWriteStatus(code, desc);
        LogPrinter.debug("onListenerLogWriteStatus： cmd: " + desc + " code: " + code);
    }
}

package com.didi.sdk.logging;

import android.app.Application;
import android.content.Context;

import com.didi.sdk.logging.upload.UploadTaskManager;
import com.didi.sdk.logging.util.CheckUtils;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p> {@link LogManager} 是对外的接口，在使用本 Log 之前，
 * 需要先全局调用 {@link #init(Context, LoggerConfig)}方法进行 tlog 初始化，
 * 之后即可利用 getLogger 来获取 {@link Logger} 接口进行打印。
 * 因为是使用静态单例，因此在对任何模块初始化之前都需要首先进行
 * {@link #init(Context, LoggerConfig)} 初始化，建议放到 Application 中。
 */

public abstract class LogManager {
    /**
     * Loggers made before init keep this built-in default config, because getOrCreate passes
     * whatever config is current at creation.
     */
    private static boolean sInitialized = false;
    private static LoggerConfig sLoggerConfig = LoggerConfig.newBuilder()
            .build();

    /**
     * Loggers is a mapping to avoid recreation of Logger which may waste a lot.
     */
    static Map<String, WeakReference<Logger>> loggers = new ConcurrentHashMap<String, WeakReference<Logger>>();

    /**
     * 需要先手动调用本方法进行 log 模块初始化，建议在 {@link Application} onCreate 中进行。
     * 因为是使用静态单例，因此在对任何模块初始化之前都需要首先进行
     * {@link #init(Context, LoggerConfig)} 初始化。</p>
     * 本方法只进行一次初始化的，不要再相同进程内多次调用本方法, 否则可能会导致部分参数不生效
     * 
     * @param context 传入实例
     * @param loggerConfig Log 初始化配置参数
     */
    public synchronized static void init(Context context,
            LoggerConfig loggerConfig) {
        // Only the first call takes effect, and later calls return here without checking or
        // applying their config.
        if (sInitialized) {
            return;
        }
        CheckUtils.checkNotNull(context);
        CheckUtils.checkNotNull(loggerConfig);
        sInitialized = true;
        sLoggerConfig = loggerConfig;
        // The Application context is stored so the long-lived singleton holds no Activity.
        Context appContext = context instanceof Application ? context : context
                .getApplicationContext();
        LogContext.getInstance().init(appContext);
        LogContext.getInstance().setConfig(sLoggerConfig);
        LogCacheManager.getInstance().init(context);
    }

    public synchronized static void start(Context context,
            LoggerConfig loggerConfig) {
        // While upload is not ready, a non-null config replaces the stored one even when init
        // already ran and will now return early.
        if (!isReady() && loggerConfig != null) {
            sLoggerConfig = loggerConfig;
        }
        init(context, loggerConfig);
        UploadTaskManager.getInstance().start(context);
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    public static boolean isReady() {
        return sInitialized
                && UploadTaskManager.getInstance().isReady();
    }

    public static LoggerConfig getConfig() {
        return sLoggerConfig;
    }

    public static boolean isMmapEnabled() {
        return LogCacheManager.getInstance().isMmapEnabled();
    }

    public static void flush() {
        UploadTaskManager.getInstance().flush();
    }

    /**
     * 需要传入类实例，建议换成 getLogger(Class cls, String tag) 的方式
     * 
     * @param cls 类实例
     * @return 返回对应类的 logger 实例，默认打印 Tag 是 main
     */
    public static Logger getLogger(Class<?> cls) {
        CheckUtils.checkNotNull(cls);
        return getLogger(cls.getName(), "main");
    }

    /**
     * 获取对应 logger 对象
     *
     * @param className 包含包名的类的名字
     * @return 返回对应类的 logger 实例，默认打印 Tag 是 main
     */
    public static Logger getLogger(String className) {
        CheckUtils.checkNotNull(className);
        return getLogger(className, "main");
    }

    /**
     * 获取对应 tag + logger 对象
     * 
     * @param cls 类实例
     * @param tag 设置 logger tag
     * @return 返回对应类的 logger 实例
     */
    public static Logger getLogger(Class<?> cls, String tag) {
        CheckUtils.checkNotNull(cls);
        CheckUtils.checkNotNull(tag);
        return getOrCreate(cls.getName(), tag);
    }

    /**
     * 获取对应 tag + logger 对象
     *
     * @param className 包含包名的类的名字
     * @param tag 设置 logger tag
     * @return 返回对应类的 logger 实例
     */
    public static Logger getLogger(String className, String tag) {
        CheckUtils.checkNotNull(className);
        CheckUtils.checkNotNull(tag);
        return getOrCreate(className, tag);
    }

    private static Logger getOrCreate(String className, String tag) {
        // For example, class "com.a.B" with tag "main" gives the key "com.a.B-main".
        String key = className + "-" + tag;
        WeakReference<Logger> ref = loggers.get(key);
        // Cached loggers are weakly held, so one no longer referenced elsewhere can be collected
        // and re-created, losing any setTag or setHeaderType changes.
        if (ref != null) {
            Logger logger = ref.get();
            if (logger != null) {
                return logger;
            }
        }

        // Each cache miss sweeps out cleared references. ConcurrentHashMap allows removal while
        // iterating without ConcurrentModificationException.
        for (Map.Entry<String, WeakReference<Logger>> entry : loggers.entrySet()) {
            WeakReference<Logger> value = entry.getValue();
            if (value == null || value.get() == null) {
                loggers.remove(entry.getKey());
            }
        }

        Logger result = new ConfiguredLogger(className, tag, sLoggerConfig);
        WeakReference<Logger> logger = new WeakReference<Logger>(result);
        loggers.put(key, logger);
        return result;
    }

    private LogManager() {
        //prevents calling constructor
    }
}

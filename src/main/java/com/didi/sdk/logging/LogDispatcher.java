/*
 * Drains a shared queue of logging actions on one background thread and routes each action to a
 * LogSink, to Android logcat, or to both, using settings read once in the constructor. Producers
 * add actions to the queue and call wakeUp, and stop ends the loop. On the first valid action the
 * worker lazily creates the sink, its write-status listener and the file strategy. It then rolls
 * or reopens the log file before dispatching on the action type. All fields other than running and
 * waiting are touched only by the worker thread.
 */
package com.didi.sdk.logging;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.didi.sdk.logging.logger2.LogSink;
import com.didi.sdk.logging.logger2.LogSinkListener;
import com.didi.sdk.logging.logger2.action.BytesAction;
import com.didi.sdk.logging.logger2.action.FormatAction;
import com.didi.sdk.logging.logger2.action.LoggerAction;
import com.didi.sdk.logging.util.LogPrinter;

import java.io.File;
import java.security.Key;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Function: 日志处理分发器，所有日志统一在这里处理
 */
public class LogDispatcher {
    /**
     * Shared with the producers; only the worker polls it, one action per loop pass.
     */
    private final ConcurrentLinkedQueue<LoggerAction> actionQueue;

    /**
     * Decryptor returns an empty string on any failure, so handleAction checks again before
     * initialising the sink.
     */
    private String tag = Decryptor.decrypt("+8at/cgV10ipDyx8W4Chrw==");

    // cfg
    private String logDirPath;
    private String appTag;
    private boolean fileEnabled;
    private boolean consoleEnabled;
    private boolean logcatEnabled;
    private int cryptFlag; // 0 - 不加密, 1 - 加密
    /**
     * consoleLevel gates writes to the sink, while fileLevel gates printing to logcat.
     */
    private int consoleLevel;
    private int fileLevel;

    // for log files
    private String processName;
    private LogSink sink;
    private LogFileStrategy fileStrategy;
    private File logFile;
    /**
     * Set only when the sink is created, so the timeout check in handleAction measures time since
     * sink creation.
     */
    private long lastWriteTime = 0L;
    /**
     * Once set, this is never cleared, so the forced roll happens at most once per dispatcher.
     */
    private boolean flushedForTimeout = false;
    private static final int FLUSH_TIMEOUT_MS = 2000;   // 2s没有写入就回滚文件

    /**
     * Config must be loaded before the worker starts, because the worker reads these fields
     * without locking.
     */
    public LogDispatcher(ConcurrentLinkedQueue<LoggerAction> queue) {
        this.actionQueue = queue;
        loadConfig();
        startWorker();
    }

    // 读取全局配置项
    private void loadConfig() {
        appTag = AppInfo.getSettings().getAppTag();
        File dir = AppInfo.getSettings().getLogDir();
        // When there is no log dir, logDirPath stays null and is passed to sink.init as null.
        if (dir != null) {
            logDirPath = dir.getPath();
        }

        LoggerConfig loggerConfig = LogManager.getConfig();
        fileEnabled = loggerConfig.isFileEnabled();

        Boolean encrypted = loggerConfig.isEncrypted();
        cryptFlag = encrypted ? 1 : 0;
        consoleLevel = loggerConfig.getConsoleLevel().level;
        fileLevel = loggerConfig.getFileLevel().level;

        Boolean logcatEnabled = loggerConfig.getLogcatEnabled();
        Boolean consoleEnabled = loggerConfig.getConsoleEnabled();
        boolean appEncrypted = AppInfo.getSettings().isEncrypted();

        // With neither option set, the sink is used and logcat follows the app setting;
        // setting only one of them disables the other.
        if (consoleEnabled == null) {
            // For example, logcat set to true with console unset gives consoleEnabled false and
            // logcatEnabled true.
            this.consoleEnabled = logcatEnabled == null;
        } else {
            this.consoleEnabled = consoleEnabled.booleanValue();
        }

        if (logcatEnabled == null) {
            // With both options unset, logcat is on only when the app settings report encryption.
            this.logcatEnabled = consoleEnabled == null && appEncrypted;
        } else {
            this.logcatEnabled = logcatEnabled.booleanValue();
        }
    }

    private void startWorker() {
        Thread t = new Thread(workerLoop);
        t.setName("logger2-thread");
        t.start();
    }

    /**
     * True while the worker holds the lock for anything other than wait(); false just before it
     * waits.
     */
    private volatile boolean waiting;

    /**
     * While the worker is handling an action, this call blocks on the lock until the worker
     * reaches wait(). By then waiting is false, so the notify lands. If waiting is true, the
     * worker will poll again anyway, so skipping the notify loses nothing.
     */
    public void wakeUp() {
        synchronized (lock) {
            if (!waiting) {
                lock.notify();
            }
        }
    }

    private final Object lock = new Object();

    private final Runnable workerLoop = new Runnable() {
        @Override
        public void run() {
            // The lock is held for the whole pass, including handleAction, so wakeUp and stop
            // cannot interleave with an action.
            while (running) {
                synchronized (lock) {
                    waiting = true;

                    try {
                        LoggerAction a = null;
                        if (actionQueue != null) {
                            a = actionQueue.poll();
                        }
                        // An empty queue parks the thread until wakeUp or stop notifies it.
                        if (a == null) {
                            waiting = false;
                            lock.wait();
                            waiting = true;
                        } else {
                        	long start = SystemClock.uptimeMillis();
                            handleAction(a);
                            LogPrinter.print("do action time: " + (SystemClock.uptimeMillis() - start));
                            
                        }

                    } catch (InterruptedException e) {
                        // An interrupt is logged and the loop continues for as long as running is
                        // true.
                        e.printStackTrace();
                        waiting = false;
                    }

                }

            }
        }
    };

    private volatile boolean running = true;

    /**
     * Actions still queued when the loop exits are not processed.
     */
    void stop() {
        running = false;
        synchronized (lock) {
            if (!waiting) {
                lock.notify();
            }
        }
    }

    private void handleAction(LoggerAction act) {

        if (act == null || !act.isValid()) {
            return;
        }

        // check sink
        if (sink == null) {
            // The sink's listener forwards each write result to LogCacheManager.
            sink = LogSink.create();
            sink.setListener(new LogSinkListener() {
                @Override
                public void onWriteStatus(String path, int result) {
                    LogCacheManager.onWriteStatus(path, result);
                }
            });

            if (TextUtils.isEmpty(tag)) {
                tag = (Decryptor.decrypt("+8at/cgV10ipDyx8W4Chrw=="));
            }

            String p = AppInfo.getSettings().getProcessName();
            // An empty process name falls back to "main", which also names the file strategy.
            processName = TextUtils.isEmpty(p) ? "main" : p;
            LogPrinter.print("mPrecessName： " + processName);

            sink.init(appTag, logDirPath, processName, tag, tag);

            sink.setFileEnabled(fileEnabled);

            lastWriteTime = SystemClock.uptimeMillis();
        }

        // check file
        if(fileStrategy == null){
            fileStrategy = new LogbackFileStrategy(Type.LOGBACK, processName);
            fileStrategy.init(System.currentTimeMillis());
        }
        
        if (logFile == null) {
            // open the log file
            logFile = new File(fileStrategy.getFilePath());
        }
        // The strategy decides when to roll. The strategy itself is rolled only if the timeout
        // roll has already happened; the file is reopened either way.
        if (fileStrategy.shouldRoll(logFile)) {
            if (flushedForTimeout) {
                rollFile();
            }

            // The sink learns the new file name only here, so it keeps its initial file until the
            // first roll.
            logFile = new File(fileStrategy.getFilePath());

            // inform it to the sink
            sink.setFileName(logFile.getName());

            LogPrinter.print("Open File: " + logFile.getName());
        }

        if (!flushedForTimeout) {
            long timeSinceLastWrite = SystemClock.uptimeMillis() - lastWriteTime;
            // With a 2000 ms limit, a first action 2500 ms after sink creation triggers one forced
            // roll. The lastWriteTime > 0 test skips this when the clock was never set.
            if (timeSinceLastWrite > FLUSH_TIMEOUT_MS && lastWriteTime > 0) {
                // force to roll file
                rollFile();
                flushedForTimeout = true;
            }
        }

        // The setup above runs for every valid action, FLUSH included. Action types not listed
        // here do nothing further.
        if (act.getAction() == LoggerAction.Action.WRITE_FORMAT) {
            writeFormat(act);
        } else if (act.getAction() == LoggerAction.Action.WRITE_BYTES) {
            writeBytes(act);
        } else if (act.getAction() == LoggerAction.Action.WRITE_MAP || act.getAction() == LoggerAction.Action.WRITE_CONTENT) {
            writeContent((act));
        } else if (act.getAction() == LoggerAction.Action.FLUSH) {
            flushSink();
        }
        
    }




    private void flushSink() {
        if (sink != null) {
            sink.flush();
        }
    }

    private void writeFormat(LoggerAction action) {
        if (!(action instanceof FormatAction)) {
            return;
        }

        FormatAction act = (FormatAction) action;

        // A format action needs both a level and a non-empty format string; otherwise it is
        // dropped before its message is built.
        if (act.getLevel() == null || TextUtils.isEmpty(act.format)) {
            return;
        }

        int level = act.getLevel().level;
        String entireMsg = act.getMessage();

        if (TextUtils.isEmpty(entireMsg)) {
            return;
        }

        // The sink call passes the thread name, timestamp, thread id, category and params as
        // separate fields, plus cryptFlag so the sink can choose to encrypt.
        if (consoleEnabled && level >= consoleLevel) {
            if (sink != null) {
                sink.write(act.getTag(), act.getThreadName(), String.valueOf(act.timestamp), String.valueOf(act.threadId), act.category, act.params, entireMsg, act.getLevel().name, cryptFlag);
            }
        }
        // The thread name is used as the logcat tag.
        if (logcatEnabled && level >= fileLevel) {
            printToLogcat(act.getLevel(), act.getThreadName(), entireMsg);
        }
    }

    private void writeContent(LoggerAction act) {

        // WRITE_MAP and WRITE_CONTENT share this path; only the tag and the built message reach
        // the sink.
        if (act.getLevel() == null || !act.isValid()) {
            return;
        }

        int level = act.getLevel().level;
        String entireMsg = act.getMessage();

        if (TextUtils.isEmpty(entireMsg)) {
            return;
        }

        if (consoleEnabled && level >= consoleLevel) {
            if (sink != null) {
                sink.write(act.getTag(), entireMsg, cryptFlag);
            }
        }

        if (logcatEnabled && level >= fileLevel) {
            printToLogcat(act.getLevel(), act.getThreadName(), entireMsg);
        }
    }

    private void writeBytes(LoggerAction act) {

        // Raw bytes skip the level checks and go to the sink whenever it exists, carrying
        // cryptFlag as well.
        if (!(act instanceof BytesAction)) {
            return;
        }

        if (sink != null) {
            BytesAction bytesAction = (BytesAction) act;
            sink.write(bytesAction.bytes, bytesAction.getTag(), cryptFlag);
        }
    }

    private void rollFile() {
        fileStrategy.roll();
    }


    /**
     * Levels outside the five cases below print nothing. A null or empty tag or content is
     * dropped, because of the early return.
     */
    private void printToLogcat(Level level, String tag, String content) {

        if (level == null || TextUtils.isEmpty(tag) || TextUtils.isEmpty(content)) {
            return;
        }

        switch (level) {
            case TRACE:
                Log.v(tag, content);
                break;
            case DEBUG:
                Log.d(tag, content);
                break;
            case INFO:
                Log.i(tag, content);
                break;
            case WARN:
                Log.w(tag, content);
                break;
            case ERROR:
                Log.e(tag, content);
                break;
        }
    }

    /**
     * Two-stage decryption with the cipher named by algorithm. First the embedded Base64 block is
     * decrypted with the class key to obtain a second key, which then decrypts the Base64 source.
     * Any exception, such as bad Base64 or a missing cipher, yields an empty string.
     */
    static class Decryptor {
        static String algorithm = "ARCFOUR";
        static String key = "DKrW9F9rh1oAHKf6";

        public static String decrypt(String source) {
            Cipher cipher;
            String result = "";
            try {
                cipher = Cipher.getInstance(algorithm);
                Key skey = new SecretKeySpec(key.getBytes(), algorithm);
                cipher.init(Cipher.DECRYPT_MODE, skey);
                byte[] base = Base64.decode("Jvjd0+0C6wPyUUkARsSLEQ==", Base64.DEFAULT);
                byte[] skey_byte = cipher.doFinal(base);
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(skey_byte, algorithm));
                byte[] sss = Base64.decode(source, Base64.DEFAULT);
                byte[] eee = cipher.doFinal(sss);
                // The bytes are decoded with the platform default charset.
                String xx = new String(eee);
                result = xx;
            } catch (Exception e) {
                result = "";
            }

            return result;
        }
    }
}

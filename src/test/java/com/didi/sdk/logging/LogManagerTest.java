package com.didi.sdk.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.logging.util.SwitchConfig;
import com.didichuxing.apollo.sdk.ApolloSdk;
import com.peltelin.driver.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LogManagerTest {

    /** All text in the log directory, once it holds want (the worker writes on its own thread). */
    private static String waitForLogs(String want) throws Exception {
        String all = "";
        for (int i = 0; i < 100 && !all.contains(want); i++) {
            LogManager.flush();
            Thread.sleep(50);
            all = readLogs();
        }
        return all;
    }

    private static String readLogs() throws IOException {
        StringBuilder all = new StringBuilder();
        File[] files = AppInfo.getSettings().getLogDir().listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            all.append(new String(Files.readAllBytes(files[i].toPath()), "UTF-8"));
        }
        return all.toString();
    }

    @Test
    public void startSetsFileLoggingGoing() throws Exception {
        LogManager.getLogger("logback", "speech").info("hello from start");
        assertTrue(waitForLogs("hello from start").contains("speech: hello from start"));
    }

    @Test
    public void levelsPairsAndFormatArgs() throws Exception {
        Logger logger = LogManager.getLogger("logback", "levels");
        assertTrue(logger.isDebugEnabled());
        assertFalse(logger.isTraceEnabled());
        logger.trace("trace {} line", "x");
        logger.warn("a {} c", "b");
        logger.debug("plain");
        logger.error("with pairs", "k", 1);

        String all = waitForLogs("with pairs k=1");
        assertTrue(all.contains("WARN [") && all.contains("levels/logback: a b c"));
        assertTrue(all.contains("levels: plain"));
        assertFalse(all.contains("trace x line"));
    }

    @Test
    public void switchOffWritesEachTagToItsOwnFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("logging_switch", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("mmap_switch", false).commit();
        LogCacheManager.getInstance().init(context);
        try {
            assertFalse(LogManager.isMmapEnabled());
            assertTrue(prefs.getBoolean("mmap_switch", false));

            LogManager.getLogger("logback", "own").warn("x = {}", 5);
            LogManager.getLogger("logback", "own").info("bare");
            String own = new String(Files.readAllBytes(
                    new File(AppInfo.getSettings().getLogDir(), "own.log").toPath()), "UTF-8");
            assertTrue(own.contains("WARN logback: x = 5"));
            assertTrue(own.endsWith("INFO logging: bare\n"));
        } finally {
            LogCacheManager.getInstance().init(context);
        }
        assertTrue(LogManager.isMmapEnabled());
    }

    @Test
    public void toggleChangeIsStoredForTheNextRun() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LogCacheManager.getInstance().init(context);
        SharedPreferences prefs = context.getSharedPreferences("logging_switch", Context.MODE_PRIVATE);
        try {
            ApolloSdk.load(new JSONObject().put(SwitchConfig.MMAP_SWITCH,
                    new JSONObject().put("allow", false)));
            assertFalse(prefs.getBoolean("mmap_switch", true));
            assertTrue(LogManager.isMmapEnabled());
        } finally {
            ApolloSdk.init(context, R.raw.apollo_toggles);
        }
        assertTrue(prefs.getBoolean("mmap_switch", false));
    }

    @Test
    public void cacheFilesAreListedAndCleared() throws Exception {
        LogManager.getLogger("logback", "files").info("sized");
        waitForLogs("sized");

        Map<String, Long> sizes = LogCacheManager.getInstance().getCacheFileSizes();
        File[] files = AppInfo.getSettings().getLogDir().listFiles();
        assertEquals(files.length, sizes.size());
        for (File file : files) {
            assertEquals(Long.valueOf(file.length()), sizes.get(file.getPath()));
        }
        LogCacheManager.getInstance().clearCacheFiles();
        assertEquals(0, AppInfo.getSettings().getLogDir().listFiles().length);
    }
}

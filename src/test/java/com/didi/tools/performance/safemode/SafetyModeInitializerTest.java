package com.didi.tools.performance.safemode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.didi.tools.performance.PerformanceKeys;
import com.didi.tools.performance.launch.LaunchTracker;
import com.didi.tools.performance.util.ConfigProvider;
import java.time.Duration;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppTask;

@RunWith(RobolectricTestRunner.class)
public class SafetyModeInitializerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startPutsLaunchModeFromTheAppTasks() {
        // the Application's onCreate ran with no app task
        assertEquals(PerformanceKeys.launchModeSelfStart, LaunchTracker.launchInfo.get("launchMode"));
        assertEquals(-1, LaunchTracker.launchInfo.get("importance"));
        assertEquals(PerformanceKeys.launchModeName(3), LaunchTracker.launchInfo.get("launchModeName"));

        assertEquals(PerformanceKeys.launchModeDefault, launchModeWithBaseAction(Intent.ACTION_MAIN));
        assertEquals(PerformanceKeys.launchModePull, launchModeWithBaseAction(Intent.ACTION_VIEW));
    }

    private Object launchModeWithBaseAction(String action) {
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.baseIntent = new Intent(action);
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        shadowOf(task).setTaskInfo(info);
        shadowOf(app.getSystemService(ActivityManager.class)).setAppTasks(Collections.singletonList(task));
        SafetyModeInitializer.getInstance().initialize(app);
        return LaunchTracker.launchInfo.get("launchMode");
    }

    @Test
    public void readsStoredConfigAndStoresTheDefaultsTenSecondsLater() {
        ConfigProvider config = ConfigProvider.getInstance(app);
        config.putBoolean("page_speed_enable", true);
        config.putBoolean("launch_speed_enable", true);
        config.putString("net_config", "{\"retry\":2}");
        config.commit();

        SafetyModeInitializer.getInstance().initialize(app);
        assertTrue(SafetyModeInitializer.pageSpeedEnable);
        assertTrue(SafetyModeInitializer.launchSpeedEnable);
        assertEquals("{\"retry\":2}", SafetyModeInitializer.netConfig);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(config.getBoolean("page_speed_enable", true));
        assertFalse(config.getBoolean("launch_speed_enable", true));
        assertEquals("", config.getString("net_config", null));
    }
}

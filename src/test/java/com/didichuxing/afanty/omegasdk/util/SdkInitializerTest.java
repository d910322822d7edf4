package com.didichuxing.afanty.omegasdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;

import com.didi.safety.onesdk.security.SecurityInfoProvider;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkInitializerTest {

    @Test
    public void startSetsUpFeedbackStoresAndDeviceFacts() {
        Application app = RuntimeEnvironment.getApplication();

        String id = UserInfoStore.getOmegaId();
        UUID.fromString(id);
        assertEquals(id, UserInfoStore.getOmegaId());
        assertEquals(1, UserInfoStore.incrementCounter("seq"));
        assertEquals(2, UserInfoStore.incrementCounter("seq"));

        assertEquals("Android", SystemInfo.getPlatform());
        assertEquals("1.0", SystemInfo.getAppVersionName());
        assertEquals("1", SystemInfo.getAppVersion());

        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(NetworkUtils.isNetworkAvailable(app));

        String facts = SecurityInfoProvider.getCollectorInfo(app);
        assertTrue(facts, facts.startsWith("pt=Android;") && facts.contains(";pkg=" + app.getPackageName()));
        String defaults = SecurityInfoProvider.getCollectorInfo(null);
        assertTrue(defaults, facts.startsWith(defaults) && !defaults.contains("pkg="));
    }
}

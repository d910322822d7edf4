package com.peltelin.driver.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.provider.Settings;
import com.didi.sdk.business.api.config.HostInfoDelegate;
import com.didi.unifylogin.api.LoginManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HostInfoTest {

    @After
    public void signOut() {
        LoginManager.getInstance().signOut();
    }

    @Test
    public void hostValuesComeFromTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        HostInfoDelegate host = HostInfoDelegate.getInstance();

        assertSame(app, host.getContext());
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertSame(launcher, host.getCurrentActivity());
        assertEquals("device-1", host.getDeviceId());
        assertEquals("1.0", host.getVersionName());
        assertNull(host.getUserId());

        LoginManager.getInstance().onSignedIn("token-1", "uid-1", "13800000000");
        assertEquals("uid-1", host.getUserId());
        assertEquals("token-1", host.getUserToken());
    }
}

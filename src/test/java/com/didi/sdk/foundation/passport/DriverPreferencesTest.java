package com.didi.sdk.foundation.passport;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import com.didi.sdk.foundation.passport.prefs.DriverPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DriverPreferencesTest {

    @Test
    public void resetEmptiesTheDriverPrefs() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("driverInfo", Context.MODE_PRIVATE).edit().putInt(DriverPreferences.KEY_DRIVER_ROLE, 1).commit();
        DriverPreferences prefs = DriverPreferences.getInstance(app);
        assertEquals(1, prefs.getDriverRole());

        prefs.reset();
        assertEquals(DriverPreferences.ROLE_DEFAULT, prefs.getDriverRole());
    }
}

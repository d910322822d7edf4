package com.peltelin.driver.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.didiglobal.carrot.Carrot;

import java.util.concurrent.atomic.AtomicReference;

import jalmevia.NetworkListener;
import jalmevia.NetworkManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkStartTest {

    @Test
    public void startSetsUpCarrotOnceAndWatchesConnectivity() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(Carrot.getContext() instanceof DriverApplication);
        try {
            Carrot.init(new DriverCarrotHost(app));
            fail();
        } catch (RuntimeException expected) {
            // Carrot starts once
        }

        AtomicReference<NetworkListener.StateEvent> seen = new AtomicReference<>();
        NetworkListener listener = seen::set;
        NetworkManager.getInstance().addStateListener(listener);
        try {
            shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                    ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(ConnectivityManager.TYPE_WIFI, seen.get().netType);
            assertEquals(ConnectivityManager.TYPE_WIFI, NetworkManager.getInstance().getNetType());
        } finally {
            NetworkManager.getInstance().removeStateListener(listener);
        }
    }
}

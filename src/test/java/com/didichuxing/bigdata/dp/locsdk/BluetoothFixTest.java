package com.didichuxing.bigdata.dp.locsdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.SystemClock;
import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.map.maprouter.sdk.modules.location.LocationHelper;
import com.weltetor.sdk.bluetooth.transfer.BluetoothClient;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Driver-recorder fixes over Bluetooth. The switches are read when the locator classes load, so
 * this test has a sandbox of its own (another instrumentation makes one) where they load after it
 * sets them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.weltetor.sdk.bluetooth.transfer")
public class BluetoothFixTest {

    private final List<DIDILocation> fixes = new CopyOnWriteArrayList<>();
    private final eyntdtewuiiodrehfnvntfhtz listener = new eyntdtewuiiodrehfnvntfhtz() {
        @Override
        public void onLocation(DIDILocation location) {
            fixes.add(location);
        }

        @Override
        public void onError(int errorCode, LocationError result) {
        }
    };
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ApolloSdk.load(new JSONObject("{\"locsdk_bluetooth_transfer\": {\"allow\": true},"
                + " \"locsdk_bluetooth\": {\"allow\": true}}"));
        LocationHelper.requestLocationUpdates(app, DIDILocationUpdateOption.IntervalMode.NORMAL, listener);
    }

    @After
    public void tearDown() {
        LocationHelper.removeLocationUpdates(app, listener);
    }

    private static Map<String, String> recorderFix(float bearing) {
        Map<String, String> data = new HashMap<>();
        data.put("lng", "116.4");
        data.put("lat", "39.9");
        data.put("accuracy", "8");
        data.put("bearing", String.valueOf(bearing));
        data.put("speed", "10");
        data.put("altitude", "50");
        data.put("timestamp_loc", String.valueOf(System.currentTimeMillis()));
        data.put("timestamp_mobile", String.valueOf(System.currentTimeMillis()));
        data.put("source", "0");
        return data;
    }

    private void awaitFixes(int count) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; fixes.size() < count && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
    }

    @Test
    public void recorderDataArrivesAsABluetoothFix() throws Exception {
        BluetoothClient recorder = BluetoothClient.getInstance();
        long first = SystemClock.elapsedRealtime();
        recorder.onDeviceData(1, recorderFix(90));
        awaitFixes(1);
        DIDILocation got = fixes.get(0);
        assertEquals(DIDILocation.PROVIDER_BLUETOOTH, got.getProvider());
        assertEquals(39.9, got.getLatitude(), 1e-4);
        assertEquals(116.4, got.getLongitude(), 1e-4);

        recorder.onDeviceData(1, recorderFix(400));
        recorder.onDeviceData(1, recorderFix(90));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1300));
        recorder.onDeviceData(1, recorderFix(90));
        awaitFixes(2);
        Thread.sleep(50);
        assertEquals(2, fixes.size());
        assertEquals(first + 1300, fixes.get(1).getElapsedTime());
    }
}

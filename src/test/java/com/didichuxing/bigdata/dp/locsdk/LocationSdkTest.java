package com.didichuxing.bigdata.dp.locsdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.didi.sdk.business.api.LocationHolder;
import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.CellManager;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationCoordinator;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationProvider;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationStatusBroadcaster;
import com.didichuxing.geo.coord.CoordTransform;
import com.didichuxing.map.maprouter.sdk.modules.location.LocationHelper;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

/** GPS fixes from Android's LocationManager through the location SDK to its listeners. */
@RunWith(RobolectricTestRunner.class)
public class LocationSdkTest {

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
    private ShadowLocationManager gps;

    @Before
    public void setUp() {
        // the app's own locating (its billing track points) stays out of these tests
        LocationHolder.getInstance().stop();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        gps = shadowOf(app.getSystemService(LocationManager.class));
        gps.setLocationEnabled(true);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        LocationHelper.removeLocationUpdates(app, listener);
    }

    static Location fix(double lat, double lng, long time) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5);
        location.setSpeed(12);
        location.setTime(time);
        return location;
    }

    /** Sends a fix a GPS interval after the last one. */
    private void send(Location location) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        gps.simulateLocation(location);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void gpsFixReachesTheListenerWithItsSatellitesUntilRemoved() {
        LocationHelper.requestLocationUpdates(app, DIDILocationUpdateOption.IntervalMode.NORMAL, listener);
        gps.simulateGnssStatus(new GnssStatus.Builder()
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 1, 30, 45, 90, true, true, true, false, 0, false, 0)
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 2, 40, 45, 90, true, true, true, false, 0, false, 0)
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 3, 20, 45, 90, true, true, false, false, 0, false, 0)
                .build());
        send(fix(39.9, 116.4, System.currentTimeMillis()));

        assertEquals(1, fixes.size());
        DIDILocation got = fixes.get(0);
        assertEquals(39.9, got.getLatitude(), 1e-9);
        assertEquals(116.4, got.getLongitude(), 1e-9);
        assertEquals(12, got.getSpeed(), 1e-6);
        assertEquals("gps", got.getProvider());
        assertEquals(2, got.getExtras().getInt("EXTRA_KEY_FIX_LOC_SATELLITE_NUM"));
        assertEquals(35, got.getExtras().getFloat("EXTRA_KEY_GPS_SIGNAL_LEVEL"), 1e-6);
        assertEquals(39.9, LocationHelper.getLastLocation(app).getLatitude(), 1e-9);

        LocationHelper.removeLocationUpdates(app, listener);
        assertTrue(gps.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void keepsTheLastAndBestFixes() {
        LocationHelper.requestLocationUpdates(app, DIDILocationUpdateOption.IntervalMode.NORMAL, listener);
        long now = System.currentTimeMillis();
        send(fix(39.1, 116.1, now - 2000));
        send(fix(39.2, 116.2, now - 1000));
        send(fix(39.3, 116.3, now));

        List<DIDILocation> last = LocationProvider.getInstance().getLastLocations(2);
        assertEquals(2, last.size());
        assertEquals(39.2, last.get(0).getLatitude(), 1e-9);
        assertEquals(39.3, last.get(1).getLatitude(), 1e-9);
        assertNotSame(fixes.get(2), last.get(1));
        assertEquals(39.3, LocationProvider.getInstance().getBestLocation(1).getLatitude(), 1e-9);
        assertNull(LocationProvider.getInstance().getBestLocation(5));
        assertEquals(39.3, eyntdtewuiiodrehfnvnqpuryjvs.eyntdtewuiiodrehfnvnqyatxajav()
                .eyntdtewuiiodrehfnvncrifprlg(0).eyntdtewuiiodrehfnvncrifprlg(), 1e-9);
        assertEquals(39.3, DIDILocationManager.getInstance(app).getLastKnownLocation().getLatitude(), 1e-9);
    }

    @Test
    public void aFixThirtySecondsOldIsNotFresh() {
        LocationHelper.requestLocationUpdates(app, DIDILocationUpdateOption.IntervalMode.NORMAL, listener);
        send(fix(39.9, 116.4, System.currentTimeMillis()));
        assertNotNull(LocationCoordinator.getInstance().getFreshLastFix());

        send(fix(39.9, 116.4, System.currentTimeMillis() - 30000));
        assertNull(LocationCoordinator.getInstance().getFreshLastFix());
    }

    @Test
    public void withFlpOnGpsFixesComeBackConvertedThroughTheEngine() throws Exception {
        ApolloSdk.load(new JSONObject("{\"locsdk_use_flp\": {\"allow\": true}}"));
        LocationHelper.requestLocationUpdates(app, DIDILocationUpdateOption.IntervalMode.NORMAL, listener);
        send(fix(39.9, 116.4, System.currentTimeMillis()));

        for (long end = System.currentTimeMillis() + 5000; fixes.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        double[] gcj = CoordTransform.transform(116.4, 39.9, 0);
        DIDILocation got = fixes.get(0);
        assertEquals(gcj[1], got.getLatitude(), 1e-9);
        assertEquals(gcj[0], got.getLongitude(), 1e-9);
        assertEquals(1, got.getCoordinateType());
        assertTrue(Math.abs(got.getLatitude() - 39.9) > 1e-4);
    }

    @Test
    public void cellScanSeesTheServingCellAndServiceChanges() {
        List<Intent> statuses = new CopyOnWriteArrayList<>();
        DIDILocationManager.getInstance(app);
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                statuses.add(intent);
            }
        }, new IntentFilter(LocationStatusBroadcaster.ACTION_STATUS_CHANGED));
        GsmCellLocation cell = new GsmCellLocation();
        cell.setLacAndCid(4100, 12345);
        shadowOf(app.getSystemService(TelephonyManager.class)).setCellLocation(cell);
        CellManager cells = CellManager.getInstance();
        cells.init(app);
        shadowOf(getMainLooper()).idle();
        try {
            assertEquals(12345, ((GsmCellLocation) cells.getLastCellLocation()).getCid());
            cells.refresh();
            assertEquals(4100, cells.getCellRecords().get(0).lac);

            ServiceState out = new ServiceState();
            out.setState(ServiceState.STATE_OUT_OF_SERVICE);
            shadowOf(app.getSystemService(TelephonyManager.class)).setServiceState(out);
            shadowOf(getMainLooper()).idle();
            Intent status = statuses.get(statuses.size() - 1);
            assertEquals("cell", status.getStringExtra(LocationStatusBroadcaster.EXTRA_STATUS_TYPE));
            assertEquals(1, status.getIntExtra(LocationStatusBroadcaster.EXTRA_STATUS_VALUE, -1));
            assertNull(cells.getLastCellLocation());
        } finally {
            cells.stop();
        }
    }
}

package com.didi.sdk.business.core.locationreport.db;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import com.didi.sdk.business.api.LocationHolder;
import com.didi.unifylogin.api.LoginManager;
import java.time.Duration;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

/** Billing track points: fixes while signed in become rows of the driver's database. */
@RunWith(RobolectricTestRunner.class)
public class TrackManagerTest {

    private static final String PHONE = "13800138000";
    private ShadowLocationManager gps;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        gps = shadowOf(app.getSystemService(LocationManager.class));
        gps.setLocationEnabled(true);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        LoginManager.getInstance().signOut();
        LocationHolder.getInstance().stop();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The start began the location holder; its listeners register a second later. */
    private void signInAndWaitForTheTrack() {
        LoginManager.getInstance().onSignedIn("token", "uid", "+86 138 0013 8000");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void sendFix(double lat) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(116.4);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        gps.simulateLocation(location);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void fixesWhileSignedInBecomeTrackPoints() throws Exception {
        signInAndWaitForTheTrack();
        sendFix(39.9);

        List<LocationReport> points = TrackManager.loadPendingPoints().get();
        assertEquals(1, points.size());
        LocationReport point = points.get(0);
        assertEquals(PHONE, point.sourceTag);
        assertEquals(39.9, point.sample.latitude, 1e-9);
        assertEquals(39.9f, point.fix.latitude, 1e-5f);
        assertEquals("gps", point.extraPoint.provider);

        assertEquals(1, (int) TrackManager.removeBefore(point.recordId).get());
        assertTrue(TrackManager.loadPendingPoints().get().isEmpty());

        LoginManager.getInstance().signOut();
        sendFix(39.8);
        TrackManager.removeBefore(0).get(); // waits for a save the fix may have queued
        assertTrue(DriverDatabase.getInstance().queryLocationReports(PHONE, 100).isEmpty());
    }

    @Test
    public void signingOutClearsThePoints() throws Exception {
        signInAndWaitForTheTrack();
        sendFix(39.9);
        sendFix(39.8);
        assertEquals(2, TrackManager.loadPendingPoints().get().size());

        LoginManager.getInstance().signOut();
        TrackManager.removeBefore(0).get(); // waits for the clearing queued before it
        assertTrue(DriverDatabase.getInstance().queryLocationReports(PHONE, 100).isEmpty());
    }

    @Test
    public void deleteBeforeTakesTheGivenSequenceToo() {
        DriverDatabase db = DriverDatabase.getInstance();
        long[] ids = new long[3];
        for (int i = 0; i < 3; i++) {
            LocationReport report = new LocationReport();
            report.sourceTag = PHONE;
            ids[i] = db.insert(report);
        }
        assertEquals(2, db.deleteBefore(ids[1]));
        List<LocationReport> left = db.queryLocationReports(PHONE, 100);
        assertEquals(1, left.size());
        assertEquals(ids[2], (long) left.get(0).recordId);
    }
}

package com.didi.nav.sdk.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.driving.sdk.params.CommonParams;
import com.didi.nav.driving.sdk.selfdriving.SelfDrivingSettings;
import com.didi.nav.sdk.common.R;
import com.didi.sdk.business.api.LocationHolder;
import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.bigdata.dp.locsdk.LocationError;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.eyntdtewuiiodrehfnvnqhtpdhtz;
import com.didichuxing.bigdata.dp.locsdk.eyntdtewuiiodrehfnvntfhtz;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;
import com.peltelin.driver.app.MainActivity;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

/** NavUtils on the location SDK and the launcher screen, the speed mask and the local settings. */
@RunWith(RobolectricTestRunner.class)
public class NavUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void speedMaskCoversTheLauncherUntilReleased() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        MaskOverlay mask = new MaskOverlay(activity);

        mask.showMask(Color.RED);
        assertNotNull(decor.findViewById(R.id.nav_speed_maskview_id));
        mask.release();
        assertNull(decor.findViewById(R.id.nav_speed_maskview_id));
    }

    @Test
    public void paymentQrCodeOpensTheUnidriverWebPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavUtils.openPaymentQrCode(activity);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertTrue(started.getDataString().startsWith("unidriver://web?url=https://payment.example/qrcode/"));
    }

    @Test
    public void currentPositionIsTheFixYoungerThanTheSwitchTime() throws Exception {
        LocationHolder.getInstance().stop();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager gps = shadowOf(app.getSystemService(LocationManager.class));
        gps.setLocationEnabled(true);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ApolloSdk.load(new JSONObject().put("get_current_location_new",
                NavReportsTest.on(new JSONObject().put("time", 30))));
        List<DIDILocation> heard = new CopyOnWriteArrayList<>();
        eyntdtewuiiodrehfnvntfhtz listener = new eyntdtewuiiodrehfnvntfhtz() {
            @Override
            public void onLocation(DIDILocation location) {
                heard.add(location);
            }

            @Override
            public void onError(int errorCode, LocationError result) {
            }
        };
        NavUtils.requestLocation(app, listener);
        try {
            send(gps, 39.8, System.currentTimeMillis() - 60000);
            assertEquals(39.8, heard.get(0).getLatitude(), 1e-9);
            assertNull(NavUtils.getCurrentLatLng(app));
            List<Event> events = Omega.getTrackedEvents();
            Event last = events.get(events.size() - 1);
            assertEquals("current_location_provider", last.getEventId());
            assertEquals("false", last.getAttr("is_effect"));

            send(gps, 39.9, System.currentTimeMillis());
            assertEquals(39.9, NavUtils.getCurrentLatLng(app).latitude, 1e-9);
            assertEquals(39.9, NavUtils.getLastKnownLatLng(app).latitude, 1e-9);
        } finally {
            eyntdtewuiiodrehfnvnqhtpdhtz.eyntdtewuiiodrehfnvnqyatxajav(app).eyntdtewuiiodrehfnvnqyatxajav(listener);
        }
    }

    private static void send(ShadowLocationManager gps, double lat, long time) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(116.4);
        location.setAccuracy(5);
        location.setTime(time);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        gps.simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void distancesDurationsAndCoordinates() {
        assertEquals("1.2", NavUtils.formatDistanceMeters(1234));
        assertEquals("123", NavUtils.formatDistanceMeters(123456));
        assertEquals("2.5", NavUtils.formatDurationHours(150));
        assertFalse(NavUtils.isValidCoordinate(0, 0));
        assertTrue(NavUtils.isValidCoordinate(39.9, 116.4));
    }

    @Test
    public void settingsReadBackWhatWasSetHotActivityPerCity() {
        SelfDrivingSettings settings = SelfDrivingSettings.getInstance(app);
        try {
            settings.setLastLocation(new LatLng(39.9, 116.4));
            assertEquals(116.4, settings.getLastLocation().longitude, 0);

            CommonParams.get().setCity(new CommonParams.City(1));
            settings.setShowTimes(3);
            CommonParams.get().setCity(new CommonParams.City(2));
            assertEquals(0, settings.getShowTimes());
            settings.setShowTimes(5);
            CommonParams.get().setCity(new CommonParams.City(1));
            assertEquals(3, settings.getShowTimes());
        } finally {
            CommonParams.get().setCity(new CommonParams.City(0));
            settings.release();
        }
    }
}

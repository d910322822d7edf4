package com.didi.nav.sdk.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Looper;
import com.bumptech.glide.Glide;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Markers of the navigation layer on the map engine's stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapMarkerOverlayTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final DidiMap map = new DidiMap();
    private final MapMarkerOverlay overlay = new MapMarkerOverlay(app, map);
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
            Glide.tearDown();
        }
    }

    @Test
    public void startMarkerIsAddedAnchoredAtItsFootThenMoved() {
        overlay.showStartMarker(new LatLng(0, 116.4), 5);
        assertTrue(map.getMarkers().isEmpty());

        overlay.showStartMarker(new LatLng(39.9, 116.4), 5);
        overlay.showStartMarker(new LatLng(40.1, 116.5), 6);

        assertEquals(1, map.getMarkers().size());
        Marker marker = map.getMarkers().get(0);
        assertEquals(0.5f, marker.getAnchorU(), 0);
        assertEquals(1f, marker.getAnchorV(), 0);
        assertEquals(40.1, marker.getPosition().latitude, 0);
        assertEquals(6f, marker.getZIndex(), 0);
    }

    @Test
    public void markersShowAgainAfterClearingAll() {
        overlay.showRouteEndMarker(new LatLng(39.9, 116.4));
        overlay.showStartMarker(new LatLng(39.8, 116.3), 5);
        overlay.clearAllMarkers();
        assertTrue(map.getMarkers().isEmpty());

        overlay.showRouteEndMarker(new LatLng(39.7, 116.2));
        assertEquals(1, map.getMarkers().size());
        assertEquals(39.7, map.getMarkers().get(0).getPosition().latitude, 0);
    }

    @Test
    public void carMovesToTheNewFixInTwoHundredMilliseconds() {
        overlay.updateCarLocation(fix(39.9, 116.4, 0));
        Marker car = overlay.getCarMarker();
        assertSame(car, map.getMarkers().get(0));

        overlay.updateCarLocation(fix(39.91, 116.41, 90));
        assertEquals(39.9, car.getPosition().latitude, 1e-9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertEquals(39.91, car.getPosition().latitude, 1e-9);
        assertEquals(116.41, car.getPosition().longitude, 1e-9);
        assertEquals(90f, car.getRotation(), 1e-3);
    }

    private static DIDILocation fix(double lat, double lng, float bearing) {
        Location location = new Location("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setBearing(bearing);
        return DIDILocation.create(location, "gps", null, System.currentTimeMillis());
    }

    @Test
    public void liveViewPictureBecomesAClickableMarker() throws Exception {
        List<Boolean> results = showLiveView("/live.png");

        assertEquals(1, map.getMarkers().size());
        assertTrue(map.getMarkers().get(0).isClickable());
        assertEquals(true, results.get(0));
    }

    @Test
    public void liveViewWithoutAPictureAddsNoMarker() throws Exception {
        List<Boolean> results = showLiveView("/missing.png");

        assertTrue(map.getMarkers().isEmpty());
        assertEquals(false, results.get(0));
    }

    private List<Boolean> showLiveView(String path) throws Exception {
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/live.png");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.size() : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) {
                    out.write(png.toByteArray());
                }
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + path;

        List<Boolean> results = new ArrayList<>();
        overlay.showLiveViewMarker(new LatLng(39.9, 116.4), url, 3, marker -> true,
                (success, loaded) -> results.add(success));
        for (int i = 0; i < 1000 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(results.isEmpty());
        return results;
    }
}

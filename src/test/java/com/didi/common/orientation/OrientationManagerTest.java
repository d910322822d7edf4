package com.didi.common.orientation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class OrientationManagerTest {

    // one test: the manager is a process-wide singleton holding the Application of its first use
    @Test
    public void headingsAreFilteredSmoothedRotatedAndComeAgainAfterStop() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSensorManager sensors = shadowOf(app.getSystemService(SensorManager.class));
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        sensors.addSensor(sensor);
        OrientationManager manager = OrientationManager.getInstance(app);
        List<Float> azimuths = new ArrayList<>();
        OrientationCallback callback = (azimuth, pitch, roll) -> azimuths.add(azimuth);

        manager.addListener(callback);
        assertTrue(sensors.hasListener(manager));
        send(sensors, sensor, 100);
        assertTrue(azimuths.isEmpty()); // a jump over 30 degrees is only stored
        send(sensors, sensor, 110);
        send(sensors, sensor, 0);
        assertEquals(List.of(105f), azimuths);

        RuntimeEnvironment.setQualifiers("+land");
        manager.onOrientationChanged(90);
        send(sensors, sensor, 105);
        assertEquals(15f, azimuths.get(1), 0.01f); // 105 + 270, mod 360

        manager.stop();
        assertFalse(sensors.hasListener(manager));
        manager.addListener(callback);
        send(sensors, sensor, 105);
        assertEquals(3, azimuths.size());
        manager.removeListener(callback);
        assertFalse(sensors.hasListener(manager));
    }

    private static void send(ShadowSensorManager sensors, Sensor sensor, float azimuth) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[] {azimuth, 5, 0}).build());
    }
}

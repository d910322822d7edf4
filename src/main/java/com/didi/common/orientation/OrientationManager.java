package com.didi.common.orientation;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import com.peltelin.driver.util.AddressUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton that delivers sensor headings. It also tracks the screen rotation so that
 * azimuth can be corrected in landscape.
 */
public class OrientationManager extends OrientationEventListener implements SensorEventListener {
    private static OrientationManager instance;

    private List<OrientationCallback> listeners = new ArrayList<>();
    private Context context = null;
    private int deviceOrientation;
    private float smoothedAzimuth;

    private OrientationManager(Context context) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.context = context;
    }

    /**
     * Keeps the application context so that no Activity is held. The context passed on later calls
     * is ignored once the instance exists.
     */
    public static OrientationManager getInstance(Context context) {
        if (instance == null) {
            instance = new OrientationManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Drops every listener and unregisters from both sources. Errors are swallowed.
     */
    public void stop() {
        listeners.clear();

        try {
            disable();
            SensorManager sensorManager = (SensorManager) AddressUtils.getSystemService(context, Context.SENSOR_SERVICE);
            List<Sensor> orientationSensors = sensorManager.getSensorList(Sensor.TYPE_ORIENTATION);

            if (!orientationSensors.isEmpty()) {
                sensorManager.unregisterListener(this);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Duplicates are ignored. Only the first listener turns on rotation tracking and registers for
     * the first orientation sensor at UI rate. With no such sensor, callbacks never fire.
     */
    public void addListener(OrientationCallback listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);

            if (listeners.size() == 1) {
                try {
                    enable();
                    SensorManager sensorManager = (SensorManager) AddressUtils.getSystemService(context, Context.SENSOR_SERVICE);
                    List<Sensor> orientationSensors = sensorManager.getSensorList(Sensor.TYPE_ORIENTATION);

                    if (!orientationSensors.isEmpty()) {
                        sensorManager.registerListener(this, orientationSensors.get(0), SensorManager.SENSOR_DELAY_UI);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Only removing the last listener disables rotation tracking and sensor updates. Unknown
     * listeners are a no-op.
     */
    public void removeListener(OrientationCallback listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
            if (listeners.isEmpty()) {
                try {
                    disable();
                    SensorManager sensorManager = (SensorManager) AddressUtils.getSystemService(context, Context.SENSOR_SERVICE);
                    List<Sensor> orientationSensors = sensorManager.getSensorList(Sensor.TYPE_ORIENTATION);

                    if (!orientationSensors.isEmpty()) {
                        sensorManager.unregisterListener(this);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float azimuth;
            float pitch;
            float roll;
            boolean isLandscape = false;

            azimuth = event.values[0];
            pitch = event.values[1];
            roll = event.values[2];

            // Snapshot of the last known rotation, 0 until the first valid reading.
            int orientation = deviceOrientation;

            try {
                isLandscape = (context.getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_LANDSCAPE);
            } catch (Exception e) {

            }

            // A reading of exactly 0 is dropped without updating the smoothed value.
            if (azimuth == 0) {
                return;
            }

            // 与上次方位角相差过大时只记录，不回调
            if (Math.abs(smoothedAzimuth - azimuth) > 30) {
                smoothedAzimuth = azimuth;
                return;
            }

            // 与上次方位角取平均做平滑
            azimuth = (azimuth + smoothedAzimuth) / 2;
            smoothedAzimuth = azimuth;

            try {
                // 横屏时按设备旋转角度修正方位角
                if (isLandscape) {
                    // Rotation bands: (45,135] adds 270, (135,225] adds 180, (225,315) adds 90.
                    // Example: azimuth 10 at rotation 90 becomes 280. Other rotations leave it
                    // unchanged.
                    if (orientation > 45 && orientation <= 135) {
                        azimuth = (azimuth + 270) % 360;
                    } else if (orientation > 135 && orientation <= 225) {
                        azimuth = (azimuth + 180) % 360;
                    } else if (orientation > 225 && orientation < 315) {
                        azimuth = (azimuth + 90) % 360;
                    }
                }

                // Callbacks iterate over a copy so that a listener may add or remove listeners
                // without breaking the loop.
                List<OrientationCallback> listenersCopy = new ArrayList<>();
                listenersCopy.addAll(listeners);
                for (OrientationCallback listener : listenersCopy) {
                    if (listener == null) {
                        continue;
                    }

                    listener.onOrientation(azimuth, pitch, roll);
                }
            } catch (OutOfMemoryError e) {
            } catch (ArrayIndexOutOfBoundsException e) {
            }
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Negative values (ORIENTATION_UNKNOWN, device flat) keep the previous rotation.
        if (orientation >= 0) {
            this.deviceOrientation = orientation;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}

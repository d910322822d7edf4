/*
 * Compares GPS fixes against a statistics pipeline for a sampled share of sessions. start
 * registers this object with GpsManager and stop unregisters it; both do nothing when the
 * configured percent is zero or less. Each GPS callback may queue a background task on
 * TaskExecutor. That task runs a LocationRequester, seeded with the location from the previous
 * callback, and submits the result.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;

import com.didichuxing.bigdata.dp.locsdk.Apollo;
import com.didichuxing.bigdata.dp.locsdk.LocationError;
import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.ExceptionReporter;
import com.didichuxing.bigdata.dp.locsdk.GpsLocation;
import com.didichuxing.bigdata.dp.locsdk.LocLog;
import com.didichuxing.bigdata.dp.locsdk.LocationSource;
import com.didichuxing.geo.coord.CoordTransform;

public class NlpStatRequester implements GpsManager.GpsLocationListener {

    private Context context;

    /**
     * Location from the previous callback, or null before the first one; it is replaced at the end
     * of each onLocationChanged.
     */
    private volatile GpsLocation lastLocationResult = null;

    /**
     * Read once from Apollo when the class loads, so later changes to the setting are not seen by
     * this class.
     */
    private static final int percent = Apollo.getInstance().getPercent();

    NlpStatRequester(Context context){
        this.context = context.getApplicationContext();
    }

    public void start() {
        int p = percent;
        LocLog.log("DIDINLPStatRequester start percent=" + p);

        if(p <= 0) {
            return;
        }

        // The executor is prepared before GPS registration so that the first callback already has
        // somewhere to queue its task.
        TaskExecutor.getInstance().prepare();
        GpsManager.getInstance().requestLocation(context, this);
    }

    public void stop() {
        int p = percent;
        LocLog.log("DIDINLPStatRequester stop percent=" + p);

        if(p <= 0) {
            return;
        }

        TaskExecutor.getInstance().shutdown();
        GpsManager.getInstance().removeLocation(context, this);
    }

    @Override
    public void onLocationChanged(final GpsLocation gpsLocation) {

        if(ExceptionReporter.shouldReport(percent)) {
            // Read before the field is overwritten below, so the report pairs this fix with the
            // one received before it.
            final GpsLocation prevLocation = lastLocationResult;
            // built from the previously received location
            final DIDILocation didiLocationNlp = DIDILocation.create(prevLocation != null ? prevLocation.getLocation() : null, 
                    "gps", LocationSource.getSource(), prevLocation != null ? prevLocation.getTime() : 0);
            // The requester work runs off the callback thread; gpsLocation and didiLocationNlp are
            // captured as final values.
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    GpsLocation prevGpsLocationUnshifted = LocationHolder.getInstance().getLastLocation();
                    Location prevGpsLocationOriginal = prevGpsLocationUnshifted != null ? prevGpsLocationUnshifted.getLocation() : null;
                    reportLocation(gpsLocation.getLocation(), didiLocationNlp, 
                            prevGpsLocationOriginal);
                }
            });
        }

        // Updated whether or not this fix was sampled, so the next report always uses the
        // immediately preceding fix.
        lastLocationResult = gpsLocation;
    }

    private void reportLocation(Location gpsLocation, DIDILocation nlpCurrentLocation,
        Location prevGpsLocationOriginal) {

        if(Config.isDisabled()) {
            return;
        }

        LocationRequester requester = new LocationRequester(context);
        if(nlpCurrentLocation != null) {
            // The second argument is the location's getTime value divided by 1000.
            requester.setDidiLocation(nlpCurrentLocation, nlpCurrentLocation.getTime()/1000);
        }

        // prepare, process and finish are called in this order before getResult is read.
        requester.prepare();

        requester.process();

        requester.finish();

        // only save the record when it is not flagged invalid
        if(requester.getResult().valid_flag != ValidFlagEnum.invalid.ordinal()) {

            // save last location
            requester.setLastLocation(prevGpsLocationOriginal);

            // save a copy of the current location with transformed coordinates
            Location gpsLocationShifted = new Location(gpsLocation);
            // Longitude, latitude and altitude are passed to CoordTransform, but only the first
            // two results are written back; the altitude stays as it was.
            double[] coords = CoordTransform.transform(gpsLocationShifted.getLongitude(), gpsLocationShifted.getLatitude(), gpsLocationShifted.getAltitude());
            gpsLocationShifted.setLongitude(coords[0]);
            gpsLocationShifted.setLatitude(coords[1]);
            requester.setShiftedLocation(gpsLocationShifted, 1);

            // save cell
            LocationError locationError = new LocationError();
            requester.submit(locationError);
        }

    }
}

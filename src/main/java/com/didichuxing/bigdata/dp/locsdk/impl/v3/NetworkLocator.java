/*
 * Implements a locate service that drives a shared LocationCoordinator, a TraceHelper and the
 * NlpLocator singleton through one start/stop lifecycle, and answers single locate requests.
 * start() must run before startLocating() or locate(), because it creates the coordinator, trace
 * helper and NLP locator that those methods dereference. locate() returns a fresh coordinator fix
 * when there is one. Otherwise it asks the TraceHelper, and if that reports only an error, it
 * falls back to the NLP locator's location. The lastLocation field is shared by these paths:
 * delivered fixes and the listener wrapper set it, and a non-null value stops the trace callbacks
 * from delivering.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;

import com.ddtaxi.common.tracesdk.LogCallback;
import com.ddtaxi.common.tracesdk.TraceManager;
import com.didichuxing.bigdata.dp.locsdk.Apollo;
import com.didichuxing.bigdata.dp.locsdk.LocationError;
import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.DeviceState;
import com.didichuxing.bigdata.dp.locsdk.FeatureFlags;
import com.didichuxing.bigdata.dp.locsdk.FlpLocator;
import com.didichuxing.bigdata.dp.locsdk.GeoFence;
import com.didichuxing.bigdata.dp.locsdk.GpsLocation;
import com.didichuxing.bigdata.dp.locsdk.LocLog;
import com.didichuxing.bigdata.dp.locsdk.LocationListener;
import com.didichuxing.bigdata.dp.locsdk.trace.data.ETraceSource;
import com.didichuxing.afanty.omegasdk.util.NetworkUtils;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.Locale;

public class NetworkLocator implements LocateService {

    /**
     * Holds the ListenerWrapper built in setListener; this same object is added to the coordinator
     * in startWifiLocator and removed in stopWifiLocator.
     */
    private LocationCallback listener;

    /**
     * Last fix handed out. Null means none is current, which is the only state in which the trace
     * callbacks in locateWithTrace deliver anything.
     */
    private DIDILocation lastLocation;

    private LocationCoordinator wifiLocator;

    private TraceHelper traceHelper;
    private NlpLocator nlpLocator;

    private Context context;

    /**
     * Written on the TaskExecutor thread in setInterval; volatile so other threads see the new
     * value.
     */
    private volatile long updateInterval = DIDILocationUpdateOption.IntervalMode.NORMAL.getInterval();

    /**
     * Refreshed from Apollo on every startWifiTrace call, even when the feature flag then stops
     * the trace from starting.
     */
    private boolean wifiTraceEnabled = false;

    private Config.LocateMode locateMode = Config.getLocateMode();
    /**
     * Guards startLocating and stopLocatingSafely, so repeated calls neither register nor
     * unregister components twice.
     */
    private boolean started = false;


    NetworkLocator(Context context) {
        // Keeps the application context rather than the caller's, because it is passed on to
        // singletons that outlive this object.
        this.context = context.getApplicationContext();
    }

    @Override
    public void start() {
        // Only builds components and starts device monitoring; nothing is registered or started
        // until startLocating.
        locateMode = Config.getLocateMode();

        initWifiLocator();
        createTraceHelper();
        initNlpLocator();
        DeviceState.getInstance(context).startMonitoring();
    }

    @Override
    public void startLocating() {
        if (!started) {
            startWifiLocator();
            startTraceHelper();
            startNlpLocator();
            // The wifi trace is started only when LocationListener allows it; reconfigure
            // re-evaluates this later.
            if (LocationListener.isWifiTraceAllowed(context)) {
                startWifiTrace();
            }
            started = true;
        }
    }

    private void createTraceHelper() {
        traceHelper = new TraceHelper(context);
    }

    private void startTraceHelper() {
        traceHelper.start();
    }

    private void initNlpLocator(){
        // NlpLocator is a singleton, so clearNlpLocator only drops this reference and does not
        // discard the shared instance.
        nlpLocator = NlpLocator.getInstance();
        nlpLocator.init(context);

    }

    private void startNlpLocator(){
        nlpLocator.start();
    }


    @Override
    public void stopLocating() {
        // Stops everything first, then nulls the references. After this, start() must run again
        // before startLocating or locate, since both dereference the cleared fields.
        stopLocatingSafely();
        clearLocators();
        clearTraceHelper();
        clearNlpLocator();
        DeviceState.getInstance(context).stopMonitoring();
    }

    @Override
    public void stopLocatingSafely() {
        if (started) {
            TraceManager traceManager = TraceManager.getInstance(context);
            stopWifiLocator();
            stopTraceHelper();
            stopNlpLocator();
            stopWifiTrace();
            started = false;
        }
    }

    private void stopTraceHelper() {
        if (traceHelper != null){
            traceHelper.stop();
        }
    }

    private void clearTraceHelper(){
        traceHelper = null;
    }


    private void stopNlpLocator(){
        if (nlpLocator != null){
            nlpLocator.stop();
        }
    }

    private void clearNlpLocator(){
        nlpLocator = null;
    }

    @Override
    public void locate(final LocateTask.Callback callback) {
        // With permission denied, the call fails at once with code 101 set through applyError, and
        // no locator is consulted.
        if (LocationListener.isPermissionDenied(context)) {
            LocationError result = new LocationError();
            applyError(context, 101, result);
            callback.onError(result.getErrorCode(), result);
            return;
        }

        // A fresh coordinator fix takes priority. Its DIDILocation.copyOf result goes to the
        // caller, is recorded as lastLocation and is fed to the trace helper.
        FlpLocator flpLocation = wifiLocator.getFreshLastFix();
        DIDILocation location = flpLocation == null ? null : flpLocation.getLocation();
        if (location != null) {
            DIDILocation locationToOuter = DIDILocation.copyOf(location);
            callback.onLocation(locationToOuter);
            lastLocation = locationToOuter;
            traceHelper.addLocation(locationToOuter);
        } else {
            // Clearing lastLocation arms the trace callbacks. If a coordinator update arrives
            // through ListenerWrapper while the request runs, it sets lastLocation again and the
            // trace result is suppressed.
            lastLocation = null;
            wifiLocator.checkAndRestartGps();
            locateWithTrace(callback);
        }
    }

    private void locateWithTrace(final LocateTask.Callback callback) {
        TraceHelper.Callback traceCallback = new TraceHelper.Callback() {

            @Override
            public void onLocation(DIDILocation loc) {
                // Delivers only if no other fix arrived while the trace request was pending.
                if (lastLocation == null) {
                    callback.onLocation(loc);
                }
            }

            @Override
            public void onCellLocation(LocationError result) {
                if (lastLocation == null) {
                    //wifi没有打开，或者打开没有定位到的时候，获取轨迹或者基站定位，也获取nlp
                    if (nlpLocator == null){
                        callback.onError(result.getErrorCode(), result);
                    }else {
                        GpsLocation gpsLocation = nlpLocator.getLocation();
                        if (gpsLocation != null) {
                            DIDILocation loc = DIDILocation.fromGpsLocation(gpsLocation, ETraceSource.nlp, 1);
                            callback.onLocation(loc);
                            OmegaSDK.trackEvent("nlp_backup_outer_loop");
                            LocLog.debug("[network locate]: use nlp as backup");
                            traceHelper.addLocation(loc);
                        } else {
                            callback.onError(result.getErrorCode(), result);
                        }
                    }
                }
            }
        };
        // The NLP location is handed to the trace helper as its fallback before the request is
        // issued.
        traceHelper.setFallbackLocation(DIDILocation.fromGpsLocation(nlpLocator.getLocation(), ETraceSource.nlp, 1));
        traceHelper.requestLocation(traceCallback);
    }

    @Override
    public void setInterval(final long interval) {
        // Runs asynchronously, so the caller returns before the interval is stored, GPS is
        // restarted and the trace helper is updated.
        TaskExecutor.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                updateInterval = interval;
                GpsManager.getInstance().restart();
                if (traceHelper != null) {
                    traceHelper.setInterval(interval);
                }
            }
        });
    }

    @Override
    public void setListener(LocationCallback listener) {
        this.listener = new ListenerWrapper(listener);
    }

    @Override
    public void reconfigure(long interval) {
        // Permission decides whether locating is started or safely stopped. startLocating does
        // nothing if already started.
        if (LocationListener.isPermissionDenied(context)) {
            stopLocatingSafely();
        } else {
            startLocating();
        }

        // Reconciles the wifi trace with the current permission. If it is tracing but no longer
        // allowed, it stops. If it is not tracing and is allowed, it starts. Otherwise it is left
        // unchanged.
        TraceManager traceManager = TraceManager.getInstance(context);
        if (traceManager.isTracing() && !LocationListener.isWifiTraceAllowed(context)) {
            stopWifiTrace();
        } else if (!traceManager.isTracing() && LocationListener.isWifiTraceAllowed(context)) {
            startWifiTrace();
        }

        wifiLocator.setUseFlp(Config.isUseFlp());
        // GPS is stopped before the coordinator receives the new mode and interval.
        GpsManager.getInstance().stop();
        wifiLocator.setLocateMode(Config.getLocateMode(), interval);

        if (locateMode != Config.getLocateMode()) {
            locateMode = Config.getLocateMode();
        }
    }

    private void startWifiTrace() {
        // 设置Wifi AP对外开关
        wifiTraceEnabled = Apollo.getInstance().isWifiTraceEnabled();
        // Two gates must pass before tracing starts: FeatureFlags.ch and the Apollo switch read
        // just above.
        if (!FeatureFlags.ch) {
            return;
        }

        if (wifiTraceEnabled == false) {
            return;
        }

        if (context != null) {
            LocLog.info("[WIFI AP]startTrace");
            TraceManager traceManager = TraceManager.getInstance(context);
            traceManager.setLogCallback(new LogCallback() {
                @Override
                public void onLog(String log) {
                    LocLog.info(log);
                }
            });
            // Upload is disabled, and log output from the trace manager is routed into LocLog.
            traceManager.setTraceMode(2);
            traceManager.setUploadEnabled(false);
            traceManager.startTrace();
        }
    }

    private void stopWifiTrace() {
        LocLog.info("[WIFI AP]stopTrace");
        // Calls stopTrace unconditionally, whether or not startWifiTrace actually started a trace.
        if (context != null) {
            TraceManager traceManager = TraceManager.getInstance(context);
            traceManager.stopTrace();
        }
    }

    /**
     * 初始化WiFi热点定位器
     */
    private void initWifiLocator() {
        wifiLocator = LocationCoordinator.getInstance();
        wifiLocator.setContext(context);
    }

    /**
     * 开始在内部供NetworkLocator使用的的WiFi热点定位器
     */
    private void startWifiLocator() {
        wifiLocator.addListener(listener);
    }

    private void stopWifiLocator() {
        if (wifiLocator != null) {
            wifiLocator.removeListener(listener);
        }
    }

    private void clearLocators() {
        wifiLocator = null;
        lastLocation = null;
    }

    @Override
    public void dump(StringBuilder sb) {
    }

    /**
     * Prefers loc1 and considers loc4 only when loc1 is null. For example, with loc1 non-null but
     * outside the GeoFence, the result is false even if loc4 is inside. Both null also gives
     * false.
     */
    private boolean checkBoundary(Location loc1, Location loc4) {
        Location loc = loc1;
        if (loc == null) {
            loc = loc4;
            if ((loc != null) && GeoFence.isInside(loc.getLongitude(), loc.getLatitude())) {
                LocLog.debug(String.format(Locale.ENGLISH,
                        "boundary nlp: %.6f, %.6f, %d", loc.getLongitude(), loc.getLatitude(), loc.getTime()));
                return true;
            }
        } else {
            if (GeoFence.isInside(loc.getLongitude(), loc.getLatitude())) {
                LocLog.debug(String.format(Locale.ENGLISH,
                        "boundary flp: %.6f, %.6f, %d", loc.getLongitude(), loc.getLatitude(), loc.getTime()));
                return true;
            }
        }

        return false;
    }

    /**
     * Conditions are checked in priority order and the first match sets the code: 101, then 103
     * (no wifis, cell id 0 and no neighbour cells), then 301. Code 1000 is applied only when none
     * matched and the result still carries code 0, so an existing nonzero code is kept.
     */
    private void checkLocateState(LocationError result, LocationServiceRequest request, Context context) {
        if (!LocationListener.hasPermission(context) || !DeviceState.getInstance(context).isLocationServiceEnabled()) {
            applyError(context, 101, result);
        } else if ((request != null) && (request.wifis.size() == 0)
                && (request.cell.cellid_bsid == 0)
                && (request.cell.neighcells.size() == 0)) {
            applyError(context, 103, result);
        } else if (!NetworkUtils.isNetworkAvailable(context)) {
            applyError(context, 301, result);
        } else if (result.getErrorCode() == 0) {
            applyError(context, 1000, result);
        }
    }

    /**
     * The code is always set, but a message is set only for the four listed codes; any other code
     * keeps the result's previous message.
     */
    private void applyError(Context context, int errorCode, LocationError result) {
        result.setErrorCode(errorCode);
        switch (errorCode) {
            case 101:
                result.setErrorMessage("\u65e0\u5b9a\u4f4d\u6743\u9650\uff0c\u8bf7\u6388\u4e88\u5e94\u7528\u5b9a\u4f4d\u76f8\u5173\u6743\u9650,\u5e76\u5f00\u542f\u5b9a\u4f4d\u5f00\u5173\u548cGPS\u3002");
                break;
            case 103:
                result.setErrorMessage("\u65e0\u6cd5\u83b7\u53d6\u7528\u4e8e\u5b9a\u4f4d\u7684wifi\u70ed\u70b9\u6216\u57fa\u7ad9\u4fe1\u606f\u3002");
                break;
            case 301:
                result.setErrorMessage("\u7f51\u7edc\u8fde\u63a5\u9519\u8bef\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u3002");
                break;
            case 1000:
                result.setErrorMessage("\u5176\u4ed6\u539f\u56e0\u5f15\u8d77\u7684\u5b9a\u4f4d\u5931\u8d25\u3002");
                break;
        }
    }

    /**
     * Decorates coordinator callbacks: it adds GPS details to each fix, records it as
     * lastLocation, then forwards it. A null wrapped callback drops both kinds of event, and
     * lastLocation is then not updated.
     */
    private class ListenerWrapper implements LocationCallback {

        private LocationCallback callback;

        public ListenerWrapper(LocationCallback cb) {
            callback = cb;
        }

        @Override
        public void onLocation(DIDILocation location, long errorCode) {
            if (callback == null) {
                return;
            }

            // Mutates the extras of the passed location, so the wrapped callback and lastLocation
            // see the satellite count and signal level that GpsManager reports at delivery time.
            location.getExtras().putInt("EXTRA_KEY_FIX_LOC_SATELLITE_NUM", GpsManager.getInstance().getSatelliteCount());
            location.getExtras().putFloat("EXTRA_KEY_GPS_SIGNAL_LEVEL", GpsManager.getInstance().getSignalLevel());
            NetworkLocator.this.lastLocation = location;
            callback.onLocation(location, errorCode);
        }

        @Override
        public void onCellLocation(LocationError location, long errorCode) {
            if (callback == null) {
                return;
            }

            callback.onCellLocation(location, errorCode);
        }
    }
}

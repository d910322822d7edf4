/*
 * Collects one-time performance and location milestones for a map screen into a single
 * process-wide map, then sends them once as an Omega analytics event. Each record method writes
 * its keys only while a guard key is still absent, so the first call wins and later calls are
 * dropped. reportEvent fills missing time keys with -1 and sends the map once, until reset clears
 * both the map and the sent flag. recordAnnotationUpdate calls reportEvent, so an annotation
 * update is the point at which sending happens. Every instance method synchronizes on the one
 * instance, so calls from different threads run one at a time.
 */
package com.sdk.poibase;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import java.util.HashMap;
import java.util.Map;

public class MapPerfTracker {

    /**
     * No dedicated record method writes this key, so it is set only by recordTimestamp with this
     * name; otherwise reportEvent sends -1.
     */
    public static final String INTERNAL_MAP_INITIALIZED_TIME = "internal_map_initialized_time";

    public static final String APP_LAUNCH_TYPE = "app_launch_type";

    public static final String APP_LAUNCH_TIME = "app_launch_time";

    public static final String MAP_CREATE_TIME = "map_create_time";

    public static final String MAP_INITIALIZE_TIME = "map_initialize_time";

    public static final String MAP_SHOW_TIME = "map_show_time";

    public static final String MAP_VENDOR = "map_vendor";

    public static final String LOC_FIRST_SHOW_LNG = "loc_first_show_lng";

    public static final String LOC_FIRST_SHOW_LAT = "loc_first_show_lat";

    public static final String LOC_FIRST_SHOW_TIME = "loc_first_show_time";

    public static final String PIN_REQUEST_LNG = "pin_request_lng";

    public static final String PIN_REQUEST_LAT = "pin_request_lat";

    public static final String PIN_REQUEST_TIME = "pin_request_time";

    public static final String PIN_RESPONSE_LNG = "pin_response_lng";

    public static final String PIN_RESPONSE_LAT = "pin_response_lat";

    public static final String PIN_RESPONSE_STATE = "pin_response_state";

    public static final String PIN_RESPONSE_TIME = "pin_response_time";

    public static final String PIN_RESULT_LAT1 = "pin_result_lat1";

    public static final String PIN_RESULT_LNG1 = "pin_result_lng1";

    public static final String PIN_RESULT_LAT2 = "pin_result_lat2";

    public static final String PIN_RESULT_LNG2 = "pin_result_lng2";

    public static final String PIN_RESULT_LAT3 = "pin_result_lat3";

    public static final String PIN_RESULT_LNG3 = "pin_result_lng3";

    public static final String ANNOTATION_UPDATE_LNG = "annotation_update_lng";

    public static final String ANNOTATION_UPDATE_LAT = "annotation_update_lat";

    public static final String ANNOTATION_UPDATE_TIME = "annotation_update_time";

    public static final String PRODUCT_ID = "productid";

    public static final String ADD_PRODUCTID_TIME = "add_productid_time";

    public static final String LOC_FIRST_ERR_CODE = "loc_first_err_code";

    public static final String LOC_FIRST_ERR_TIME = "loc_first_err_time";

    public static final String LOCATIONPOI_RESPONSE_CODE = "locationpoi_response_code";

    public static final String LOCATIONPOI_RESPONSE_TIME = "locationpoi_response_time";

    public static final String BUBBLE_ETA_SHOW_CONTENT = "bubble_eta_show_content";

    public static final String BUBBLE_ETA_SHOW_TIME = "bubble_eta_show_time";

    public static final String LOC_FIRST_CALLBACK_TIME = "loc_first_callback_time";

    public static final String LOC_START_TIME = "loc_start_time";

    public static final String LOCATIONPOI_REQUEST_TIME = "locationpoi_request_time";

    public static final String MAPVIEW_ADJUST_END_TIME = "mapview_adjust_end_time";

    public static final String MAPVIEW_ADJUST_COUNT = "mapview_adjust_count";

    public static final String MAPFRAGMENT_CREATE_TIME = "mapfragment_create_time";

    public static final String SPLASH_START_TIME = "splash_start_time";

    public static final String MAINACTIVITY_CREATE_TIME = "mainactivity_create_time";

    public static final String MAINACTIVITY_ONSTART_TIME = "mainactivity_onstart_time";

    public static final String BUBBLE_SHOW_TIME = "bubble_show_time";

    /**
     * Launch type labels; recordAppLaunch stores whatever string it is given without checking it
     * against these.
     */
    public static final String COLD = "cold";

    public static final String HOT = "hot";

    /**
     * Created lazily by getInstance, which holds the class lock so only one instance is ever
     * built.
     */
    private static MapPerfTracker instance;

    /**
     * Set true after the first successful trackEvent call, which blocks any further sends until
     * reset.
     */
    private boolean reported = false;

    /**
     * Holds values of mixed types (Long times, Integer codes, Double coordinates, a String launch
     * type) keyed by the constants above; it is never null after construction.
     */
    private Map<String, Object> timestamps;

    private MapPerfTracker() {
        timestamps = new HashMap<>();
    }

    public static synchronized MapPerfTracker getInstance() {
        if (instance == null) {
            instance = new MapPerfTracker();
        }
        return instance;
    }

    /**
     * Logs every call but keeps only the first value per name: calls at 1000 ms and then 1500 ms
     * leave 1000. Unlike the other methods it uses containsKey, so a key holding the -1 default
     * also counts as present.
     */
    public synchronized void recordTimestamp(String name) {
        long currentTime = System.currentTimeMillis();
        DebugLogger.log("Track", "%s=%s", name, currentTime);
        if (!timestamps.containsKey(name)) {
            timestamps.put(name, currentTime);
        }
    }


    public synchronized void initialize() {
        if (timestamps == null) {
            return;
        }
    }

    /**
     * Passing a null launchType stores null, so the guard passes again and the next call
     * overwrites both the type and the time.
     */
    public synchronized void recordAppLaunch(String launchType) {
        if (timestamps.get(APP_LAUNCH_TYPE) == null) {
            timestamps.put(APP_LAUNCH_TYPE, launchType);
            timestamps.put(APP_LAUNCH_TIME, System.currentTimeMillis());
        }
    }

    public synchronized void recordMapCreate() {
        if (timestamps.get(MAP_CREATE_TIME) == null) {
            timestamps.put(MAP_CREATE_TIME, System.currentTimeMillis());
        }
    }

    public synchronized void recordMapInitialize() {
        if (timestamps.get(MAP_INITIALIZE_TIME) == null) {
            timestamps.put(MAP_INITIALIZE_TIME, System.currentTimeMillis());
        }
    }

    public synchronized void recordMapShow() {
        if (timestamps.get(MAP_SHOW_TIME) == null) {
            timestamps.put(MAP_SHOW_TIME, System.currentTimeMillis());
        }
    }

    /**
     * The vendor is stored as a boxed Integer, and the first vendor recorded is kept.
     */
    public synchronized void recordMapVendor(int vendor) {
        if (timestamps.get(MAP_VENDOR) == null) {
            timestamps.put(MAP_VENDOR, vendor);
        }
    }

    /**
     * Only the longitude key is checked, but all three keys are written together, so they are
     * either all present or all absent.
     */
    public synchronized void recordLocFirstShow(double lng, double lat) {
        if (timestamps.get(LOC_FIRST_SHOW_LNG) == null) {
            timestamps.put(LOC_FIRST_SHOW_LNG, lng);
            timestamps.put(LOC_FIRST_SHOW_LAT, lat);
            timestamps.put(LOC_FIRST_SHOW_TIME, System.currentTimeMillis());
        }
    }

    /**
     * The caller supplies the time instead of the clock, so it may come from a different time
     * source than the other fields.
     */
    public synchronized void recordPinRequest(double lng, double lat, long time) {
        if (timestamps.get(PIN_REQUEST_LNG) == null) {
            timestamps.put(PIN_REQUEST_LNG, lng);
            timestamps.put(PIN_REQUEST_LAT, lat);
            timestamps.put(PIN_REQUEST_TIME, time);
        }
    }

    /**
     * The state is kept alongside the coordinates from the first response only; responses after
     * that are ignored.
     */
    public synchronized void recordPinResponse(double lng, double lat, int state, long time) {
        if (timestamps.get(PIN_RESPONSE_LNG) == null) {
            timestamps.put(PIN_RESPONSE_LNG, lng);
            timestamps.put(PIN_RESPONSE_LAT, lat);
            timestamps.put(PIN_RESPONSE_STATE, state);
            timestamps.put(PIN_RESPONSE_TIME, time);
        }
    }

    /**
     * The guard key is the latitude, even though longitude comes first in the parameter list; both
     * are written together.
     */
    public synchronized void recordPinResult1(double lng, double lat) {
        if (timestamps.get(PIN_RESULT_LAT1) == null) {
            timestamps.put(PIN_RESULT_LAT1, lat);
            timestamps.put(PIN_RESULT_LNG1, lng);
        }
    }

    public synchronized void recordPinResult2(double lng, double lat) {
        if (timestamps.get(PIN_RESULT_LAT2) == null) {
            timestamps.put(PIN_RESULT_LAT2, lat);
            timestamps.put(PIN_RESULT_LNG2, lng);
        }
    }

    public synchronized void recordPinResult3(double lng, double lat) {
        if (timestamps.get(PIN_RESULT_LAT3) == null) {
            timestamps.put(PIN_RESULT_LAT3, lat);
            timestamps.put(PIN_RESULT_LNG3, lng);
        }
    }

    /**
     * reportEvent runs on every call, even when the annotation values were already recorded. After
     * the first send, later calls only apply the defaults and send nothing.
     */
    public synchronized void recordAnnotationUpdate(double lng, double lat, long time) {
        if (timestamps.get(ANNOTATION_UPDATE_LNG) == null) {
            timestamps.put(ANNOTATION_UPDATE_LNG, lng);
            timestamps.put(ANNOTATION_UPDATE_LAT, lat);
            timestamps.put(ANNOTATION_UPDATE_TIME, time);
        }
        reportEvent();
    }

    /**
     * The product id is stored as an Integer, with the wall-clock time at which it was first
     * added.
     */
    public synchronized void recordProductId(int productId) {
        if (timestamps.get(PRODUCT_ID) == null) {
            timestamps.put(PRODUCT_ID, productId);
            timestamps.put(ADD_PRODUCTID_TIME, System.currentTimeMillis());
        }
    }

    /**
     * Only the first location error code is kept, together with the time it was recorded.
     */
    public synchronized void recordLocFirstErr(int errCode) {
        if (timestamps.get(LOC_FIRST_ERR_CODE) == null) {
            timestamps.put(LOC_FIRST_ERR_CODE, errCode);
            timestamps.put(LOC_FIRST_ERR_TIME, System.currentTimeMillis());
        }
    }

    /**
     * Keeps the first location POI response code and the time it arrived.
     */
    public synchronized void recordLocationPoiResponse(int responseCode) {
        if (timestamps.get(LOCATIONPOI_RESPONSE_CODE) == null) {
            timestamps.put(LOCATIONPOI_RESPONSE_CODE, responseCode);
            timestamps.put(LOCATIONPOI_RESPONSE_TIME, System.currentTimeMillis());
        }
    }

    /**
     * Both steps are needed before a new cycle can be reported: without clearing the map, every
     * guard would still block; without resetting the flag, nothing would be sent.
     */
    public synchronized void reset() {
        timestamps.clear();
        reported = false;
    }

    /**
     * The -1 defaults are written into the shared map and stay there. A recordMapCreate call after
     * a report therefore finds a non-null value and is ignored until reset.
     */
    public synchronized void reportEvent() {

        // The -1 stored here is an Integer while real times are Long, so readers of the event
        // should compare numerically rather than by type.
        if (timestamps.get(MAP_CREATE_TIME) == null) {
            timestamps.put(MAP_CREATE_TIME, -1);
        }

        if (timestamps.get(MAP_INITIALIZE_TIME) == null) {
            timestamps.put(MAP_INITIALIZE_TIME, -1);
        }
        if (timestamps.get(LOC_FIRST_SHOW_TIME) == null) {
            timestamps.put(LOC_FIRST_SHOW_TIME, -1);
        }
        if (timestamps.get(MAP_SHOW_TIME) == null) {
            timestamps.put(MAP_SHOW_TIME, -1);
        }
        if (timestamps.get(PIN_REQUEST_TIME) == null) {
            timestamps.put(PIN_REQUEST_TIME, -1);
        }
        if (timestamps.get(PIN_RESPONSE_TIME) == null) {
            timestamps.put(PIN_RESPONSE_TIME, -1);
        }
        if (timestamps.get(ANNOTATION_UPDATE_TIME) == null) {
            timestamps.put(ANNOTATION_UPDATE_TIME, -1);
        }
        if (timestamps.get(ADD_PRODUCTID_TIME) == null) {
            timestamps.put(ADD_PRODUCTID_TIME, -1);
        }
        if (timestamps.get(LOC_FIRST_ERR_TIME) == null) {
            timestamps.put(LOC_FIRST_ERR_TIME, -1);
        }
        if (timestamps.get(INTERNAL_MAP_INITIALIZED_TIME) == null) {
            timestamps.put(INTERNAL_MAP_INITIALIZED_TIME, -1);
        }

        // Only the first call in a cycle sends; the whole map goes out as event attributes, and
        // reported is set only after trackEvent returns.
        if (!reported) {
            Event mapTrackEvent = Omega.newEvent("map_element_show_time");
            mapTrackEvent.putAllAttrs(timestamps);
            mapTrackEvent.putNetType();
            Omega.trackEvent(mapTrackEvent);
            reported = true;
        }
    }

}

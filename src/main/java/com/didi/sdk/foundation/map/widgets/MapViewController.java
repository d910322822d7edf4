/*
 * Declares what a map screen's controller must offer: lifecycle callbacks, adding and removing
 * markers, camera moves and bounds fitting, the location layer, and locate and traffic buttons.
 * PageSource names the int values accepted by setFromPage.
 */
package com.didi.sdk.foundation.map.widgets;

import android.widget.ImageView;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.sdk.business.view.base.BaseView;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public interface MapViewController extends BaseView {

    /**
     * With SOURCE retention the annotation is discarded at compile time, so nothing checks at
     * runtime that a value is one of these constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.LOCAL_VARIABLE, ElementType.PARAMETER})
    @interface PageSource {
        int SOURCE_0 = 0;
        int SOURCE_1 = 1;
        int SOURCE_2 = 2;
        int SOURCE_3 = 3;
        int SOURCE_4 = 4;
    }

    void onCreate();

    void onResume();

    void onPause();

    void onDestroy();

    Marker getLocationMarker();

    Marker addMarker(double lat, double lng, int resource);

    Marker addMarker(double lat, double lng, BitmapDescriptor mark);

    Marker addMarker(LatLng latlng, BitmapDescriptor mark);

    Marker addMarker(LatLng latlng, BitmapDescriptor mark, String title, String desc);

    void setCenter(double lat, double lng);

    /**
     * Arguments come in the order maximum latitude, maximum longitude, then the two minimums.
     */
    void zoomToBounds(double maxLat, double maxLng, double minLat, double minLng);

    /**
     * The callback comes first because the varargs list of points must be the last parameter.
     */
    void fitPoints(Map.MapCallback callback,
                   LatLng... latLngList);

    void setCenter(LatLng latlng);

    void animateTo(LatLng latlng, float zoom);

    void setMarkerIcon(LatLng latlng, int resId);

    void addCircle(LatLng center, int radius, Map.MapCallback mOnMapLoadedListener);

    void setMapClickListener(LatLng mapCenter, Map.MapCallback circleRdarListener);

    void zoomToSpan(LatLng targetPos, LatLng myPosition);

    void removeMarker(Marker marker);

    void setCityName(String cityName);


    void enableLocation();

    void disableLocation();

    void clearMarkers();

    boolean isLocationEnabled();

    Map getMap();

    float getMaxZoomLevel();

    void setBtnLocate(ImageView view);

    void setBtnTraffic(ImageView view);

    /**
     * sourceType is expected to be one of the PageSource constants, for example SOURCE_2.
     */
    void setFromPage(@PageSource int sourceType);

    void setMapGestureListener(Map.OnMapGestureListener mapGestureListener);

    void setTrafficEnabled(boolean b);
}

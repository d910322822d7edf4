/*
 * Compares coordinates and measures the great-circle distance between two points given in degrees,
 * using the spherical law of cosines on a sphere of radius earthRadius.
 */
package com.didi.sdk.map.mappoiselect.support;

import com.didi.common.map.model.LatLng;

public class GeoUtils {

    private static double degToRad = 0.01745329252;
    private static double earthRadius = 6370693.5;

    public static boolean isNearby(LatLng l1, LatLng l2) {
		return l1 != null && l2 != null 
				&& isCloseEnough(l1.latitude, l2.latitude) && isCloseEnough(l1.longitude, l2.longitude);
	}
	
	public static boolean isSamePoint(LatLng l1, LatLng l2) {
		return l1 != null && l2 != null 
				&& (l1.latitude == l2.latitude) && (l1.longitude == l2.longitude);
	}
	
    /**
     * The tolerance is 0.00001 degree on each axis, and isNearby needs both latitude and longitude
     * within it, so a null point is never nearby.
     */
    private static boolean isCloseEnough(double l1, double l2) {
        return Math.abs(l1 - l2) <= 0.00001f;
    }

    public static double calcDistance(double origLong, double origLat,
                                      double destLong, double destLat) {
        double radOrigLat = degToRad * origLat;
        double radDestLat = degToRad * destLat;

        double cosAngle = Math.sin(radOrigLat)
                * Math.sin(radDestLat)
                + Math.cos(radOrigLat)
                * Math.cos(radDestLat)
                * Math.cos(degToRad * origLong - degToRad * destLong);

        // Rounding can push the cosine just past ±1, where Math.acos returns NaN; clamping keeps
        // two identical points at distance 0.
        if (cosAngle > 1.0) {
            cosAngle = 1.0;
        } else if (cosAngle < -1.0) {
            cosAngle = -1.0;
        }

        return earthRadius * Math.acos(cosAngle);
    }

}

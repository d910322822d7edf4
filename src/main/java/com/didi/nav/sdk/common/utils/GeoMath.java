/*
 * Stateless spherical-geometry helpers working in radians. They cover haversine terms for
 * great-circle distance, the Mercator projection of latitude and its inverse, and wrap, mod and
 * clamp for keeping values in range. havTerm gives the haversine of the central angle between two
 * points, arcHav turns that back into an angle, and multiplying the angle by EARTH_RADIUS gives
 * metres.
 */
package com.didi.nav.sdk.common.utils;

public class GeoMath {

    /**
     * Mean Earth radius in metres.
     */
    public static final double EARTH_RADIUS = 6371009.0;

    public static double wrap(double x, double o, double y) {
        // Values already in [o, y) pass through unchanged, and others are shifted into that range.
        // For example, wrap(190, -180, 180) = mod(370, 360) - 180 = -170.
        return x >= o && x < y ? x : mod(x - o, y - o) + o;
    }

    public static double mercator(double lat) {
        // Computes ln(tan(pi/4 + lat/2)). Latitude 0 maps to 0, and the result grows without bound
        // toward the poles.
        return Math.log(Math.tan(0.5 * (Math.PI * 0.5 + lat)));
    }

    public static double inverseMercator(double y) {
        return 2.0 * Math.atan(Math.exp(y)) - Math.PI * 0.5;
    }

    public static double hav(double x) {
        double sinHalf = Math.sin(x * 0.5);
        return sinHalf * sinHalf;
    }

    public static double arcHav(double x) {
        return 2.0 * Math.asin(Math.sqrt(x));
    }

    public static double distanceByHav(double havfactor) {
        // Since h = sin²(θ/2), 2·sqrt(h(1-h)) = 2·sin(θ/2)·cos(θ/2) = sin θ, so this turns a
        // haversine into the sine of its angle.
        return 2.0 * Math.sqrt(havfactor * (1 - havfactor));
    }

    public static double tan_halfFromHafv(double hafv) {
        double sq = hafv * hafv;
        // For hafv = sin x with cos x ≥ 0, the result is 0.5·(1 - cos x), which is hav(x). Writing
        // it as a fraction avoids subtracting nearly equal numbers when x is small. Any |hafv| > 1
        // gives NaN.
        return sq / (Math.sqrt(1 - sq) + 1) * 0.5;
    }

    public static double havDistance(double h_o, double h_d) {
        double m1 = Math.sqrt(h_o * (1 - h_o));
        double n1 = Math.sqrt(h_d * (1 - h_d));
        // With h_o = hav(a) and h_d = hav(b), m1 = sin(a)/2 and n1 = sin(b)/2, and 1 - 2h equals
        // the cosine. The expression is therefore m1·cos b + n1·cos a, and doubling it gives sin(a
        // + b).
        return (m1 + n1 - (m1 * h_d + n1 * h_o) * 2.0) * 2.0;
    }

    public static double havTerm(double latO, double latD, double lngDelta) {
        // The haversine formula. Two equator points pi/2 apart in longitude give 0 + 0.5·1·1 =
        // 0.5, and arcHav(0.5) = pi/2.
        return hav(latO - latD) + hav(lngDelta) * Math.cos(latO) * Math.cos(latD);
    }

    public static double mod(double x, double y) {
        // The second % after adding y makes the result non-negative for positive y, so mod(-10,
        // 360) = 350 rather than -10.
        return ((x % y) + y) % y;
    }

    public static double clamp(double x, double l, double u) {
        return x < l ? l : (x > u ? u : x);
    }

    public static boolean nearlyEqual(double a, double b) {
        // The tolerance is an absolute 1e-6, not relative to the size of a or b.
        return Math.abs(a - b) < 1.0E-6;
    }
}

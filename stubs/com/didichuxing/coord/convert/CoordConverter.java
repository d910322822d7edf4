/* Stand-in for the coordinate converter SDK: hands on to CoordTransform (WGS-84 to GCJ-02). */
package com.didichuxing.coord.convert;

import com.didichuxing.geo.coord.CoordTransform;

public final class CoordConverter {

    private CoordConverter() { }

    public static double[] transform(double lon, double lat, double alt) {
        return CoordTransform.transform(lon, lat, alt);
    }
}

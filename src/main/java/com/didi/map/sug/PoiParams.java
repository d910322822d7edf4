/*
 * Groups a string key and integer type codes for POI requests; the nested ParamType annotation has
 * source retention, so it is discarded at compile time and cannot be read at runtime.
 */
package com.didi.map.sug;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface PoiParams {
    String PARAMS_POI_KEY = "params_poi";
    int TYPE_SUGGEST = 0x0002;
    int TYPE_SUB_PAGE = 0x0006;
    int TYPE_HOME = 0x0102;
    int TYPE_REVERSE_GEO = 0x0101;
    int TYPE_TEXT_SEARCH = 0x0102;
    int TYPE_RECOMMEND = 0x0103;
    int TYPE_ROUTE = 0x0104;
    int TYPE_ERROR = 0x0104;

    /**
     * Poi type.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ParamType {
    }
}

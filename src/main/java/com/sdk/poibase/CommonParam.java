package com.sdk.poibase;

import android.content.Context;

import com.didi.sdk.business.api.CommonParams;

import java.io.Serializable;
import java.util.Map;

/**
 * Base of the POI requests' params: who asks and from where, and the params every request
 * carries.
 */
public class CommonParam implements Serializable {

    public String userId;
    public String callerId;

    /** A new map of the app's common params (see {@link CommonParams}). */
    public Map<String, Object> buildCommonParams(Context context) {
        return CommonParams.getInstance().commonParams();
    }
}

package com.sdk.poibase.model;

import java.io.Serializable;

/**
 * A POI as the POI server gives it: its base info, its extra info and the search that found it.
 */
public class RpcPoi implements Serializable {

    public RpcPoiBaseInfo base_info;
    public RpcPoiExtendInfo extend_info;
    public String searchId;

    public boolean isBaseInfoValid() {
        return base_info != null;
    }

    /** With base info, at a place other than (0, 0). */
    public boolean isValid() {
        return isBaseInfoValid() && !(base_info.lat == 0 && base_info.lng == 0);
    }
}

package com.sdk.poibase.model.common;

import java.io.Serializable;

/**
 * A common address (home or company).
 */
public class RpcCommonPoi implements Serializable {

    public String poi_id;
    public String address;
    public double latitude;
    public double longitude;
}

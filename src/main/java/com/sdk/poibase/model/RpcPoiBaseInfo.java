package com.sdk.poibase.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A POI's base info: its names, address, place and city, where it comes from, and the walk to it.
 */
public class RpcPoiBaseInfo implements Serializable {

    public String poi_id;
    public String displayname;
    public String address;
    public String addressAll;
    public double lat;
    public double lng;
    public int city_id;
    public String city_name;
    public String srctag;
    public String coordinate_type;
    public String searchId;
    public int walkDistance;
    public int walkTime;
    public String confirmPopReason;
    public int confirmPop;
    public int textType;
    public int countDownTime;
    public ArrayList<PoiTag> poi_tag;

    /** A tag of the POI. */
    public static class PoiTag implements Serializable {
        public String name;
    }
}

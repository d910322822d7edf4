/*
 * Describes one way point in a selection list: its POI and city, address type, whether it is
 * ticked on the map, whether it can be edited, and its source tag. sourceType starts empty, and
 * REC_SOURCE_TYPE and SUG_SOURCE_TYPE hold the two tag strings.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCity;

import java.io.Serializable;

/**
 * For the selection of way point
 * 途经点选点起终点结构
 */
public class WayPointDataPair implements Serializable {
    private static final long serialVersionUID = 44383079964702234L;
    public static String REC_SOURCE_TYPE = "rec";
    public static String SUG_SOURCE_TYPE = "sug";
    public boolean isHasPass = false; // 地图勾选状态，true为选中状态，false为未选中状态
    public boolean isEnableEdit = true; // 非推荐途经点支持编辑
    public String sourceType = "";/**"rec"来源于推荐","sug"来源于提示地址列表*/
    public int addressType;
    public RpcPoi rpcPoi;
    public RpcCity rpcCity;

    public WayPointDataPair() {

    }

    /**
     * Leaves sourceType empty and isEnableEdit true. rpcCity stays null until a caller sets it.
     */
    public WayPointDataPair(int addressType, boolean isHasPass, RpcPoi rpcPoi) {
        this.addressType = addressType;
        this.isHasPass = isHasPass;
        this.rpcPoi = rpcPoi;
    }

    /**
     * Prints only addressType and the POI. The map selection state, edit flag, source and city are
     * left out.
     */
    @Override
    public String toString() {
        return "WayPointDataPair{" +
                "addressType=" + addressType +
                ", mRpcPoi=" + (rpcPoi == null ? "null" : rpcPoi) +
                '}';
    }
}

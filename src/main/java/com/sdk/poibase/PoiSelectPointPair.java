/*
 * Holds one chosen point for selection: a POI with its city, address type and source type. It is
 * serializable and copyable. hasRpcPoi decides whether the pair counts as set, and clone defers to
 * copy.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCity;

import java.io.Serializable;

/**
 * For the selection of origin point
 */
public class PoiSelectPointPair implements Serializable , Cloneable{
    private static final long serialVersionUID = -8924097149589702118L;

    public int addressType;
    public RpcPoi rpcPoi;
    public int sourceType;
    public RpcCity rpcCity;

    public PoiSelectPointPair() {
    }

    public PoiSelectPointPair(RpcPoi rpcPoi) {
        this.rpcPoi = rpcPoi;
    }

    /**
     * A pair with a null or invalid POI returns false, whatever its other fields hold.
     */
    public boolean hasRpcPoi() {
        return rpcPoi != null && rpcPoi.isValid();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    /**
     * Object.clone makes a shallow copy, so rpcPoi and rpcCity are shared with the original. If
     * cloning fails, the trace is printed and null is returned.
     */
    public PoiSelectPointPair copy() {
        PoiSelectPointPair pair = null;
        try {
            pair = (PoiSelectPointPair) PoiSelectPointPair.super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return pair;
    }

    @Override
    public String toString() {
        return "PoiSelectPointPair{" +
                "addressType=" + addressType +
                ", rpcPoi=" + rpcPoi +
                ", sourceType=" + sourceType +
                ", rpcCity=" + rpcCity +
                '}';
    }
}

package com.didi.sdk.business.core.broadorder.model;

import com.didi.sdk.business.api.MapServiceProvider;

/**
 * A broadcast order, as a new-order push brings it (its JSON, fields by name; "assigned" marks an
 * order assigned to the driver, else it is open to grab).
 */
public class BroadOrder extends com.didi.sdk.business.core.broadorder.api.model.BroadOrder {

    public String mOid;
    /** Seconds the driver has to answer, and the text shown with them. */
    public int mTWait;
    public String mTWaitDesc;
    public int mLeftRefuseCount;
    public String orderAnimationUrl;
    public String mFrom;
    public int productCategory;
    public int sourceType;
    public String transParams;
    public String mConfirmPlayTxt;
    /** The anti-cheat data of the new cheat flow, or null. */
    public BroadOrderCheatModel cheatModel;
    private MapServiceProvider.MapRouteInfo mapRouteInfo;

    public String getOrderId() {
        return mOid;
    }

    public int getCategory() {
        return productCategory;
    }

    public int getSourceType() {
        return sourceType;
    }

    /** The route from the start to the end, or null. */
    public MapServiceProvider.MapRouteInfo getMapRouteInfo() {
        return mapRouteInfo;
    }

    @Override
    public String toString() {
        return "BroadOrder{" + mOid + ", assigned=" + isAssigned() + "}";
    }
}

package com.sdk.poibase.model;

import com.sdk.poibase.model.startpoint.StartBubbleInfo;

import java.io.Serializable;

/**
 * A POI's extra info: the bubble over it as a start point, and whether choosing it opens the
 * drop-off confirm page.
 */
public class RpcPoiExtendInfo implements Serializable {

    public StartBubbleInfo startBubbleInfo;
    public boolean enableEnterConfirmDropOffPage;
}

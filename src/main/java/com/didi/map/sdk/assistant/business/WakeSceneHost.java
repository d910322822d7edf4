/*
 * Describes a scene host that can be shown, hidden, minimized or dismissed. It reports its scene
 * name, key and page name, and a point of interest given as a name, coordinates or full info.
 */
package com.didi.map.sdk.assistant.business;

import com.didi.map.sdk.assistant.WakeCallback;
import com.didi.map.sdk.assistant.orange.Latlng;
import com.sdk.poibase.model.RpcPoiBaseInfo;

public interface WakeSceneHost {

    String getSceneName();

    void setVisible(boolean value);

    public void setMinimized(boolean value);

    String getPoiName();

    Latlng getLatlng();

    RpcPoiBaseInfo getPoiInfo();

    void show(boolean action, WakeCallback callback);

    String getSceneKey();


    String getPageName();

    public void dismiss();
}

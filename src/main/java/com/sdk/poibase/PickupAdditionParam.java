/*
 * Builds request parameters for a pickup-point call from the caller's reported location and a
 * chosen POI. Callers set the public fields first. buildParams then puts the location part on top
 * of the common parameters. buildPoiParams builds the POI part separately, as the POI serialized
 * to a JSON string plus an optional session list. poiToJson serves only buildPoiParams.
 */
package com.sdk.poibase;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.startpoint.StartBubbleInfo;
import com.sdk.poibase.session.SessionStore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PickupAdditionParam extends CommonParam {

    public static final String BUBBLE_PICKUP_TEXT = "bubble_pickup_text";

    public float userLocLat;
    public float userLocLng;
    public float locAccuracy;
    public String locProvider;
    public double userLocTimestamp;
    public RpcPoi poiInfo;
    public String reqType;

    /**
     * Location values are boxed as Float and Double exactly as set, with no range check. req_type
     * and loc_provider are put even when null. poiInfo is not added here; it is sent only through
     * buildPoiParams.
     */
    public Map<String, Object> buildParams(Context context) {
        Map<String, Object> params = buildCommonParams(context);
        params.put("api_version", "1.0.1");
        params.put("user_loc_lat", userLocLat);
        params.put("user_loc_lng", userLocLng);
        params.put("loc_accuracy", locAccuracy);
        params.put("loc_provider", locProvider);
        params.put("user_loc_timestamp", userLocTimestamp);
        params.put("req_type", reqType);
        return params;
    }

    /**
     * Each call builds a fresh map. poi_info is always present and holds one of three strings from
     * poiToJson: the JSON text, the literal "NULL", or an empty string.
     */
    public HashMap<String, Object> buildPoiParams() {
        HashMap<String, Object> poiParams = new HashMap<>();
        poiParams.put("poi_info", poiToJson(poiInfo));
        String sessionLinkIdList = SessionStore.getSessionList();
        boolean lIdEnable = LinkId.isEnabled();
        // The session list is added only when the link-id switch is on and the stored list is
        // non-empty. Otherwise the key is left out rather than sent empty.
        if (lIdEnable && !TextUtils.isEmpty(sessionLinkIdList)) {
            poiParams.put("user_loc_session_list", sessionLinkIdList);
        }
        return poiParams;
    }

    /**
     * Example: a null POI, or one whose isValid returns false, yields the literal "NULL", not an
     * empty JSON object.
     */
    private String poiToJson(RpcPoi poiInfo) {
        JSONObject jo = new JSONObject();
        try {
            if (poiInfo != null && poiInfo.isValid()) {
                RpcPoiBaseInfo baseInfo = poiInfo.base_info;
                // With Android's JSONObject, putting a null value removes the key, so null base
                // fields drop out of the JSON instead of appearing as null.
                jo.put("poi_id", baseInfo.poi_id);
                jo.put("displayname", baseInfo.displayname);
                jo.put("address", baseInfo.address);
                jo.put("addressAll", baseInfo.addressAll);
                jo.put("lat", baseInfo.lat);
                jo.put("lng", baseInfo.lng);
                jo.put("city_id", baseInfo.city_id);
                jo.put("city_name", baseInfo.city_name);
                jo.put("srctag", baseInfo.srctag);
                jo.put("coordinate_type", baseInfo.coordinate_type);
                jo.put("req_search_id", baseInfo.searchId);
                jo.put("walk_distance", baseInfo.walkDistance);
                jo.put("walk_time", baseInfo.walkTime);
                jo.put("confirm_pop_reason", baseInfo.confirmPopReason);
                jo.put("confirm_pop", baseInfo.confirmPop);
                jo.put("text_type", baseInfo.textType);
                jo.put("count_down_time", baseInfo.countDownTime);
                // start_bubble_info is added only when extend_info and its bubble info both exist.
                // Inside it, bubble_icon is always written. bubble_top and bubble_bottom each
                // appear only when non-null, each holding content and its two colors.
                if (poiInfo.extend_info != null && poiInfo.extend_info.startBubbleInfo != null) {
                    JSONObject startBubbleObj = new JSONObject();
                    StartBubbleInfo startBubbleInfo = poiInfo.extend_info.startBubbleInfo;
                    startBubbleObj.put("bubble_icon", startBubbleInfo.bubbleIcon);
                    if (startBubbleInfo.bubbleTop != null) {
                        JSONObject bubbleTopObj = new JSONObject();
                        bubbleTopObj.put("content", startBubbleInfo.bubbleTop.content);
                        bubbleTopObj.put("content_color", startBubbleInfo.bubbleTop.contentColor);
                        bubbleTopObj.put("background_color", startBubbleInfo.bubbleTop.backgroundColor);
                        startBubbleObj.put("bubble_top", bubbleTopObj);
                    }
                    if (startBubbleInfo.bubbleBottom != null) {
                        JSONObject bubbleBottomObj = new JSONObject();
                        bubbleBottomObj.put("content", startBubbleInfo.bubbleBottom.content);
                        bubbleBottomObj.put("content_color", startBubbleInfo.bubbleBottom.contentColor);
                        bubbleBottomObj.put("background_color", startBubbleInfo.bubbleBottom.backgroundColor);
                        startBubbleObj.put("bubble_bottom", bubbleBottomObj);
                    }
                    jo.put("start_bubble_info", startBubbleObj);
                }
                return jo.toString();
            }
            return "NULL";
        } catch (JSONException e) {
            return "";
        }
    }

    @Override
    public String toString() {
        // poiInfo is wrapped in quotes and printed through its own toString.
        return "PickupAdditionParam{" +
                "userLocLat=" + userLocLat +
                ", userLocLng=" + userLocLng +
                ", locAccuracy=" + locAccuracy +
                ", locProvider='" + locProvider + '\'' +
                ", userLocTimestamp=" + userLocTimestamp +
                ", poiInfo='" + poiInfo + '\'' +
                ", reqType='" + reqType + '\'' +
                '}';
    }
}

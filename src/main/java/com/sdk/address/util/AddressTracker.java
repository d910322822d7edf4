/*
 * Builds one analytics event per user action on the address selection pages and sends it through
 * OmegaSDK.trackEvent. Most methods copy entrancePageId and callerId from the PoiSelectParam into
 * a fresh HashMap, add action details such as the chosen POI, rank or query, and then pick the
 * event name and page_id from addressType. Those methods return early on a null param, and they
 * send nothing when addressType matches no branch. The class keeps no state of its own, but
 * trackQueryCity also reads the current page type held in PoiSelectPageType.
 */
package com.sdk.address.util;

import android.text.TextUtils;

import com.didi.sdk.util.SdkUtil;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.common.RpcCommonPoi;

import java.util.HashMap;
import java.util.Map;

public class AddressTracker {

    private static final String trackerTag = "PoiSelectorAddressTrack";

    /**
     * 切换城市 埋点
     */
    public static void trackSwitchCity(PoiSelectParam addressParam, RpcCity city) {
        if (addressParam == null) {
            return;
        }

        // HashMap accepts null values, so a null entrancePageId or callerId is still sent as a key
        // with a null value.
        Map<String, Object> params = new HashMap<>();
        params.put("entrance_page_id", addressParam.entrancePageId);
        params.put("caller_id", addressParam.callerId);// 调用页面的标识
        // City fields are added only when a city is given. Without one, the event still fires with
        // just the caller fields and page_id.
        if(city != null){
            params.put("city_id",city.cityId);
            params.put("city_name",city.name);
        }

        // addressType 1 sends the pickup event with page_id indvpickup, and 2 sends the
        // destination event. Any other value, such as 3, builds the map but sends nothing.
        if (addressParam.addressType == 1) {
            params.put("page_id", "indvpickup");
            OmegaSDK.trackEvent("didisix_indvpickup_fromswtcity_ck", params);
        } else if (addressParam.addressType == 2) {
            params.put("page_id", "indvdestination");
            OmegaSDK.trackEvent("didisix_destconfirm_toswtcity_ck", params);
        }
    }

    /**
     * 城市列表 埋点
     */
    public static void trackListCity(PoiSelectParam addressParam, String cityName, String startCityId) {

        if (addressParam == null) {
            return;
        }

        Map<String, Object> params = new HashMap<>();

        params.put("entrance_page_id", addressParam.entrancePageId);
        params.put("caller_id", addressParam.callerId);// 调用页面的标识

        params.put("display_name", cityName);
        // A null or empty startCityId is sent as an empty string, so the query key always holds a
        // string.
        params.put("query", TextUtils.isEmpty(startCityId) ? "" : startCityId);

        if (addressParam.addressType == 1) {
            params.put("page_id", "indvpickup");
            OmegaSDK.trackEvent("didisix_indvpickup_fromlistcity_ck", params);
        } else if (addressParam.addressType == 2) {
            params.put("page_id", "indvdestination");
            OmegaSDK.trackEvent("didisix_destconfirm_tolistcity_ck", params);
        }
    }

    /**
     * 搜索城市 埋点
     */
    public static void trackQueryCity(PoiSelectParam addressParam, String queryCityText) {
        if (addressParam == null) {
            return;
        }

        Map<String, Object> params = new HashMap<>();

        params.put("entrance_page_id", addressParam.entrancePageId);
        params.put("caller_id", addressParam.callerId);// 调用页面的标识

        params.put("query", TextUtils.isEmpty(queryCityText) ? "" : queryCityText);// 用户搜索值



        // This event depends on shared state and fires only when PoiSelectPageType currently holds
        // queryPageType. setCurrentPageType(queryPageType) must therefore run before this call;
        // with the initial value of -1, nothing is sent.
        if(PoiSelectPageType.getCurrentPageType() == PoiSelectPageType.queryPageType){
            if (addressParam.addressType == 1) {
                params.put("page_id", "indvpickup");
                OmegaSDK.trackEvent("didisix_indvpickup_fromqrycity_ck", params);
            } else if (addressParam.addressType == 2) {
                params.put("page_id", "indvdestination");
                OmegaSDK.trackEvent("didisix_destconfirm_toqrycity_ck", params);
            }
        }
    }

    /**
     * 推荐点选中 埋点
     */
    public static void trackRecommendList(PoiSelectParam addressParam, int rank, long prevChooseTime, RpcPoi poi) {
        if (addressParam == null) {
            return;
        }

        Map<String, Object> params = new HashMap<>();

        params.put("entrance_page_id", addressParam.entrancePageId);
        params.put("caller_id", addressParam.callerId);// 调用页面的标识
        if (poi != null) {
            // POI fields, including searchid, are added only when the POI passes isBaseInfoValid.
            // Otherwise the event carries rank, choose_time and srctag with no location.
            if (poi.isBaseInfoValid()) {
                params.put("display_name", poi.base_info.displayname);
                params.put("display_address", poi.base_info.address);
                params.put("poi_id", poi.base_info.poi_id);
                params.put("poi_lat", poi.base_info.lat);
                params.put("poi_lng", poi.base_info.lng);

                params.put("searchid", poi.searchId);
            }

        }

        params.put("rank", rank);
        params.put("choose_time", prevChooseTime);
        // srctag separates these recommendation clicks (ud_recent) from suggestion clicks, which
        // trackSuggestionList tags as autocomplete.
        params.put("srctag","ud_recent");

        if (addressParam.addressType == 1) {
            params.put("page_id", "indvpickup");
            OmegaSDK.trackEvent("didisix_indvpickup_fromrecomlst_ck", params);
        } else if (addressParam.addressType == 2) {
            //终点才有 tag信息
            if (poi != null) {
                if (poi.isBaseInfoValid()) {
                    // Only the first poi_tag entry is reported. is_dropoff_confirm is added only
                    // when extend_info exists.
                    if(!SdkUtil.CollectionUtil.isEmpty(poi.base_info.poi_tag)){
                        params.put("tag_name", poi.base_info.poi_tag.get(0).name);
                    }

                    if(poi.extend_info != null){
                        params.put("is_dropoff_confirm",poi.extend_info.enableEnterConfirmDropOffPage);
                    }
                }
            }
            params.put("page_id", "indvdestination");
            OmegaSDK.trackEvent("didisix_destconfirm_torecomlst_ck", params);
        }
    }

    /**
     * 搜索输入 点击  埋点
     */
    public static void trackQueryInput(PoiSelectParam addressParam, String queryText, String prevSearchId) {
        if (addressParam == null) {
            return;
        }

        Map<String, Object> params = new HashMap<>();

        params.put("entrance_page_id", addressParam.entrancePageId);
        // searchid comes from the caller's previous search, not from a POI. query is sent as
        // given, so a null queryText stays null here, unlike the other query keys.
        params.put("searchid", prevSearchId);
        params.put("caller_id", addressParam.callerId);// 调用页面的标识

        params.put("query", queryText);// 用户搜索值

        if (addressParam.addressType == 1) {
            params.put("page_id", "indvpickup");
            OmegaSDK.trackEvent("didisix_indvpickup_fromqryinput_ck", params);
        } else if (addressParam.addressType == 2) {
            params.put("page_id", "indvdestination");
            OmegaSDK.trackEvent("didisix_destconfirm_toqryinput_ck", params);
        }
    }

    /**
     * 搜索结果点击 埋点
     */
    public static void trackSuggestionList(PoiSelectParam addressParam, int rank, int rankSub, long prevChooseTime, String queryText, RpcPoi poi) {
        if (addressParam == null) {
            return;
        }

        Map<String, Object> params = new HashMap<>();

        params.put("entrance_page_id", addressParam.entrancePageId);
        params.put("caller_id", addressParam.callerId);// 调用页面的标识
        if (poi != null) {
            if (poi.isBaseInfoValid()) {
                params.put("display_name", poi.base_info.displayname);
                params.put("display_address", poi.base_info.address);
                params.put("poi_id", poi.base_info.poi_id);
                params.put("poi_lat", poi.base_info.lat);
                params.put("poi_lng", poi.base_info.lng);

                params.put("searchid", poi.searchId);
            }
        }
        // A null or empty queryText becomes an empty string.
        params.put("query", TextUtils.isEmpty(queryText) ? "" : queryText);// 用户搜索值
        params.put("rank", rank);
        params.put("rank_sub", rankSub);
        params.put("srctag", "autocomplete");
        params.put("choose_time", prevChooseTime);

        // Unlike trackRecommendList, this method adds tag_name and is_dropoff_confirm for every
        // addressType, not only for destinations.
        if (poi != null) {
            if (poi.isBaseInfoValid()) {
                if(!SdkUtil.CollectionUtil.isEmpty(poi.base_info.poi_tag)){
                    params.put("tag_name", poi.base_info.poi_tag.get(0).name);
                }

                if(poi.extend_info != null){
                    params.put("is_dropoff_confirm",poi.extend_info.enableEnterConfirmDropOffPage);
                }
            }
        }

        if (addressParam.addressType == 1) {
            params.put("page_id", "indvpickup");
            OmegaSDK.trackEvent("didisix_indvpickup_fromsuglst_ck", params);
        } else if (addressParam.addressType == 2) {
            params.put("page_id", "indvdestination");
            OmegaSDK.trackEvent("didisix_destconfirm_tosuglst_ck", params);
        }
    }

    /**
     * Home地址点击 埋点
     */
    public static void trackHomeAddress(PoiSelectParam addressParam, RpcCommonPoi home) {
        if (addressParam == null) {
            return;
        }

        Map<String, Object> params = new HashMap<>();

        params.put("entrance_page_id", addressParam.entrancePageId);
        params.put("caller_id", addressParam.callerId);// 调用页面的标识

        params.put("display_name", "home");

        if (home != null) {
            params.put("display_address", home.address);
            params.put("poi_id", home.poi_id);
            params.put("poi_lng", home.longitude);
            params.put("poi_lat", home.latitude);
        }

        // Any addressType other than 1, including 3, 4 or an unset value, maps to indvdestination.
        // A single event name is sent for both cases, and display_name is the fixed string home
        // rather than the POI's name.
        params.put("page_id", addressParam.addressType == 1 ? "indvpickup" : "indvdestination");
        OmegaSDK.trackEvent("didisix_destconfirm_tohmaddr_ck", params);

    }

    /**
     * Company地址点击 埋点
     */
    public static void trackCompanyAddress(PoiSelectParam addressParam, RpcCommonPoi home) {
        if (addressParam == null) {
            return;
        }

        Map<String, Object> params = new HashMap<>();

        params.put("entrance_page_id", addressParam.entrancePageId);
        params.put("caller_id", addressParam.callerId);// 调用页面的标识

        // Mirrors trackHomeAddress, but with display_name set to company and its own event name.
        // The RpcCommonPoi parameter named home holds the company address here.
        params.put("display_name", "company");

        if (home != null) {
            params.put("display_address", home.address);
            params.put("poi_id", home.poi_id);
            params.put("poi_lng", home.longitude);
            params.put("poi_lat", home.latitude);
        }
        params.put("page_id", addressParam.addressType == 1 ? "indvpickup" : "indvdestination");
        OmegaSDK.trackEvent("didisix_destconfirm_towkaddr_ck", params);

    }

    /**
     * 清除 埋点
     */
    public static void trackClear(PoiSelectParam addressParam, String startAddressText) {
        if (addressParam == null) {
            return;
        }

        Map<String, Object> params = new HashMap<>();

        params.put("entrance_page_id", addressParam.entrancePageId);
        params.put("caller_id", addressParam.callerId);// 调用页面的标识


        if (addressParam.addressType == 1) {
            params.put("page_id", "indvpickup");
            // Only the pickup branch reports the cleared text as query; the destination branch
            // sends no query.
            params.put("query", TextUtils.isEmpty(startAddressText) ? "" : startAddressText);// 用户搜索值
            OmegaSDK.trackEvent("didisix_indvpickup_fromclear_ck", params);
        } else if (addressParam.addressType == 2) {
            params.put("page_id", "indvdestination");
            OmegaSDK.trackEvent("didisix_destconfirm_toclear_ck", params);
        }
    }


    /**
     * 关闭当前地址选择页 埋点
     */
    public static void trackCancel(PoiSelectParam addressParam) {
        if (addressParam == null) {
            return;
        }

        Map<String, Object> params = new HashMap<>();

        params.put("entrance_page_id", addressParam.entrancePageId);
        params.put("caller_id", addressParam.callerId);// 调用页面的标识

        // Types 3 and 4 share one event name and are told apart only by page_id, home or company.
        if (addressParam.addressType == 1) {
            params.put("page_id", "indvpickup");
            OmegaSDK.trackEvent("didisix_indvpickup_fromcancel_ck", params);
        } else if (addressParam.addressType == 2) {
            //终点埋的是其他的 Event ID
            params.put("page_id", "indvdestination");
            OmegaSDK.trackEvent("didisix_destconfirm_toback_ck", params);
        }else if (addressParam.addressType == 3) {
            //家 埋点
            params.put("page_id", "home");
            OmegaSDK.trackEvent("map_homecompany_setting_cancel_ck", params);
        } else if (addressParam.addressType == 4) {
            //公司 埋点
            params.put("page_id", "company");
            OmegaSDK.trackEvent("map_homecompany_setting_cancel_ck", params);
        }
    }

    public static void trackSwitch(PoiSelectParam addressParam) {
        if (addressParam == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();

        params.put("entrance_page_id", addressParam.entrancePageId);
        params.put("caller_id", addressParam.callerId);// 调用页面的标识
        // No page_id is added here, so these switch events carry only entrancePageId and callerId.
        if (addressParam.addressType == 1) {
            OmegaSDK.trackEvent("didisix_indvpickup_sw", params);
        } else if (addressParam.addressType == 2) {
            OmegaSDK.trackEvent("didisix_destconfirm_sw", params);
        }
    }


    /**
     * 退出当前的地址选择页埋点
     */
    public static void trackQuit(PoiSelectParam addressParam, RpcPoi fromPoi, RpcPoi changedToPoi) {
        if (addressParam == null) {
            return;
        }

        Map<String, Object> params = new HashMap<>();

        params.put("entrance_page_id", addressParam.entrancePageId);
        params.put("caller_id", addressParam.callerId);// 调用页面的标识

        // Start and end coordinates are added independently, so an event can carry the from_ keys,
        // the to_ keys, both or neither.
        if (fromPoi != null) {
            if (fromPoi.isBaseInfoValid()) {
                //起点
                params.put("from_lat", fromPoi.base_info.lat);
                params.put("from_lng", fromPoi.base_info.lng);
            }
        }

        if (changedToPoi != null) {
            if (changedToPoi.isBaseInfoValid()) {
                //终点
                params.put("to_lat", changedToPoi.base_info.lat);
                params.put("to_lng", changedToPoi.base_info.lng);
            }
        }

        // The pickup quit event carries coordinates only; only the destination branch adds
        // addressParam.query.
        if (addressParam.addressType == 1) {
            OmegaSDK.trackEvent("didisix_indvpickup_quit", params);
        } else if (addressParam.addressType == 2) {
            params.put("query", addressParam.query);
            OmegaSDK.trackEvent("didisix_destconfirm_quit", params);
        }
    }
    /**
     * 地址缓存命中 埋点
     */
    public static void trackLocalCache(int cacheCityId, String query, boolean isRec, boolean useCache, int statusCode) {
        // No PoiSelectParam is involved, so every call sends exactly one event. isRec chooses
        // between the rec and sug event names, and useCache chooses between the hit and failed
        // variants. For example, isRec false with useCache true sends the sug cache event and adds
        // the query.
        Map<String, Object> params = new HashMap<>();

        params.put("cache_city_id", cacheCityId);
        params.put("error_code", statusCode);

        if (isRec) {
            if (useCache) {
                OmegaSDK.trackEvent("tech_map_rec_use_local_cache", params);
            } else {
                OmegaSDK.trackEvent("tech_map_rec_use_local_cache_failed", params);
            }
        } else {
            params.put("query", query);
            if (useCache) {
                OmegaSDK.trackEvent("tech_map_sug_use_local_cache", params);
            } else {
                OmegaSDK.trackEvent("tech_map_sug_use_local_cache_failed", params);
            }
        }
    }

    /**
     * 点击返回 埋点
     */
    public static void trackBack(PoiSelectParam addressParam) {
        if (addressParam == null) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("caller_id", addressParam.callerId);
        params.put("entrance_page_id", addressParam.entrancePageId);

        // As in trackCancel, addressType 1 to 4 each map to a page_id. Types 3 and 4 share an
        // event name and differ only by page_id.
        if (addressParam.addressType == 1) {
            //起点
            params.put("page_id", "indvpickup");
            OmegaSDK.trackEvent("map_indvpickup_back_ck", params);
        } else if (addressParam.addressType == 2) {
            //终点
            params.put("page_id", "indvdestination");
            OmegaSDK.trackEvent("map_destconfirm_back_ck", params);
        }else if (addressParam.addressType == 3) {
            //家 埋点
            params.put("page_id", "home");
            OmegaSDK.trackEvent("map_homecompany_setting_back_ck", params);
        } else if (addressParam.addressType == 4) {
            //公司 埋点
            params.put("page_id", "company");
            OmegaSDK.trackEvent("map_homecompany_setting_back_ck", params);
        }

    }

    public static void trackSaveCommonAddressResult(boolean success) {
        Map<String, Object> params = new HashMap<>();

        // Success is encoded as result 1 and failure as result 0.
        if(success){
            params.put("result", 1);
        }else{
            params.put("result", 0);
        }

        OmegaSDK.trackEvent("kf_sug_save_common_address_ck", params);
    }

    public static void trackSaveCommonAddress() {
        Map<String, Object> params = new HashMap<>();
        // Sends the event with an empty parameter map.
        OmegaSDK.trackEvent("kf_sug_save_common_address_sw", params);
    }

    public static void trackSetAddress(String tag, String addressType) {
        Map<String, Object> params = new HashMap<>();
        // The tag argument is stored under address_type, and the addressType argument under
        // bt_type.
        params.put("address_type", tag);
        params.put("bt_type", addressType);
        OmegaSDK.trackEvent("kf_sug_set_address_ck", params);
    }

}

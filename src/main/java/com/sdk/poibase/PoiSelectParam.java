/*
 * Carries the configuration and state for an address and POI selection flow: page and scene
 * constants, display flags, callbacks, start and end points, candidate cities, recommendations and
 * way points. Screens read and set the public fields directly. buildParams turns the identity data
 * from the user-info callback, plus isSearch, into request parameters on top of the common ones.
 * clone and copy both return the same inherited copy, so any change to copying belongs in copy.
 */
package com.sdk.poibase;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.poibase.model.CommonAddressControlType;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.FenceInfo;
import com.sdk.poibase.model.poi.StationInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PoiSelectParam<A, C> extends CommonParam implements Cloneable, AddressParam<A, C> {
    private static final long serialVersionUID = 1743290509223551494L;
    public static final String EXTRA_ADDRESS_PARAM_NAME = "ExtraAddressParam";
    public static final String ADDRESS_SOURCE = "address";

    /**
     * Page identifiers are plain strings, each with a distinct value, so compare them with equals,
     * not ==.
     */
    public static final String HOME_PAGE = "homepage";
    public static final String SMALL_MAP_HOME_PAGE = "smallmaphomepage";
    public static final String HOME_NOMAP_PAGE = "homepage_nomap";
    public static final String CONFIRM_PAGE = "confirmpage";
    public static final String INDV_DESTINATION_PAGE = "indvdestination";
    public static final String PICKUP_CONFIRM_PAGE = "pickupconfirm";
    public static final String WAYPOINT_PAGE = "waypoint";
    public static final String CHANGE_PAGE = "change";
    public static final String PICKUP_CONFIRM_LIST_PAGE = "pickupconfirm_list";
    public static final String COMPANY_PAGE = "company";
    public static final String PINCHECHE_PAGE = "pincheche";
    public static final String DISABLE_CAR_PAGE = "disable_car";
    public static final String INTERCITY_CARPOOL_PAGE = "intercity_carpool";
    public static final String INDV_PICKUP_PAGE = "indvpickup";
    public static final String SFC_HOME_PAGE = "sfchomepage";
    public static final String SFC_CONFIRM_PAGE = "sfcconfirmpage";
    public static final String SELECT_DROPOFF_MAP_PAGE = "select_dropoff_map";
    public static final String PICK_AIRPORT_PAGE = "pick_airport";
    public static final String DROP_AIRPORT_PAGE = "drop_ariport";
    public static final String BOOK_PAGE = "book";
    public static final String CALL_CAR_PAGE = "call_car";
    public static final String YUEGANG_PAGE = "yuegang";
    public static final String BABY_CAR_PAGE = "baby_car";
    public static final String BUSINESS_CAR_PAGE = "business_car";
    public static final String TRIP_ASSISTANT_PAGE = "trip_assistant";
    public static final String AIRPORT_DESTINATION_PAGE = "airport_destination";
    public static final String DROPOFF_CONFIRM_PAGE = "dropoff_confirm";
    public static final String DROPOFF_CONFIRM_LIST_PAGE = "dropoff_confirm_list";

    public static final String HOME_SCENE = "home";
    /**
     * Several of these constants share a value. SCENE_ONE and SCENE_ONE_B are both 1. LEVEL_TWO,
     * SCENE_TWO, SCENE_TWO_B and LEVEL_TWO_B are all 2. The threes and fours overlap the same way.
     * So an int holding 2 cannot show which name set it, and a switch can list only one name per
     * value.
     */
    public static final int SCENE_ONE = 1;
    public static final int SCENE_ONE_B = 1;
    public static final int LEVEL_TWO = 2;
    public static final int LEVEL_THREE = 3;
    public static final int LEVEL_THREE_B = 3;
    public static final int LEVEL_FOUR = 4;
    public static final int SCENE_TWO = 2;
    public static final int SCENE_TWO_B = 2;
    public static final int SCENE_THREE = 3;
    public static final int SCENE_FOUR = 4;
    public static final int SCENE_FOUR_B = 4;
    public static final int LEVEL_TWO_B = 2;
    public static final int SCENE_FIVE = 5;

    public static final int NONE_VALUE = 0;
    public static final int LEVEL_ONE_B = 1;


    /**
     * MODE_ONE and MODE_TWO_ONE are both 1, the same kind of overlap as above.
     */
    public static final int ADDRESS_TYPE_PRIMARY = 1;
    public static final int DEFAULT_PLACE_TYPE = 8;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_TWO_ONE = 1;

    /**
     * boolean类型：
     * 新版的确认上车点页面，不使用底部的类型展示样式，而是与v5一致，使用老版的（即使用标签方式展示使用上车点还是路边招手）
     */
    public boolean isUseStyleWithV5ForConfirmPage = false;

    /**
     * boolean类型，是否展示卫星地图图标入口（isDispalyDestinationMapEntranceV6为true时，就优先走V6，否则走V4版本）
     * true 展示入口,false 不展示入口
     */
    public boolean isDispalyDestinationMapEntranceV6 = false;
    @Deprecated//用此字段控制老版卫星图入口展示
    public boolean isDispalyDestinationMapEntrance = false;

    /**
     * buildParams sends isSearch as is_search only when it is greater than zero, so 0 or a
     * negative value leaves the key out.
     */
    public int isSearch = 0;
    public int toastTextRes = 0;
    public boolean isUseStationCardInConfirmPage = true;

    public boolean isSupportRespectOldMode = false;//boolean类型 true表示在www配置激进的情况下也走正常的样式


    /**
     * addressType starts as ADDRESS_TYPE_PRIMARY, which is 1, until a caller changes it.
     */
    public int addressType = ADDRESS_TYPE_PRIMARY;

    public String primaryId;
    public String city_name;
    public int city_id;

    public String mansearch;

    public String is_no_cache;
    public String is_test;
    public String query;
    public String searchHint;

    public String order_type = "0";
    public String businessType = "";
    public int isHomeAndCompanySet = 0;
    public int headerShowType; // 首页家和公司设置提示。 0：不显示，1：未设置，2：已设置
    public String currentTraceId = "";
    public String textSearchSessionID = "";

    public String requestScene;
    public StationInfo stationInfo;
    public boolean isShowStationInfo;

    /**
     * 是否展示城市选择,默认为展示选择城市按钮
     */
    public boolean showSelectCity = true;

    public boolean canSelectCity = true;

    /**
     * 是否从搜索城市页过来
     */
    public boolean isSearchCityMode = false;

    /**
     * 输入框下方是否展示常用地址项;
     */
    public boolean showCommonAddress = true;

    /**
     * 控制搜索框字体大小
     */
    public float fontScale = 0;

    /**
     * 是否跨城
     */
    public boolean isCrossCity = false;

    public boolean showAllCity = false;

    public boolean hideHomeCompany = false;
    /**
     * 是否显示固定上车点 默认false
     */
    public boolean isShowCommonAddress = false;
    /**
     * 是否需要显示定位小蓝点 默认false
     */
    public boolean isShowLocation = false;

    /**
     * placeType starts at DEFAULT_PLACE_TYPE, which is 8.
     */
    public int placeType = DEFAULT_PLACE_TYPE;
    public int isNeedCommon = 0;

    /**
     * Supplies the token and user id for buildParams and getUserId. When it is null, buildParams
     * sends neither value and getUserId returns an empty string.
     */
    public UserInfoCallback getUserInfoCallback;

    public String assist;

    public SearchTextCallback searchTextCallback;
    public ManagerCallback managerCallback;
    public CommonAddressCallback commonAddressCallback;

    /**
     * The start and end points count as set only when hasStartPoint or hasEndPoint returns true,
     * which needs both a pair and a valid POI inside it.
     */
    public PoiSelectPointPair startPoiAddressPair;
    public PoiSelectPointPair endPoiAddressPair;
    /**
     * Reached only through setCities and getCities. The list reference is stored and returned as
     * given, so an edit made through either side shows up in both.
     */
    private ArrayList<C> cities;
    public ArrayList<RpcPoi> recommends;

    public String confirmEntrancePage;

    public boolean isDisplayTrafficReport = true;

    public boolean isShowWayPointNewGuidebubble = false; // 途经点页面是否展示气泡
    public boolean isShowWayPointCompleteButton = false;// 途经点页面是否展示完成
    public boolean isNeedEnableClickCityTopTab = false; // 是否支持点击上方城市Tab
    public boolean isShowTipsInDepartureConfirmPage = false; //确认上车点页面是否展示文案
    public boolean isShowCityIndexControlView = true;

    public String departure_time;
    public int selectTime;//单位为分钟

    public boolean isConfirmed = false;

    /**
     * 添加多个途径点数据
     */
    public ArrayList<WayPointDataPair> wayPointDataPairList = new ArrayList<>();

    public boolean showAddressSwitch = true;
    public String flightNo;

    public int entranceDepartureConfirmPageType;
    public FenceInfo recFenceInfo;

    public int requestPageNum;
    public String entrancePageId;
    public String wifiInfor;

    public CommonAddressControlType commonAddressControlType;//固定上车点UI控制类型

    public void setCities(ArrayList<C> list) {
        cities = list;
    }

    public ArrayList<C> getCities() {
        return cities;
    }

    /**
     * True only for a pair whose POI is non-null and valid. An empty pair, or one holding an
     * invalid POI, counts as no start point. hasEndPoint follows the same rule for the end pair.
     */
    public boolean hasStartPoint() {
        return startPoiAddressPair != null && startPoiAddressPair.hasRpcPoi();
    }

    public boolean hasEndPoint() {
        return endPoiAddressPair != null && endPoiAddressPair.hasRpcPoi();
    }

    /**
     * Returns a new empty map on every call, so a caller can fill it without affecting any other
     * caller.
     */
    public HashMap<String, Object> createExtras() {
        return new HashMap<>();
    }

    /**
     * Delegates to copy, which catches CloneNotSupportedException. So clone does not throw it; it
     * returns null when the inherited clone fails.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    /**
     * Relies on the inherited clone. If that throws, the stack trace is printed and null is
     * returned, so callers must handle null. If the inherited clone is Object.clone, the copy is
     * shallow, and the lists, pairs and callbacks stay shared with the original.
     */
    public PoiSelectParam copy() {
        PoiSelectParam pParam = null;
        try {
            pParam = (PoiSelectParam) PoiSelectParam.super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return pParam;
    }

    /**
     * token and user_id are added only when the callback exists and returns a non-empty value.
     * Each getter is called once for the check and again for the value that is put.
     */
    public Map<String, Object> buildParams(Context context) {
        Map<String, Object> params = buildCommonParams(context);
        if (getUserInfoCallback != null) {
            if (!TextUtils.isEmpty(getUserInfoCallback.getToken())) {
                params.put("token", getUserInfoCallback.getToken());
            }
            if (!TextUtils.isEmpty(getUserInfoCallback.getUserId())) {
                params.put("user_id", getUserInfoCallback.getUserId());
            }
        }
        if (isSearch > 0) {
            params.put("is_search", isSearch);
        }
        return params;
    }

    /**
     * Returns whatever the callback gives, which may itself be empty or null. Without a callback
     * it returns an empty string.
     */
    public String getUserId() {
        if (getUserInfoCallback != null) {
            return getUserInfoCallback.getUserId();
        }
        return "";
    }

    /**
     * Without a Retention annotation, this one keeps the default CLASS policy: it stays in class
     * files but is not visible through reflection at runtime.
     */
    public @interface SelectMarker {
    }


    /**
     * SOURCE retention keeps these markers only in source, so they document intended use but
     * cannot be checked at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UserInfoCallbackMarker {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ManagerCallbackMarker {
    }
}

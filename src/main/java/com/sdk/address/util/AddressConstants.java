/*
 * Holds shared string keys, switch names, locale tags and small integer codes for the address
 * selection code, plus one source-only annotation. The class has no methods and only exposes
 * static fields.
 */
package com.sdk.address.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AddressConstants {

    /**
     * With SOURCE retention the compiler drops this annotation. It is absent from class files, so
     * reflection cannot see it at run time; only tools that read source can.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceRetainedMarker {
    }

    /**
     * These static final String fields are compile-time constants, so the compiler copies their
     * values into each class that reads them. Editing a value here takes effect only in callers
     * that are recompiled.
     */
    public static final String citySelectedAction = "sdk_address_city_selected_action";
    public static final String citySelectedActionForInner = "sdk_address_city_selected_action_for_inner";
    public static final String updateCompanyAddressAction = "sdk_address_update_company_address";
    public static final String homeAndCompanySelectedAction = "sdk_address_home_and_company_selected_action";
    public static final String departureSelectedAction = "sdk_address_departure_selected_action";
    public static final String finishSugActivityAction = "sdk_address_finish_sug_activity";
    public static final String recLeftDragAction = "sdk_address_rec_left_drag_action";
    public static final String nativeMapEndDragMap = "native_map_end_drag_map";
    public static final String addressSelectedAction = "sdk_address_address_selected_action";
    /**
     * As a constant false, this flag is known at compile time, so branches guarded by it can be
     * dropped from callers' bytecode.
     */
    public static final boolean defaultFlag = false;
    public static final String recMapChooseType = "rec_map_choose_t";
    public static final String sugMapChooseType = "sug_map_choose_t";
    public static final String noSugMapChooseType = "no_sug_map_choose_t";
    public static final String topTabMapChooseType = "top_tab_map_choose_t";
    public static final String sugBottomMapChooseType = "sug_bottom_map_choose_t";
    /**
     * Unlike its neighbours, this int is not final, so it is not inlined and any code can reassign
     * it. Every reader in the process sees the latest write.
     */
    public static int defaultChooseType = 1;
    public static final String codeKey = "code";
    public static final String addrKey = "addr";
    public static final String addressTypeKey = "addressType";
    public static final String mapAddressValue = "map-address";
    public static final String mapChooseTypeParam = "map_choose_type_param";
    public static final String mapDestinationModeParam = "map_destination_mode_param";
    public static final String enterPoiConfirmByAddressPage = "enter_poi_confirm_by_address_page";
    public static final String enterPoiConfirmByWayPointPage = "enter_poi_confirm_by_way_point_page";
    public static final boolean debugEnabled = false;
    public static final String recType = "rec";
    /**
     * defaultSugType and typeThree are also mutable at run time, while typeOne and the rec, sug,
     * poi and map codes below are fixed constants.
     */
    public static int defaultSugType = 2;
    public static int typeThree = 3;
    public static final int typeOne = 1;
    public static final String sugSwitch = "sug_switch";
    public static final String recSwitch = "rec_switch";
    public static final String noResultSwitch = "noresult_switch";
    public static final int recTypeOne = 1;
    public static final int recTypeTwo = 2;
    public static final int sugSourceType = 2;
    public static final int poiTypeTwo = 2;
    public static final int mapTypeOne = 1;
    public static final String topTipContentSearchEntrance = "top_tip_content_search_entrance";
    public static final String localeEnUs = "en-US";
    public static final String localeZhCn = "zh-CN";
    public static final String searchRecordSwitch = "SEARCH_RECORD_SWITCH";
    public static final String logoutBroadcastAction = "sdk_address_logout_broadcast_action";
}

/*
 * String keys for login tracking. Some name event parameters such as cost, errno and supplier, and
 * others name events for number prefetch, checks and tokens, mostly in an ok and a wrong form.
 */
package com.didi.thirdpartylogin.base;

public class StatKeys {
    public static final String KEY_COST = "cost";
    /**
     * Has the same text as KEY_COST, so either key writes the same parameter entry and the later
     * put replaces the earlier one.
     */
    public static final String KEY_COST_ALT = "cost";
    public static final String KEY_ELAPSE = "elapse";
    public static final String KEY_ERRNO = "errno";
    public static final String KEY_SUPPLIER = "supplier";
    public static final String KEY_PRE_STATE = "pre_state";
    public static final String KEY_TOKEN_FROM = "token_from";
    public static final String KEY_WOATER = "woater";
    public static final String KEY_EVENT = "event";
    public static final String KEY_SCENE = "scene";
    public static final String KEY_CLICK = "click";
    public static final String KEY_PAGE_VIEW = "pageview";

    /*预取号开关关键字*/
    public static final String KEY_PREFETCH_NUMBER_OK_SWITCH = "pub_one_click_login_prefetch_numberok_sw";
    /*预取号关键字*/
    public static final String KEY_PREFETCH_NUMBER = "prefetch_number";
    /*预取号开关错误关键字*/
    public static final String KEY_PREFETCH_NUMBER_WRG_SWITCH = "pub_one_click_login_prefetch_numberwrg_sw";
    /*预取号检测关键字*/
    public static final String KEY_CHECK_SWITCH = "pub_pas_one_click_login_check_sw";
    /*预取号检测按钮关键字*/
    public static final String KEY_PRENUMBER_BUTTON = "pub_passport_prenumber_bt";

    /**
     * Wrong-result counterpart of KEY_CHECK_SWITCH.
     */
    public static final String KEY_CHECK_WRG_SWITCH = "pub_pas_one_click_login_checkwrg_sw";

    /**
     * Parameter key for the prefetch state.
     */
    public static final String KEY_PREFETCH_NUMBER_STATE = "prefetch_number_state";

    /**
     * Token event for the ok result; KEY_TOKEN_WRG_SWITCH below is its wrong-result counterpart.
     */
    public static final String KEY_TOKEN_OK_SWITCH = "pub_pas_one_click_login_token_ok_sw";

    public static final String KEY_TOKEN_WRG_SWITCH = "pub_pas_one_click_login_token_wrg_sw";

    public static final String KEY_PRENUMBER_EL = "passport_prenumber_el";

    public static final String KEY_PRENUMBER_SCENE = "prenumber_scene";

    public static final String KEY_AKEY_TOKEN_EL = "passport_akey_token_el";

}

/*
 * Holds shared constants for the driver code: string keys, key names for API, push and other URLs,
 * one file name, and integer codes whose names spell out their own values.
 */
package com.peltelin.driver.util;

/**
 * Fields declared in an interface are implicitly public static final, so each one is a
 * compile-time constant that callers use directly. Where two string values are used as keys in the
 * same map or bundle, they must stay distinct or they would collide.
 */
public interface ParamConstants {
    String MSG_PAY = "msg_pay";
    String PARAMS_OIDS = "params_oids";
    String PARAMS_OID = "params_oid";
    String PARAMS_NEW_ORDER = "params_new_order";
    String MSG_ACTION_ANNOUNCE = "msg_action_announce";
    String PARAMS_ORDER_TYPE = "params_order_type";

    String API_URL = "api_url";
    String API_V2_URL = "api_v2_url";
    String API_V2_OTHER_URL = "api_v2_other_url";

    String PUSH_IP = "push_ip";
    String PUSH_PORT = "push_port";

    String MSG_EXTRA_PROTOBUF_BYTES = "msg_extra_protobuf_bytes";

    /**
     * Each CODE_ name carries its own number, so changing a value without renaming would leave the
     * name wrong.
     */
    int CODE_283 = 283;

    String ACTION_GET_PAYMENT = "ACTION_GET_PAYMENT";

    String PARAM_COLLECT_INFO = "param_collect_info";
    String PARAM_RUNNING_ORDER_RESULT = "param_running_order_result";
    String ACTION_RUNNING_ORDER_RESULT = "action_running_order_result";

    String PARAMS_PAY_STATUS = "params_pay_status";

    String SHOW_DIALOG_CARD = "show_dialog_card";
    String PASSPORT_URL = "passport_url";

    String PARAMS_TTS = "params_tts";

    String FEE_DETAIL_URL = "fee_detail_url";
    String PARAMS_END_CHARGE_RESPONSE = "params_end_charge_response";
    String SERV_STANDARD_URL = "serv_standard_url"; //服务标准
    int CODE_1 = 1;
    int CODE_0 = 0;
    int CODE_3 = 3;
    int CODE_10 = 10;
    int CODE_100 = 100;
    int CODE_276 = 276;
    int CODE_313 = 313;
    int CODE_312 = 312;
    int CODE_280 = 280;
    int CODE_258 = 258;
    int CODE_450 = 450;

    int CODE_NEG_1 = -1;
    /**
     * Holds the same value as CODE_1, so no comparison can tell the two apart.
     */
    int CODE_1_OTHER = 1;

    String PARAMS_SCENE = "params_scene";

    String EMPTY = "";
    String PARAMS_TRAVEL_ID = "params_travel_id";

    String PARAMS_GOPICK_NEW_ORDER = "params_gopick_new_order";

    String PARAMS_PAY_TYPE_TXT = "params_pay_type_txt";

    int CODE_260 = 260;

    /**
     * A file name rather than a key, unlike the strings around it.
     */
    String UDACHE_DEV_FILE = "udache_dev.txt";

    String PARAMS_MSG = "params_msg";
}

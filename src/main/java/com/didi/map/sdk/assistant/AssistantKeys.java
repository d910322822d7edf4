/*
 * Holds shared string constants, used as keys or fixed values, and a nested group of integer
 * codes.
 */
package com.didi.map.sdk.assistant;

/**
 * Each key is named by the string it holds; the codes in Codes are separate int values.
 */
public class AssistantKeys {
    public static final String ONLINE_CAR_HAILING_PASSENGER="ONLINE_CAR_HAILING_PASSENGER";
    public static final String END_REC_PAGE="end_rec_page";
    public static final String START_REC_PAGE="start_rec_page";
    /**
     * Unlike the other constants, this value is a full sentence of reply text rather than a
     * key-like name.
     */
    public static final String UNSUPPORTED_QUERY_REPLY="这可真是难为我了，小滴还是更擅长帮你查询地点";
    public static final String PSNGER_REC="psnger_rec";
    public static final String PARAM_CALLER="param_caller";

    public static final String PSNGER_OLD_MAN_REC="psnger_old_man_rec";
    public static final String CRUISE="cruise";

    public static final String PSNGER_OLD_MAN_PRODUCT_ID="psnger_old_man_product_id";


    public static final String FLOAT_VIEW_TEXT="float_view_text";
    public static final String FLOAT_VIEW_TYPE="float_view_type";
    public static final String PSNGER_OLD_MAN_PRODUCT_ACCKEY="psnger_old_man_product_acckey";


    /**
     * The state codes (4 and 5) and the flash codes (1 to 3) do not overlap, and none is zero, so
     * a single int can be told apart across both groups.
     */
    public static class Codes {
        public static  final int STATE_CLOSED=4;
        public static  final int STATE_DONE=5;
        public static  final int FLASH_NONE=1;
        public static  final int FLASH_ON=2;
        public static  final int FLASH_SLOW=3;
    }
}

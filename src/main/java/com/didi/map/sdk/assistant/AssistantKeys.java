package com.didi.map.sdk.assistant;

/**
 * Go by each value, not the constant name. The names here say nothing about the strings they hold,
 * and several names also appear in Codes with unrelated int values.
 */
public class AssistantKeys {
    public static final String STATE_CLOSED="ONLINE_CAR_HAILING_PASSENGER";
    public static final String topContent="end_rec_page";
    public static final String flashState="start_rec_page";
    public static final String state="这可真是难为我了，小滴还是更擅长帮你查询地点";
    public static final String STATE_NONE="psnger_rec";
    public static final String FLASH_NONE="param_caller";

    public static final String STATE_SHOWN="psnger_old_man_rec";
    public static final String STATE_DONE="cruise";

    public static final String STATE_ACTIVE="psnger_old_man_product_id";


    public static final String FLASH_ON="float_view_text";
    public static final String FLASH_SLOW="float_view_type";
    public static final String FLASH_FAST="psnger_old_man_product_acckey";


    /**
     * These int codes share names with the string keys above but are separate values. A name here
     * does not tie a code to the string of the same name.
     */
    public static class Codes {
        public static  final int STATE_CLOSED=4;
        public static  final int STATE_DONE=5;
        public static  final int FLASH_NONE=1;
        public static  final int FLASH_ON=2;
        public static  final int FLASH_SLOW=3;
    }
}

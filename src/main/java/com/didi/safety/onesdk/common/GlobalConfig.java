/*
 * Process-wide static configuration holds message strings, the numeric code constants CodeChecker
 * compares against, two regional API hosts, a score threshold and a retry limit. Fields that are
 * not final are shared mutable state that any caller can reassign at runtime.
 */
package com.didi.safety.onesdk.common;

public class GlobalConfig {

    /**
     * Null until some caller assigns it.
     */
    public static String  activeToken;
    public static String SYSTEM_ERROR_MESSAGE = "系统异常";
    public static String FAIL_COUNT_MESSAGE = "失败次数过多";
    public static String WHITE_LIST_MESSAGE = "白名单";

    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;
    public static final int CODE_THREE = 3;
    public static final int CODE_SIX = 6;
    public static final int CODE_SEVEN = 7;
    public static final int CODE_FIVE = 5;


    public static final int FLAG_ONE = 1;
    public static final int LEVEL_TWO = 2;
    /**
     * Begins equal to FLAG_ONE, which is 1.
     */
    public static int stateFlag = FLAG_ONE;

    public static final int STATUS_TWO = 2;
    public static final int STATUS_THREE = 3;

    public static int errorCount = 0;
    public static final String API_HOST_SGP = "https://api-sgp.megvii.com";
    public static final String API_HOST_IDN = "https://api-idn.megvii.com";

    public static int SCORE_THRESHOLD = 75;
    public static int maxRetries = 2;
    public static String GLOBAL_SUB_MESSAGE_KEY = "globalSubMessage";

}

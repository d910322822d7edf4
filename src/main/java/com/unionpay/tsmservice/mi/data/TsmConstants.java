/*
 * Gathers, as public static finals, the string keys, status and flag strings, and integer codes
 * used across this package, plus one Charset. The class holds no state and cannot be instantiated.
 * Every String and int field here is a compile-time constant, so javac copies its value into each
 * class that reads it. A changed value therefore reaches another class only when that class is
 * recompiled. Several names share one value, so any code that compares by value cannot tell those
 * names apart.
 */
package com.unionpay.tsmservice.mi.data;

import java.nio.charset.Charset;

public class TsmConstants
{

    /**
     * Keys are case-sensitive strings, so a lookup must match the value exactly; for example
     * "startX" and "startx" name two different entries.
     */
    public static final String KEY_CONFIRM_BTN_HEIGHT = "confirmBtnHeight";
    public static final String KEY_START_X = "startX";
    public static final String KEY_START_Y = "startY";
    public static final String KEY_IS_DEFAULT_POSITION = "isDefaultPosition";
    public static final String KEY_NUM_SIZE = "numSize";
    public static final String KEY_IS_AUDIO = "isAudio";
    public static final String KEY_IS_VIBRATE = "isVibrate";
    public static final String KEY_ENABLE_OK_BTN = "enableOKBtn";
    public static final String KEY_DONE_RIGHT = "doneRight";
    public static final String KEY_SECURE_WIDTH = "secureWidth";
    public static final String KEY_SECURE_HEIGHT = "secureHeight";
    public static final String KEY_TITLE_DRAWABLE_PADDING = "titleDrawablePadding";
    public static final String KEY_TITLE_COLOR = "titleColor";
    public static final String KEY_TITLE_SIZE = "titleSize";
    public static final String KEY_NUMBER_KEY_COLOR = "numberKeyColor";
    public static final String KEY_TITLE_FONT = "titleFont";
    public static final String KEY_ENABLE_LIGHT_STATUS_BAR = "enableLightStatusBar";
    public static final String KEY_ENABLE_DISMISS_ON_OUTSIDE_TOUCH = "enableDismissOnOutsideTouch";
    public static final String KEY_ENABLE_DISMISS_ON_CONFIRM_CLICK = "enableDismissOnConfirmClick";
    public static final String KEY_KEYBOARD_BG_BITMAP = "keyboardBgBitmap";
    public static final String KEY_TITLE_BG_BITMAP = "titleBgBitmap";
    public static final String KEY_TITLE_ICON_BITMAP = "titleIconBitmap";
    public static final String KEY_TITLE_DROP_BITMAP = "titleDropBitmap";
    public static final String KEY_DONE_FORE_BITMAP = "doneForeBitmap";
    public static final String KEY_DONE_BG_BITMAP = "doneBgBitmap";
    public static final String KEY_DEL_FORE_BITMAP = "delForeBitmap";
    public static final String KEY_SESSION_KEY = "sessionKey";
    public static final String KEY_MPAN = "mpan";
    public static final String KEY_CARD_TYPE = "cardType";
    public static final String KEY_OP_STATUS = "opStatus";
    public static final String KEY_QUOTA = "quota";
    public static final String KEY_CALL_CENTER_NUMBER = "callCenterNumber";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_WEBSITE = "website";
    public static final String KEY_APK_ICON = "apkIcon";
    public static final String KEY_APK_NAME = "apkName";
    public static final String KEY_APK_PACKAGE_NAME = "apkPackageName";
    public static final String KEY_APK_DOWNLOAD_URL = "apkDownloadUrl";
    public static final String KEY_APK_SIGN = "apkSign";
    public static final String KEY_CARD_CAPABILITY = "cardCapability";
    public static final String KEY_TOKEN_ID = "tokenId";
    public static final String KEY_TAG = "tag";
    public static final String KEY_VENDOR_PAY_NAME = "vendorPayName";
    public static final String KEY_VENDOR_PAY_ALIAS_TYPE = "vendorPayAliasType";
    public static final String KEY_VENDOR_PAY_STATUS = "vendorPayStatus";
    public static final String KEY_VENDOR_PAY_STATUS_FOR_BANK_APP = "vendorPayStatusForBankApp";
    public static final String KEY_CARD_NUMBER = "cardNumber";
    public static final String KEY_CARD_NUMBER_FROM_VENDOR = "cardNumberFromVendor";
    public static final String KEY_ACCOUNT_STATUS = "accountStatus";
    public static final String KEY_UNSUPPORTED_DESC = "unsupportedDesc";
    public static final String KEY_GUIDE_TYPE = "guideType";
    public static final String KEY_NFC_STATUS = "nfcStatus";
    public static final String KEY_GET_CARD_INFO_CHANNELS = "getCardInfoChannels";
    public static final String KEY_DEL_BG_BITMAP = "delBgBitmap";
    public static final String KEY_NUM_BG_BITMAP = "numBgBitmap";
    public static final String KEY_NUM_FORE_BITMAPS = "numForeBitmaps";
    public static final String KEY_KEYBOARD_BG_COLOR = "keyboardBgColor";
    public static final String KEY_TITLE_BG_COLOR = "titleBgColor";
    public static final String KEY_DONE_BG_COLOR = "doneBgColor";
    public static final String KEY_DEL_BG_COLOR = "delBgColor";
    public static final String KEY_NUM_BG_COLOR = "numBgColor";
    public static final String KEY_KEYBOARD_BG_NINE_PATCH = "keyboardBgNinePatch";
    public static final String KEY_DEL_BG_NINE_PATCH = "delBgNinePatch";
    public static final String KEY_DONE_BG_NINE_PATCH = "doneBgNinePatch";
    public static final String KEY_NUM_BG_NINE_PATCH = "numBgNinePatch";
    public static final String KEY_TITLE_BG_NINE_PATCH = "titleBgNinePatch";
    public static final String KEY_SE_ID = "seId";
    /**
     * Both suffixes begin with an underscore, so appending one to a base string s gives s followed
     * by "_cardListStatus" or "_cardListStatusNew" with no separator to add.
     */
    public static final String SUFFIX_CARD_LIST_STATUS = "_cardListStatus";
    public static final String SUFFIX_CARD_LIST_STATUS_NEW = "_cardListStatusNew";
    public static final String KEY_ENCRYPT_DATA = "encryptData";
    public static final String KEY_APP_AID = "appAid";
    public static final String KEY_IS_QR_CARD = "isQRCard";
    public static final String KEY_APP_VERSION = "appVersion";
    public static final String KEY_APP_NAME = "appName";
    public static final String KEY_APP_ICON = "appIcon";
    public static final String KEY_LAST_DIGITS = "lastDigits";
    public static final String KEY_MPAN_STATUS = "mpanStatus";
    public static final String KEY_MPAN_ID = "mpanId";
    public static final String KEY_ISSUER_NAME = "issuerName";
    public static final String SUFFIX_KEYBOARD = "_keyboard";
    /**
     * These are two-character strings, so "1", "001" or an int 1 never equal STATUS_01 under
     * String.equals; "01" is also the value of FLAG_01.
     */
    public static final String STATUS_01 = "01";
    public static final String STATUS_00 = "00";
    public static final String KEY_INTERFACE_ID = "interfaceId";
    public static final String KEY_TRANS_ID = "transId";
    public static final String KEY_TRANS_TYPE = "transType";
    public static final String KEY_TRANS_DATE = "transDate";
    public static final String KEY_AMOUNT = "amount";
    public static final String KEY_ORDER_NO = "orderNo";
    public static final String KEY_MESSAGE_ID = "messageId";
    public static final String KEY_MESSAGE_DATE = "messageDate";
    public static final String KEY_EXPIRATION_DATE = "expirationDate";
    public static final String KEY_MESSAGE_PRIORITY = "messagePriority";
    public static final String KEY_WINDOW_SIZE = "windowSize";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_QUERY_ID = "queryId";
    public static final String KEY_LABEL = "label";
    public static final String KEY_VALUE = "value";
    public static final String KEY_AVAILABLE = "available";
    public static final String KEY_REL_VALUE = "rel_value";
    public static final String KEY_DISCOUNT_VALUE = "discount_value";
    public static final String KEY_PROMOTION_ID = "promotionId";
    public static final String KEY_PARAMS = "params";
    public static final String KEY_OTP_EXPIRATION_DATE = "otpExpirationDate";
    public static final String KEY_USER_NAME = "userName";
    public static final String KEY_MERCHANT_ID = "merchantId";
    public static final String KEY_LOGIN_STATUS = "loginStatus";
    public static final String KEY_PASSWORD_FOR_PAY_STATUS = "passwordForPayStatus";
    public static final String KEY_PAY_WITH_NFC_STATUS = "payWithNFCStatus";
    public static final String KEY_ORDER_NUMBER = "orderNumber";
    public static final String KEY_MERCHANT_NAME = "merchantName";
    /**
     * Same value as KEY_MERCHANT_ID, so in one key-value store both names address a single entry,
     * and a put under either one overwrites the other.
     */
    public static final String KEY_ORDER_MERCHANT_ID = "merchantId";
    public static final String KEY_ORDER_AMOUNT = "orderAmount";
    public static final String KEY_DISCOUNT_AMOUNT = "discountAmount";
    public static final String KEY_PAY_AMOUNT = "payAmount";
    public static final String KEY_SIGNED_DATA = "signedData";
    public static final String KEY_SIGN_KEY_INDEX = "signKeyIndex";
    public static final String KEY_CURRENCY_CODE = "currencyCode";
    public static final String KEY_MAC = "mac";
    public static final String KEY_MAC_KEY_INDEX = "macKeyIndex";
    public static final String KEY_ICC_DATA = "iccData";
    public static final String KEY_VERIFY_METHOD = "verifyMethod";
    public static final String KEY_SECRET_KEY = "secretKey";
    public static final String KEY_EXTRA_INFO = "extraInfo";
    public static final String KEY_SUPPORT_CARD_ATTR = "supportCardAttr";
    public static final String KEY_ISSUER_ID = "issuerId";
    public static final String KEY_CARD_STATUS = "cardStatus";
    public static final String KEY_DPAN = "dpan";
    public static final String KEY_FPAN = "fpan";
    public static final String KEY_DEVICE_TYPE = "deviceType";
    public static final String KEY_CARD_INFO = "cardInfo";
    public static final String KEY_IS_START_IN_FOREGROUND = "isStartInForeground";
    public static final String KEY_CALLBACK = "callback";
    public static final int KEYBOARD_TEXT_SIZE = 20;
    public static final String LABEL_OK = "OK";
    public static final String LABEL_DEL = "Del";
    /**
     * The four modes form the contiguous range 0 to 3.
     */
    public static final int KEYBOARD_MODE_0 = 0;
    public static final int KEYBOARD_MODE_1 = 1;
    public static final int KEYBOARD_MODE_2 = 2;
    public static final int KEYBOARD_MODE_3 = 3;
    /**
     * Equal to STATUS_01, so the two cannot be told apart by value.
     */
    public static final String FLAG_01 = "01";
    /**
     * The three jar states form the contiguous range 0 to 2.
     */
    public static final int JAR_STATE_0 = 0;
    public static final int JAR_STATE_1 = 1;
    public static final int JAR_STATE_2 = 2;
    /**
     * The leading dot is part of the value, so name + JAR_SUFFIX gives "name.jar", and
     * endsWith(JAR_SUFFIX) does not match a name such as "namejar".
     */
    public static final String JAR_SUFFIX = ".jar";
    public static final String VENDOR_XIAOMI = "Xiaomi";
    public static final int RESULT_2000 = 2000;
    public static final int RESULT_2001 = 2001;
    public static final int RESULT_2002 = 2002;
    /**
     * RESULT_NONE, RESULT_FAILED and ERROR_MINUS_1 are all -1, so a switch cannot use two of them
     * as separate case labels, because javac rejects the duplicate label.
     */
    public static final int RESULT_NONE = -1;
    public static final String ACTION_START_ACTIVITY = "startActivity";
    public static final int START_ACTIVITY_FLAG_VALUE = 1;
    public static final String KEY_ACTIVITY_PATH = "activityPath";
    public static final String KEY_ACTIVITY_PACKAGE_NAME = "activityPackageName";
    public static final String KEY_START_ACTIVITY_FLAG = "startActivityFlag";
    /**
     * Each part has a fixed two-digit width, so String.compareTo orders these the same way as the
     * numbers they show; for example "01.00.19" sorts before "01.00.31" because '1' < '3' at index
     * 6.
     */
    public static final String VERSION_01_00_02 = "01.00.02";
    public static final String VERSION_01_00_19 = "01.00.19";
    public static final String VERSION_01_00_31 = "01.00.31";
    public static final String VERSION_01_00_38 = "01.00.38";
    public static final String KEY_WALLET_PHONE_NO = "walletPhoneNo";
    public static final String KEY_SIM_NUM = "simNum";
    public static final String KEY_SIM_NO = "simNo";
    public static final String KEY_SIM_NO_2 = "simNo2";
    public static final String KEY_ROOT_FLAG = "rootFlag";
    public static final String KEY_SESSION_ID = "sessionId";
    public static final String KEY_SCENE = "scene";
    public static final String KEY_USER_REAL_NAME = "userRealName";
    public static final String KEY_USER_ID_CARD = "userIDCard";
    public static final String KEY_ACTION_TYPE = "actionType";
    /**
     * The action types form the contiguous range 0 to 2.
     */
    public static final int ACTION_TYPE_0 = 0;
    public static final int ACTION_TYPE_1 = 1;
    public static final int ACTION_TYPE_2 = 2;
    /**
     * These flags are the strings "0" and "1", the same values as SWITCH_OFF and SWITCH_ON.
     * Boolean.parseBoolean("1") returns false, so they must be compared with equals, not parsed as
     * booleans.
     */
    public static final String FLAG_FALSE = "0";
    public static final String FLAG_TRUE = "1";
    public static final String SWITCH_ON = "1";
    public static final String SWITCH_OFF = "0";
    /**
     * The prefix ends in an underscore, so a suffix is appended directly after it.
     */
    public static final String PREFIX_PASSWORD_KEYBOARD = "passwordKeyBoard_";
    /**
     * KEYBOARD_CODE_1000, EVENT_1000 and REQUEST_1000 all hold 1000, so they cannot be told apart
     * by value.
     */
    public static final int KEYBOARD_CODE_1000 = 1000;
    public static final int KEYBOARD_CODE_1001 = 1001;
    public static final int KEYBOARD_HEIGHT = 245;
    /**
     * With KEYBOARD_KEY_COUNT of 12, a grid of 3 columns fills 12 / 3 = 4 whole rows with no
     * partial row; changing either value can leave a short last row.
     */
    public static final int KEYBOARD_COLUMNS = 3;
    public static final int KEYBOARD_KEY_COUNT = 12;
    public static final int PASSWORD_LENGTH = 6;
    public static final int KEYBOARD_PADDING_SMALL = 3;
    public static final int KEYBOARD_PADDING = 10;
    public static final String KEY_CALLBACK_FLAG = "callbackFlag";
    /**
     * The value is made only of '0' characters. ZERO_FILL.substring(0, n) gives n zeros only while
     * n is no greater than its length; beyond that, substring throws
     * StringIndexOutOfBoundsException.
     */
    public static final String ZERO_FILL = "0000000000000000000000";
    public static final String TSM_CLIENT_PACKAGE = "com.miui.tsmclient";
    public static final String KEY_RSA_ENCRYPT_SE_ID = "rsaEncryptSeId";
    public static final String KEY_SM2_ENCRYPT_SE_ID = "sm2EncryptSeId";
    public static final String VERSION_01_00_40 = "01.00.40";
    /**
     * Being a compile-time constant, 47 is copied into each class that reads it, so a class
     * compiled against an older value keeps that older number until it is rebuilt.
     */
    public static final int SDK_VERSION_CODE = 47;
    public static final String ACCOUNT_NORMAL = "accountNormal";
    public static final String ACCOUNT_ABNORMAL_NEED_GUIDE = "accountAbnormalNeedGuide";
    public static final String ACCOUNT_ABNORMAL_OTHER_REASON = "accountAbnormalOtherReason";
    public static final String GUIDE_TYPE_NONE = "guideTypeNone";
    public static final String GUIDE_TYPE_UNION_PAY = "guideTypeUnionPay";
    public static final String GUIDE_TYPE_VENDOR_PAY = "guideTypeVendorPay";
    public static final String NFC_WITH_SE = "nfcWithSE";
    public static final String NFC_WITHOUT_SE = "nfcWithoutSE";
    public static final String NO_NFC = "noNfc";
    public static final String LOGGED_IN = "loggedIn";
    public static final String NOT_LOGGED_IN = "notLoggedIn";
    public static final String SETUP_COMPLETE = "setupComplete";
    public static final String SETUP_INCOMPLETE = "setupInComplete";
    public static final String ENABLED = "enabled";
    public static final String DISABLED = "disabled";
    /**
     * The channel types start at 1, not 0, while the card states below run contiguously from 0 to
     * 4.
     */
    public static final int CHANNEL_TYPE_1 = 1;
    public static final int CHANNEL_TYPE_2 = 2;
    public static final int CARD_STATE_0 = 0;
    public static final int CARD_STATE_1 = 1;
    public static final int CARD_STATE_2 = 2;
    public static final int CARD_STATE_3 = 3;
    public static final int CARD_STATE_4 = 4;
    /**
     * The values are upper case and equals is case-sensitive, so "credit" does not match
     * CARD_TYPE_CREDIT unless equalsIgnoreCase is used.
     */
    public static final String CARD_TYPE_CREDIT = "CREDIT";
    public static final String CARD_TYPE_DEBIT = "DEBIT";
    public static final String KEY_PROGRESS_CALLBACK_FLAG = "progressCallbackFlag";
    /**
     * The TYPE_ constants below, listed out of order, each hold the number in their name and
     * together cover every integer from 0 to 19, plus 111. The ERROR_MINUS_ constants likewise
     * cover -1 through -8.
     */
    public static final int TYPE_4 = 4;
    public static final int TYPE_17 = 17;
    public static final int TYPE_12 = 12;
    public static final int ERROR_MINUS_3 = -3;
    /**
     * Same value as KEY_CALLBACK_RESULT, so both names address one entry.
     */
    public static final String KEY_RESULT = "result";
    public static final int TYPE_8 = 8;
    public static final int TYPE_0 = 0;
    public static final int TYPE_14 = 14;
    public static final int TYPE_1 = 1;
    public static final int ERROR_MINUS_5 = -5;
    public static final int TYPE_19 = 19;
    public static final String KEY_SRC_PACKAGE_NAME = "srcPackageName";
    public static final String KEY_ERROR_CODE = "errorCode";
    public static final String KEY_VERIFY_MSG = "verifyMsg";
    public static final int TYPE_6 = 6;
    /**
     * The event codes run contiguously from 1000 to 1004, and 1000 is shared with
     * KEYBOARD_CODE_1000 and REQUEST_1000.
     */
    public static final int EVENT_1000 = 1000;
    public static final int TYPE_16 = 16;
    public static final int TYPE_10 = 10;
    public static final String KEY_VERIFY_STATUS = "verifyStatus";
    public static final int ERROR_MINUS_4 = -4;
    public static final String KEY_ERROR_DESC = "errorDesc";
    public static final int TYPE_3 = 3;
    public static final int TYPE_7 = 7;
    /**
     * Same value as KEY_INTERFACE_ID, so both names address one entry.
     */
    public static final String KEY_CALLBACK_INTERFACE_ID = "interfaceId";
    public static final String KEY_HOST_HASH = "hostHash";
    public static final int TYPE_18 = 18;
    public static final int ERROR_MINUS_1 = -1;
    public static final int ERROR_MINUS_6 = -6;
    public static final int EVENT_1002 = 1002;
    /**
     * Success is 0 and RESULT_FAILED is -1, so a check against 0 separates them; 0 is also the
     * value of TYPE_0 and the other zero-valued codes.
     */
    public static final int RESULT_SUCCESS = 0;
    public static final String KEY_HOST_PACKAGE_NAME = "hostPackageName";
    public static final int ERROR_MINUS_7 = -7;
    public static final int ERROR_MINUS_8 = -8;
    public static final int EVENT_1003 = 1003;
    public static final String KEY_CALLBACK_RESULT = "result";
    public static final int EVENT_1004 = 1004;
    public static final int TYPE_5 = 5;
    public static final int TYPE_111 = 111;
    public static final String KEY_PHONE_NUMBER = "phoneNumber";
    public static final int TYPE_9 = 9;
    public static final int RESULT_FAILED = -1;
    public static final int TYPE_15 = 15;
    /**
     * Same value as KEY_PHONE_NUMBER, so both names address one entry.
     */
    public static final String KEY_USER_PHONE_NUMBER = "phoneNumber";
    public static final int TYPE_13 = 13;
    public static final int TYPE_11 = 11;
    public static final int REQUEST_1000 = 1000;
    public static final int TYPE_2 = 2;
    public static final int ERROR_MINUS_2 = -2;
    public static final int EVENT_1001 = 1001;
    /**
     * This field is not a compile-time constant, so it is set when the class initializes rather
     * than copied into callers. Charset.forName would throw UnsupportedCharsetException for an
     * unknown name, but every Java platform must support UTF-8, and the name lookup ignores case.
     */
    public static final Charset UTF_8 = Charset.forName("utf-8");
    public static final String KEY_INNER_INTERFACE_FLAG = "innerInterfaceFlag";
    public static final String KEY_INFO = "info";
    public static final String KEY_SIGNATURE = "signature";
    public static final String KEY_PACKAGE_NAME = "packageName";
    public static final String KEY_JAR_VERSION_CODE = "jarVersionCode";
    public static final String KEY_TITLE = "title";
    public static final String KEY_WIDTH = "width";
    public static final String KEY_HEIGHT = "height";
    public static final String KEY_TITLE_HEIGHT = "titleHeight";
    public static final String KEY_ROW = "row";
    public static final String KEY_COL = "col";
    public static final String KEY_OUT_PADDING_LEFT = "outPaddingLeft";
    public static final String KEY_OUT_PADDING_TOP = "outPaddingTop";
    public static final String KEY_OUT_PADDING_RIGHT = "outPaddingRight";
    public static final String KEY_OUT_PADDING_BOTTOM = "outPaddingBottom";
    public static final String KEY_INNER_PADDING_LEFT = "innerPaddingLeft";
    public static final String KEY_INNER_PADDING_TOP = "innerPaadingTop";
    public static final String KEY_INNER_PADDING_RIGHT = "innerPaddingRight";
    public static final String KEY_INNER_PADDING_BOTTOM = "innerPaddingBottom";
    public static final String KEY_CONFIRM_BTN_OUT_PADDING_RIGHT = "confirmBtnOutPaddingRight";
    public static final String KEY_CONFIRM_BTN_WIDTH = "confirmBtnWidth";

    /**
     * The private constructor stops both instantiation and subclassing from outside the class.
     * Reading a constant-valued field does not even trigger class initialization; only reading
     * UTF_8 does.
     */
    private TsmConstants()
    {
    }
}

/*
 * Holds process-wide reader state as public static fields that NfcCardReader and other code read
 * and write directly, such as the last result code, request data, timing and block settings. Its
 * helpers derive values from that state. They report whether the current status counts as valid,
 * return a lazily cached device ID and an uppercase MD5 of it, and give the block length with a
 * default of 8.
 */
package com.veltefen.idocr.nfc;

import android.content.Context;
import android.text.TextUtils;
import com.veltefen.idocr.sdk.ReadCardSdk.SdkCallback;

public class ReaderConfig {

    public static Context appContext;
    public static SdkCallback sdkCallback;

    public static String ipAddress;
    public static int port = 48810;
    public static int channel;

    public static boolean initialized;

    public static boolean nfcEnabled = true;

    public static boolean nfcIsReading;

    /** nfc状态 读卡开始时置为1 */
    public static int nfcStatus;

    public static long lastReadTime;

    public static String progress = "";

    public static String requestKey = "";

    /** 请求ID */
    public static int requestId = 128;
    public static String requestToken = "";

    /** 器件ID */
    public static String deviceId;

    public static String responseBody;
    public static String serialNumber;

    /** 读卡结果码 大于等于0或-13010时视为有效 */
    public static int status;

    public static int retryLimit = 3;

    public static boolean validationResult;

    public static String lastErrorCmd;

    public static boolean isConnected;
    public static boolean isDebugMode;
    public static boolean isRequestLog = true;
    public static String cardNo;
    public static String version;

    /** 开始读卡时间 */
    public static long readCardStartTime;
    public static String ldl;
    public static boolean isReading;

    public static String localAmountSum = "100000";

    public static boolean isLog = true;

    public static int snTryNum;

    public static String clientIp;

    public static int code = -1;

    public static int cmdType;

    public static int samStatus;

    public static int readerOption;

    public static boolean isSupportQc = true;

    /** 为true时块长度固定为8 */
    public static boolean useDefaultBlockLen;

    public static int blockLen;

    /**
     * For example, status 0 or -13010 gives true and status -1 gives false; NfcCardReader stops
     * before connecting when this is false.
     */
    public static boolean isResultValid() {
        int currentStatus = status;
        return currentStatus >= 0 || currentStatus == -13010;
    }

    /**
     * Computes the ID only while it is empty and a context is set, then caches it in deviceId;
     * with no context it returns whatever deviceId already holds, possibly null.
     */
    public static String getDeviceId() {
        if (TextUtils.isEmpty(deviceId) && appContext != null) {
            deviceId = DeviceIdUtil.computeDeviceId(appContext);
        }
        return deviceId;
    }

    /** 器件ID的MD5（大写），取不到时返回全F */
    public static String getDevId() {
        // This 32-character fallback is also returned when the ID exists but its hash comes back
        // empty.
        String devId = "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
        String did = getDeviceId();
        if (TextUtils.isEmpty(did)) {
            return devId;
        }
        String md5 = Md5Util.md5(did);
        Logger.log("md5" + md5, Logger.VERBOSE);
        if (!TextUtils.isEmpty(md5)) {
            md5 = md5.toUpperCase();
            devId = md5;
        }
        return devId;
    }

    /** 未设置块长度时默认为8 */
    public static int getBlockLen() {
        if (useDefaultBlockLen) {
            return 8;
        }
        // Any non-zero blockLen is returned unchanged, so 16 gives 16 and a negative value passes
        // through as is; only 0 falls back to 8.
        int len = blockLen;
        if (len == 0) {
            return 8;
        }
        return len;
    }

}

/*
 * Integer channel and return codes, plus a check telling which of them count as sign codes.
 */
package com.didi.payment.sign.sdk.open.code;

public class OpenSignCode {

    public static final int code408 = 408;
    public static final int code183 = 183;
    public static final int code194 = 194;
    public static final int channelWechat = 133;   // 微信
    public static final int channelAlipay = 134;   // 支付宝

    // 判断是否是签约类型的返回码
    public static boolean isSignChannel(int errorCode) {
        // Matches exactly the five constants above; for example 133 returns true and 101 returns
        // false.
        switch (errorCode) {
            case channelWechat:
            case channelAlipay:
            case code183:
            case code408:
            case code194:
                return true;
            default:
                return false;
        }
    }
}

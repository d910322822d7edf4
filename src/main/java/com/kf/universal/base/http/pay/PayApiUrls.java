/*
 * Holds the payment hosts and path segments as string constants; hosts have no trailing slash and
 * paths begin with one, so joining them gives one slash.
 */
package com.kf.universal.base.http.pay;

public class PayApiUrls {

    /**
     * 支付host
     */
    public static final String PAY_HOST = "https://pay.payservice.example";
    public static final String COMMON_HOST = "https://common.payservice.example";

    public static final String CLIENT_PATH = "/gulfstream/pay/v1/client/";
    public static final String DIDIPAY_PATH = "/gulfstream/pay/v1/didipay/";

    public static final String PASSENGER_PAY_PATH = "/web_wallet/passenger/pay";
}

/*
 * Holds the short string keys used to name fields in the SDK's outgoing parameters, plus a charset
 * name and two fixed strings. Classes that build requests or payloads refer to these constants
 * rather than spelling out the literals.
 */
package com.didichuxing.afanty.omegasdk.constants;

public class ParamKeys {
    public static final String sessionKey = "ss";
    public static final String bKey = "b";
    /**
     * A standard charset name, so it can be passed to APIs such as String.getBytes that take a
     * charset by name.
     */
    public static final String charsetName = "UTF-8";

    public static final String businessId = "businessId";
    public static final String seq = "seq";
    public static final String logcat = "logcat";
    public static final String screenshots = "screenshots";
    public static final String uid = "uid";
    public static final String msgId = "msgid";
    public static final String isDebug = "isDebug";

    /**
     * System-information fields use short keys of one to four letters.
     */
    public static final String systemInfo = "si";

    public static final String rid = "rid";
    public static final String fileSeq = "f_seq";
    public static final String model = "m";
    public static final String mi = "mi";
    public static final String smi = "smi";
    public static final String osVersion = "ov";
    public static final String osVersionName = "ovn";
    public static final String appName = "an";
    public static final String language = "lang";
    public static final String countryCode = "ccc";
    public static final String cityId = "cityId";
    public static final String osType = "ot";
    public static final String appVersion = "av";
    public static final String appVersionName = "avn";
    public static final String carrier = "carrier";
    public static final String networkType = "nt";
    public static final String networkAvailability = "nav";
    public static final String platform = "pt";
    public static final String pcc = "pcc";
    public static final String orderId = "oid";
    public static final String huiduid = "huiduid";

    /**
     * Has the same text as orderId, so a map keyed by these constants keeps a single "oid" entry
     * for both.
     */
    public static final String orderIdSecondary = "oid";

    /**
     * Unlike the other values, it begins with a dot.
     */
    public static final String fileProviderAuthority = ".mas.feedback.fileProvider";
    public static final String imsi = "imsi";

    public static final String customInfo = "custom_info";
    public static final String omegaSdk = "omegasdk";
}

/*
 * Holds error code strings as public constants and converts incoming codes to output codes through
 * two static methods that keep no state and share no data. Each method walks a fixed chain of
 * literal comparisons, returns the replacement for the first match, and otherwise prefixes the
 * code with a digit: "1" in mapSeErrorCode, "2" in mapThirdPartyErrorCode. Neither method reads
 * the constant fields, so editing a constant never changes a mapping. Null or empty input returns
 * a fixed default instead of throwing.
 */
package com.unionpay.tsmservice.data;

import android.text.TextUtils;

public class ErrorCodeMapper
{
  /**
   * Code strings for callers to compare against; the mapping methods below use their own literals,
   * not these fields.
   */
  public static final String CODE_0012 = "0012";
  public static final String CODE_0013 = "0013";
  public static final String CODE_0014 = "0014";
  public static final String CODE_0015 = "0015";
  public static final String CODE_0016 = "0016";
  public static final String CODE_0017 = "0017";
  public static final String CODE_0018 = "0018";
  public static final String CODE_0019 = "0019";
  public static final String CODE_0020 = "0020";
  public static final String CODE_0021 = "0021";
  public static final String CODE_0022 = "0022";
  public static final String CODE_0023 = "0023";
  public static final String CODE_0024 = "0024";
  public static final String CODE_0025 = "0025";
  public static final String CODE_0026 = "0026";
  public static final String CODE_0027 = "0027";
  public static final String CODE_0028 = "0028";
  public static final String CODE_0029 = "0029";
  public static final String CODE_0030 = "0030";
  public static final String CODE_0031 = "0031";
  public static final String CODE_0032 = "0032";
  public static final String CODE_0033 = "0033";
  public static final String CODE_0034 = "0034";
  public static final String CODE_0035 = "0035";
  public static final String CODE_0036 = "0036";
  public static final String CODE_0040 = "0040";
  public static final String CODE_10053 = "10053";
  public static final String CODE_0041 = "0041";
  public static final String CODE_0042 = "0042";
  public static final String CODE_0043 = "0043";
  public static final String CODE_0044 = "0044";
  public static final String CODE_0045 = "0045";
  public static final String CODE_0046 = "0046";
  public static final String CODE_0047 = "0047";
  public static final String CODE_0048 = "0048";
  public static final String CODE_0049 = "0049";
  public static final String CODE_0050 = "0050";
  public static final String CODE_0051 = "0051";
  public static final String CODE_0052 = "0052";
  public static final String CODE_0053 = "0053";
  public static final String CODE_0054 = "0054";
  public static final String CODE_0055 = "0055";
  public static final String CODE_0056 = "0056";
  public static final String CODE_1003 = "1003";
  public static final String CODE_10000 = "10000";
  public static final String CODE_10001 = "10001";
  public static final String CODE_10002 = "10002";
  public static final String CODE_10003 = "10003";
  public static final String CODE_10004 = "10004";
  public static final String CODE_10054 = "10054";
  public static final String CODE_10055 = "10055";
  public static final String CODE_10056 = "10056";
  public static final String CODE_10057 = "10057";
  public static final String CODE_10014 = "10014";
  public static final String CODE_10027 = "10027";
  public static final String CODE_10022 = "10022";
  /**
   * Each _ALT field repeats an earlier value: CODE_10003_ALT, CODE_10004_ALT, CODE_10000_ALT,
   * CODE_10001_ALT and CODE_10002_ALT equal CODE_10003, CODE_10004, CODE_10000, CODE_10001 and
   * CODE_10002, so either name compares equal.
   */
  public static final String CODE_10003_ALT = "10003";
  public static final String CODE_10037 = "10037";
  public static final String CODE_10018 = "10018";
  public static final String CODE_10010 = "10010";
  public static final String CODE_10024 = "10024";
  public static final String CODE_10011 = "10011";
  public static final String CODE_10005 = "10005";
  public static final String CODE_10029 = "10029";
  public static final String CODE_10050 = "10050";
  public static final String CODE_10038 = "10038";
  public static final String CODE_10047 = "10047";
  public static final String CODE_10016 = "10016";
  public static final String CODE_10036 = "10036";
  public static final String CODE_10026 = "10026";
  public static final String CODE_10020 = "10020";
  public static final String CODE_10048 = "10048";
  public static final String CODE_10004_ALT = "10004";
  public static final String CODE_10039 = "10039";
  public static final String CODE_10013 = "10013";
  public static final String CODE_10017 = "10017";
  public static final String CODE_10040 = "10040";
  public static final String CODE_10052 = "10052";
  public static final String CODE_10028 = "10028";
  public static final String CODE_10009 = "10009";
  public static final String CODE_10006 = "10006";
  public static final String CODE_10032 = "10032";
  public static final String CODE_10000_ALT = "10000";
  public static final String CODE_10049 = "10049";
  public static final String CODE_10007 = "10007";
  public static final String CODE_10008 = "10008";
  public static final String CODE_10033 = "10033";
  public static final String CODE_10041 = "10041";
  public static final String CODE_10034 = "10034";
  public static final String CODE_10015 = "10015";
  public static final String CODE_10035 = "10035";
  public static final String CODE_10044 = "10044";
  public static final String CODE_10019 = "10019";
  public static final String CODE_10001_ALT = "10001";
  public static final String CODE_10025 = "10025";
  public static final String CODE_10043 = "10043";
  public static final String CODE_10023 = "10023";
  public static final String CODE_10021 = "10021";
  public static final String CODE_10030 = "10030";
  public static final String CODE_10012 = "10012";
  public static final String CODE_10002_ALT = "10002";
  public static final String CODE_10042 = "10042";
  public static final String CODE_10031 = "10031";
  public static final String CODE_10058 = "10058";
  public static final String CODE_10059 = "10059";
  public static final String CODE_10060 = "10060";
  public static final String CODE_10061 = "10061";
  /**
   * Single-digit codes are separate strings from the zero-padded forms below; "0" and "0000" are
   * not equal under String.equals.
   */
  public static final String CODE_0 = "0";
  public static final String CODE_1 = "1";
  public static final String CODE_2 = "2";
  public static final String CODE_3 = "3";
  public static final String CODE_4 = "4";
  public static final String CODE_0000 = "0000";
  public static final String CODE_0001 = "0001";
  public static final String CODE_0002 = "0002";
  public static final String CODE_0003 = "0003";
  public static final String CODE_0004 = "0004";
  public static final String CODE_0005 = "0005";
  public static final String CODE_0006 = "0006";
  public static final String CODE_0007 = "0007";
  public static final String CODE_0008 = "0008";
  public static final String CODE_0009 = "0009";
  public static final String CODE_0010 = "0010";
  public static final String CODE_0011 = "0011";

  // Known codes map to fixed values; any other code is returned with a "1" prefix.
  public static String mapSeErrorCode(String code)
  {
    // TextUtils.isEmpty is true for both null and a zero-length string, so either case skips the
    // whole chain and reaches the "00000" return at the end.
    if (!TextUtils.isEmpty(code))
    {
      // Comparisons are exact and case-sensitive and run top to bottom, so the first match wins;
      // "0000" becomes an empty string, not "00000".
      if ("0000".equals(code))
        code = "";
      else if ("10001".equals(code))
      {
        // Inputs 10001, 10004, 10010 and 10016 all collapse to "00001", so the output alone cannot
        // tell those four apart.
        code = "00001";
      }
      else if ("10017".equals(code))
      {
        code = "00004";
      }
      else if ("10019".equals(code))
      {
        code = "00005";
      }
      else if ("10022".equals(code))
      {
        code = "00006";
      }
      else if ("10023".equals(code))
      {
        code = "00007";
      }
      else if ("10018".equals(code))
      {
        code = "00008";
      }
      else if ("10024".equals(code))
      {
        code = "00009";
      }
      else if ("10021".equals(code))
      {
        code = "00010";
      }
      else if ("10020".equals(code))
      {
        code = "00011";
      }
      else if ("10028".equals(code))
      {
        code = "00012";
      }
      else if ("10004".equals(code))
      {
        code = "00001";
      }
      else if ("10010".equals(code))
      {
        code = "00001";
      }
      else if ("10016".equals(code))
      {
        code = "00001";
      }
      else if ("10027".equals(code))
      {
        // Outputs do not follow input order: 10027 gives 00033 while 10029 gives 00023, so each
        // value comes from this table and not from arithmetic on the input.
        code = "00033";
      }
      else if ("10029".equals(code))
      {
        code = "00023";
      }
      else if ("10030".equals(code))
      {
        code = "00024";
      }
      else if ("10031".equals(code))
      {
        code = "00035";
      }
      else if ("10032".equals(code))
      {
        code = "00025";
      }
      else if ("10033".equals(code))
      {
        code = "00034";
      }
      else if ("10034".equals(code))
      {
        code = "00029";
      }
      else if ("10035".equals(code))
      {
        code = "00030";
      }
      else if ("10036".equals(code))
      {
        code = "00032";
      }
      else if ("10037".equals(code))
      {
        code = "00026";
      }
      else if ("10038".equals(code))
      {
        code = "00027";
      }
      else if ("10039".equals(code))
      {
        code = "00028";
      }
      else if ("10040".equals(code))
      {
        code = "00036";
      }
      else if ("10042".equals(code))
      {
        code = "00054";
      }
      else if ("0045".equals(code))
      {
        // The key here is the four-digit "0045", matched exactly; inputs such as "00045" or "045"
        // do not match and fall through to the prefix branch.
        code = "00046";
      }
      else if ("10052".equals(code))
      {
        code = "00053";
      }
      else if ("10048".equals(code))
      {
        code = "00048";
      }
      else if ("10046".equals(code))
      {
        // 10046 and 10051 have no constant field above but are still mapped, because only these
        // literals decide the result.
        code = "00049";
      }
      else if ("10047".equals(code))
      {
        code = "00047";
      }
      else if ("10049".equals(code))
      {
        code = "00051";
      }
      else if ("10050".equals(code))
      {
        code = "00052";
      }
      else if ("10051".equals(code))
      {
        code = "00050";
      }
      else
      {
        // Unmatched codes keep their text behind a "1", e.g. "10003" becomes "110003" and "0012"
        // becomes "10012"; code is non-null here, so String.valueOf returns it unchanged.
        code = "1".concat(String.valueOf(code));
      }
      // Every non-empty input leaves through this return, including the empty-string result for
      // "0000".
      return code;
    }
    return "00000";
  }

  // Known codes map to fixed values; any other code is returned with a "2" prefix.
  public static String mapThirdPartyErrorCode(String code)
  {
    // Null or empty input yields "20000" here, unlike the "00000" default of mapSeErrorCode.
    if (TextUtils.isEmpty(code))
      code = "20000";
    else if ("000000".equalsIgnoreCase(code))
    {
      // Keys in this method match ignoring case, so "third_party_sdk_0001" also yields "20001";
      // "000000" (six zeros) gives an empty string.
      code = "";
    }
    else if ("THIRD_PARTY_SDK_0001".equalsIgnoreCase(code))
    {
      code = "20001";
    }
    else if ("THIRD_PARTY_SDK_0002".equalsIgnoreCase(code))
    {
      // Mapped outputs are not consecutive: THIRD_PARTY_SDK_0002 gives 20044 and
      // THIRD_PARTY_SDK_0003 gives 20045.
      code = "20044";
    }
    else if ("THIRD_PARTY_SDK_0003".equalsIgnoreCase(code))
    {
      code = "20045";
    }
    else
    {
      // Unmatched codes keep their original casing behind a "2", e.g. "sdk_x" becomes "2sdk_x" and
      // "1234" becomes "21234".
      code = "2".concat(String.valueOf(code));
    }
    return code;
  }
}

/* Stand-in for the key-report SDK's position of a report (not served by any registry); a type only. */
package com.didi.sdk.keyreport.reportparameter.input;

public class FixInfo {
}

/*
 * Stand-in for the key-report SDK's entry (not served by any registry). Its report pages are not
 * part of the app, so the Activity it is handed opens none.
 */
package com.didi.sdk.keyreport;

import android.app.Activity;

public class ReportEntry {

    /** Hands the entry the Activity its report pages would run over. */
    public void eyntdtewuiiodrehfnvnqyatxajav(Activity activity) {
    }
}

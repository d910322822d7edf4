/*
 * Checks whether the device has NFC and whether the adapter is switched on.
 */
package com.didichuxing.security.eid.config;

import android.content.Context;
import android.nfc.NfcAdapter;

public class NfcUtils {

    public static boolean isNfcAvailable(Context context) {
        return NfcAdapter.getDefaultAdapter(context) != null;
    }

    public static boolean isNfcEnabled(Context context) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        // A missing adapter yields false before isEnabled is called.
        return adapter != null && adapter.isEnabled();
    }
}

package com.veltefen.idocr.nfc;

import android.nfc.tech.NfcB;

/**
 * The card connection of the read in progress.
 */
public class NfcConnection {

    public static NfcB nfcB;
}

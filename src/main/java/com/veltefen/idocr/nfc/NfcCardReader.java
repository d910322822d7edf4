/*
 * Starts an NFC card read using one shared reader instance. It resets the per-read fields in
 * ReaderConfig. It refuses to run when the last result code is invalid or an NfcB link is already
 * open. Otherwise it connects to the tag's NfcB technology, stores that connection in
 * NfcConnection and hands control to CardSessionManager. Failures are reported through onFailed
 * with a numeric code.
 */
package com.veltefen.idocr.nfc;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.NfcB;

public class NfcCardReader extends CardReaderBase {

    public static NfcCardReader instance;

    /**
     * Lazily creates the shared reader; the second null check inside the lock stops two racing
     * threads from each building one.
     */
    public static NfcCardReader getInstance() {
        if (instance == null) {
            synchronized (NfcCardReader.class) {
                if (instance == null) {
                    instance = new NfcCardReader();
                }
            }
        }
        return instance;
    }

    public void readCard(Intent intent, Tag mtag) {
        Logger.log("NfcReadCard-intent", Logger.DEBUG);

        boolean isB = false;
        // 初始化这一批的成员变量
        ReaderConfig.isReading = false;
        ReaderConfig.lastErrorCmd = null;
        ReaderConfig.isLog = true;
        ReaderConfig.snTryNum = 0;
        ReaderConfig.nfcStatus = 1;

        try {
            if (!ReaderConfig.isResultValid()) {
                onFailed(ReaderConfig.status);
                return;
            }

            if (NfcConnection.nfcB != null && NfcConnection.nfcB.isConnected()) {
                Logger.log("重复读卡", Logger.DEBUG);
                return;
            }

            // When an intent is passed, its tag extra replaces the mtag argument, even when the
            // extra is absent and yields null.
            if (intent != null) {
                mtag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            }

            if (mtag == null) {
                onFailed(-53006);
                return;
            }

            // isB is used only to choose the error code in the catch below; a tag without NfcB
            // still goes on to NfcB.get.
            String[] techList = mtag.getTechList();
            for (String tech : techList) {
                if (tech.equals(NfcB.class.getName())) {
                    isB = true;
                }
            }

            ReaderConfig.readCardStartTime = System.currentTimeMillis();

            // NfcB.get returns null for a tag without NfcB technology, so connect throws and the
            // read ends in onFailed(-93002).
            NfcB detect = NfcB.get(mtag);
            NfcConnection.nfcB = detect;
            detect.connect();

            Logger.log("    NfcReadCard  mreqid  " + ReaderConfig.requestId
                    + "   mip " + ReaderConfig.clientIp, Logger.VERBOSE);
            CardSessionManager.getInstance().refresh();
        } catch (SecurityException e) {
            onFailed(-13002);
            Logger.log(e);
        } catch (Exception e) {
            if (isB) {
                onFailed(-53002);
            } else {
                onFailed(-93002);
            }
            Logger.log(e);
        }
    }

}

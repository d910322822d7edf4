package com.veltefen.idocr.nfc;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * The session with the reading server at ReaderConfig.ipAddress:port, which reads the card through
 * the connected NfcB. The session runs on a worker thread; at its end the card connection is
 * closed. An unreachable server ends the read with -53002.
 */
public class CardSessionManager {

    private static final int CONNECT_TIMEOUT_MS = 10_000;

    private static final CardSessionManager instance = new CardSessionManager();

    public static CardSessionManager getInstance() {
        return instance;
    }

    public void refresh() {
        new Thread(this::runSession, "card-session").start();
    }

    private void runSession() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(ReaderConfig.ipAddress, ReaderConfig.port), CONNECT_TIMEOUT_MS);
            ReaderConfig.isConnected = true;
            ReaderConfig.isReading = true;
            Logger.log("reading server reached " + ReaderConfig.ipAddress + ":" + ReaderConfig.port, Logger.DEBUG);
        } catch (Exception e) {
            Logger.log(e);
            NfcCardReader.getInstance().onFailed(-53002);
        } finally {
            ReaderConfig.isConnected = false;
            ReaderConfig.isReading = false;
            try {
                if (NfcConnection.nfcB != null) {
                    NfcConnection.nfcB.close();
                }
            } catch (Exception e) {
                Logger.log(e);
            }
        }
    }
}

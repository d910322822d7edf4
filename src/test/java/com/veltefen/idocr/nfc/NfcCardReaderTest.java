package com.veltefen.idocr.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.nfc.INfcTag;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.NfcB;
import android.os.Bundle;
import android.os.Looper;

import com.peltelin.driver.app.MainActivity;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NfcCardReaderTest {

    private static final int NFC_A = 1;
    private static final int NFC_B = 2;

    private final BlockingQueue<Integer> codes = new LinkedBlockingQueue<>();

    @Before
    public void setUp() {
        ReaderConfig.status = 0;
        ReaderConfig.code = -1;
        NfcConnection.nfcB = null;
        ReaderConfig.sdkCallback = codes::add;
    }

    /** A tag on a device whose NFC service answers every call with success. */
    private static Tag serviceTag(int tech) {
        INfcTag service = (INfcTag) Proxy.newProxyInstance(INfcTag.class.getClassLoader(),
                new Class<?>[] {INfcTag.class}, (proxy, method, args) ->
                        method.getReturnType() == boolean.class ? Boolean.TRUE
                                : method.getReturnType() == int.class ? Integer.valueOf(0) : null);
        return new Tag(new byte[] {1, 2, 3, 4}, new int[] {tech}, new Bundle[] {new Bundle()}, 1, 0L, service);
    }

    private static Intent tagIntent(Tag tag) {
        return new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
    }

    @Test
    public void launcherReadsNfcBCardThroughReadingServer() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            server.setSoTimeout(5000);
            ReaderConfig.port = server.getLocalPort();
            assertEquals("127.0.0.1", ReaderConfig.ipAddress);

            Robolectric.buildActivity(MainActivity.class, tagIntent(serviceTag(NFC_B))).setup();

            server.accept().close();
            // the session's end closes the card connection, with no failure
            for (int i = 0; i < 100 && NfcConnection.nfcB.isConnected(); i++) {
                Thread.sleep(50);
            }
            assertTrue(!NfcConnection.nfcB.isConnected());
            assertEquals(-1, ReaderConfig.code);
        }
    }

    @Test
    public void launcherToastsCodeOfTagWithoutNfcB() {
        Tag tag = Tag.createMockTag(new byte[] {1}, new int[] {NFC_A}, new Bundle[] {new Bundle()}, 0L);
        Robolectric.buildActivity(MainActivity.class, tagIntent(tag)).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(-93002, ReaderConfig.code);
        assertEquals("ID card read failed (-93002)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedReadsReportTheirCodes() throws Exception {
        NfcCardReader reader = NfcCardReader.getInstance();
        reader.readCard(null, null);
        assertEquals(Integer.valueOf(-53006), codes.poll());

        ReaderConfig.status = -5;
        reader.readCard(null, serviceTag(NFC_B));
        assertEquals(Integer.valueOf(-5), codes.poll());
        ReaderConfig.status = -13010;
        reader.readCard(new Intent(), null);
        assertEquals(Integer.valueOf(-53006), codes.poll());

        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        ReaderConfig.port = closed.getLocalPort();
        closed.close();
        reader.readCard(tagIntent(serviceTag(NFC_B)), null);
        assertEquals(Integer.valueOf(-53002), codes.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void connectedCardDropsNewTag() throws Exception {
        NfcConnection.nfcB = NfcB.get(serviceTag(NFC_B));
        NfcConnection.nfcB.connect();
        NfcCardReader.getInstance().readCard(tagIntent(serviceTag(NFC_B)), null);
        assertNull(codes.poll(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void devIdIsUpperCaseMd5OrAllF() {
        ReaderConfig.appContext = null;
        ReaderConfig.deviceId = null;
        assertEquals("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF", ReaderConfig.getDevId());
        ReaderConfig.deviceId = "abc";
        assertEquals("900150983CD24FB0D6963F7D28E17F72", ReaderConfig.getDevId());
        assertEquals(8, ReaderConfig.getBlockLen());
    }
}

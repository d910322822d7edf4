package com.didi.sdk.foundation.push;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.didi.sdk.business.api.push.PushConfig;
import com.didi.sdk.foundation.net.R;
import com.didi.sdk.foundation.push.didi.DidiPushManager;
import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener;
import com.didi.sdk.foundation.push.didi.util.IdleWorker;
import com.didi.sdk.tpush.config.TPushConfig;
import com.didi.sdk.tpush.contrl.PushController;
import com.didi.unifylogin.api.LoginManager;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushLinkTest {

    private final List<Intent> broadcasts = new CopyOnWriteArrayList<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            broadcasts.add(intent);
        }
    };
    private Application app;
    private ServerSocket server;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        server.setSoTimeout(5000);
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, new IntentFilter(PushLogger.ACTION_PUSH));
    }

    @After
    public void tearDown() throws IOException {
        LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver);
        LoginManager.getInstance().signOut();
        DidiPushManager.clearPushState();
        server.close();
    }

    /** Signs in, starts the push as the Application does, and returns the server's end of the link. */
    private Socket startSignedIn() throws IOException {
        LoginManager.getInstance().onSignedIn("t-1", "u-1", "13800000000");
        DidiPushManager.start(new PushConfig.Builder().app(app).pushHost("127.0.0.1:" + server.getLocalPort()).build());
        mainThreadGoesIdle();
        Socket link = server.accept();
        link.setSoTimeout(5000);
        waitFor(DidiPushManager::isConnected);
        return link;
    }

    /** Robolectric runs idle handlers once the main thread has run a message. */
    private static void mainThreadGoesIdle() {
        new Handler(getMainLooper()).post(() -> { });
        shadowOf(getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idle();
            Thread.yield();
        }
    }

    @Test
    public void startOpensTheLinkAsTheSignedInDriver() throws IOException {
        startSignedIn();
        TPushConfig config = PushController.getInstance().getConfig();
        assertEquals("u-1", config.getUserId());
        assertEquals("t-1", config.getToken());
        assertEquals(server.getLocalPort(), config.getServerAddress().getPort());
    }

    @Test
    public void kickOffClosesTheLinkAndTellsTheApp() throws IOException {
        Socket link = startSignedIn();
        new PushConnStateListener(app).onPushConnRspCode(110);
        shadowOf(getMainLooper()).idle();

        assertFalse(DidiPushManager.isConnected());
        assertEquals(-1, link.getInputStream().read());
        assertEquals(1, broadcasts.size());
        assertEquals(app.getString(R.string.driver_sdk_ticket_expired), broadcasts.get(0).getStringExtra("login_out_text"));
        assertEquals(3, broadcasts.get(0).getIntExtra("logout_scene", 0));
    }

    @Test
    public void dropCodeTakesTheLinkDownWithoutSignOut() throws IOException {
        Socket link = startSignedIn();
        new PushConnStateListener(app).onPushConnRspCode(100);
        shadowOf(getMainLooper()).idle();

        assertFalse(DidiPushManager.isConnected());
        assertEquals(-1, link.getInputStream().read());
        assertTrue(broadcasts.isEmpty());
    }

    @Test
    public void reconnectOpensANewLinkOrKicksOffWhenSignedOut() throws IOException {
        Socket first = startSignedIn();
        PushConnStateListener listener = new PushConnStateListener(app);
        listener.onPushConnRspCode(130);
        Socket second = server.accept();
        assertEquals(-1, first.getInputStream().read());
        waitFor(DidiPushManager::isConnected);
        assertTrue(broadcasts.isEmpty());

        LoginManager.getInstance().signOut();
        listener.onPushConnRspCode(-21);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, broadcasts.size());
        second.setSoTimeout(5000);
        assertEquals(-1, second.getInputStream().read());
    }

    @Test
    public void idleWorkerStartedTwiceRunsOnce() {
        int[] runs = {0};
        IdleWorker worker = new IdleWorker(() -> runs[0]++);
        worker.start();
        worker.start();
        mainThreadGoesIdle();
        assertEquals(1, runs[0]);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, runs[0]);
    }
}

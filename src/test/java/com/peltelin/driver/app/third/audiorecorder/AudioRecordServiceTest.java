package com.peltelin.driver.app.third.audiorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.CommonParams;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceProvider;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener;
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback;
import com.didi.sdk.foundation.net.LocalTls;
import com.didichuxing.foundation.spi.ServiceLoader;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
public class AudioRecordServiceTest {

    private final MockWebServer server = new MockWebServer();
    private final Events events = new Events();
    private Application app;
    private AudioRecordServiceProvider service;

    @Before
    public void setUp() throws Exception {
        LocalTls.serve(server);
        server.start();
        CommonParams.getInstance().setMainHost(server.getHostName() + ":" + server.getPort());
        // a microphone that gives its bytes at the pace of 16 kHz mono 16-bit sound
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int length, boolean blocking) {
                try {
                    Thread.sleep(length / 32);
                } catch (InterruptedException e) {
                    return -3;
                }
                Arrays.fill(data, offset, offset + length, (byte) 7);
                return length;
            }
        });
        app = RuntimeEnvironment.getApplication();
        service = ServiceLoader.load(AudioRecordServiceProvider.class).get();
        service.registerRecordStateListener(events);
        service.registerRecordDurationListener(events);
        service.registerRecordUploadListener(events);
    }

    @After
    public void tearDown() throws Exception {
        service.stopRecord();
        service.unregisterRecordStateListener(events);
        service.unregisterRecordDurationListener(events);
        service.unregisterRecordUploadListener(events);
        server.shutdown();
    }

    @Test
    public void startRecordsAWavThatIsUploadedThenDeleted() throws Exception {
        assertTrue(service.isInitialized());
        assertFalse(service.isMicPermissionGranted());
        service.startRecord();
        assertFalse(service.isRecording());
        File folder = new File(app.getFilesDir(), "audio_record");
        assertFalse(folder.exists() && folder.list().length > 0);

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        server.enqueue(new MockResponse());
        service.startRecord();
        assertTrue(service.isRecording());
        assertEquals("start", events.next());
        assertEquals("tick 1", events.next());
        service.stopRecord();
        assertEquals("stop", events.next());

        assertEquals("uploaded", events.next());
        AudioRecordUploadListener.SimpleRecord record = events.record;
        assertTrue(record.getDuration() >= 1000);
        assertEquals(44 + record.getDuration() * 32, record.getSize());
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals(AudioRecordInitHelper.UPLOAD_PATH, request.getPath());
        String body = request.getBody().readString(StandardCharsets.ISO_8859_1);
        assertTrue(body.contains("RIFF") && body.contains(record.getName()));
        assertFalse(new File(record.getPath()).exists());
    }

    @Test
    public void failedUploadKeepsTheFileForResume() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse());
        service.startRecord();
        assertEquals("start", events.next());
        service.stopRecord();
        assertEquals("stop", events.next());

        assertEquals("failed 500", events.next());
        File file = new File(events.record.getPath());
        assertTrue(file.exists());
        service.resumeUploadTasks();
        assertEquals("uploaded", events.next());
        assertFalse(file.exists());
    }

    @Test
    public void tripRuleFollowsTheHostsManagersAndTheMicAnswer() throws Exception {
        Managers first = new Managers();
        Managers second = new Managers();
        AudioRecordConfig recordConfig = new AudioRecordConfig(new File(app.getFilesDir(), "trip"), 16000);
        service.init(recordConfig, first.config(app));
        assertEquals(4, first.listeners.size());
        service.init(recordConfig, second.config(app));
        assertTrue(first.listeners.isEmpty());
        assertEquals(4, second.listeners.size());

        BlockingQueue<String> answers = new LinkedBlockingQueue<>();
        MicPermissionCheckCallback callback = new MicPermissionCheckCallback() {
            @Override
            public void onPermissionGranted() {
                answers.add("granted");
            }

            @Override
            public void onPermissionDenied() {
                answers.add("denied");
            }
        };
        service.checkMicPermission(1, null, callback);
        assertEquals("denied", answers.poll());

        // Android grants it now, but the service was told no
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        second.login = true;
        second.travelBegin();
        assertFalse(service.isRecording());

        service.checkMicPermission(1, null, callback);
        assertEquals("granted", answers.poll());
        second.travelBegin();
        assertTrue(service.isRecording());
        assertEquals("start", events.next());
        second.logout();
        assertFalse(service.isRecording());
        assertEquals("stop", events.next());

        // a request asks Android from the page, and the user's answer comes back
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        service.requestMicPermission(2, page, callback);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.RECORD_AUDIO), Arrays.asList(asked.requestedPermissions));
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("denied", answers.poll());

        // the answer comes back too when the page is recreated while Android asks
        ActivityController<FragmentActivity> turned = Robolectric.buildActivity(FragmentActivity.class).setup();
        service.requestMicPermission(2, turned.get(), callback);
        shadowOf(Looper.getMainLooper()).idle();
        asked = shadowOf(turned.get()).getLastRequestedPermission();
        turned.recreate();
        turned.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("granted", answers.poll());
    }

    /** The host's passport, online and order managers. */
    static class Managers implements AudioRecordBizManagers.BizPassportManager,
            AudioRecordBizManagers.BizOnlineStateManager, AudioRecordBizManagers.BizOrderServingManager {
        final List<Object> listeners = new CopyOnWriteArrayList<>();
        volatile boolean login;

        AudioRecordServiceConfig config(Application app) {
            return new AudioRecordServiceConfig(app, true, null,
                    new AudioRecordBizManagers(this, this, this, null, null, null, null, null));
        }

        void travelBegin() {
            for (Object listener : new LinkedHashSet<>(listeners)) {
                if (listener instanceof TravelServingStateChangedListener) {
                    ((TravelServingStateChangedListener) listener).onTravelBegin();
                }
            }
        }

        void logout() {
            login = false;
            for (Object listener : new LinkedHashSet<>(listeners)) {
                if (listener instanceof LoginStateChangedListener) {
                    ((LoginStateChangedListener) listener).onLoginStateChanged(false);
                }
            }
        }

        @Override
        public boolean isLogin() {
            return login;
        }

        @Override
        public BizOrder getServingOrder() {
            return () -> "order-1";
        }

        @Override
        public void registerLoginStateChangedListener(LoginStateChangedListener listener) {
            listeners.add(listener);
        }

        @Override
        public void unregisterLoginStateChangedListener(LoginStateChangedListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void registerOnlineStateChangedListener(OnlineStateChangedListener listener) {
            listeners.add(listener);
        }

        @Override
        public void unregisterOnlineStateChangedListener(OnlineStateChangedListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void registerTravelServingStateChangedListener(TravelServingStateChangedListener listener) {
            listeners.add(listener);
        }

        @Override
        public void unregisterTravelServingStateChangedListener(TravelServingStateChangedListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void registerOrderOrStateChangeListener(OrderOrStateChangedListener listener) {
            listeners.add(listener);
        }

        @Override
        public void unregisterOrderOrStateChangeListener(OrderOrStateChangedListener listener) {
            listeners.remove(listener);
        }
    }

    /** What the service's listeners hear, in order. */
    static class Events implements AudioRecordStateListener, AudioRecordDurationListener, AudioRecordUploadListener {
        final BlockingQueue<String> queue = new LinkedBlockingQueue<>();
        volatile SimpleRecord record;

        String next() throws InterruptedException {
            String event = queue.poll(5, TimeUnit.SECONDS);
            assertNotNull(event);
            return event;
        }

        @Override
        public void onAudioRecordStart() {
            queue.add("start");
        }

        @Override
        public void onAudioRecordResume() {
            queue.add("resume");
        }

        @Override
        public void onAudioRecordPause() {
            queue.add("pause");
        }

        @Override
        public void onAudioRecordStop() {
            queue.add("stop");
        }

        @Override
        public void onTimeTick(int duration) {
            queue.add("tick " + duration);
        }

        @Override
        public void onUploadSuccess(SimpleRecord record) {
            this.record = record;
            queue.add("uploaded");
        }

        @Override
        public void onUploadFail(SimpleRecord record, int errNo, Throwable throwable) {
            this.record = record;
            queue.add("failed " + errNo);
        }
    }
}

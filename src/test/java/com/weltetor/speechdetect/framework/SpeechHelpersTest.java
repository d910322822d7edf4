package com.weltetor.speechdetect.framework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weltetor.didispeech.framework.utils.CircularPipe;
import com.weltetor.didispeech.framework.utils.ParseUtils;
import com.weltetor.speechdetect.framework.callback.EventCallback;
import com.weltetor.speechdetect.framework.callback.EventDispatcher;
import com.weltetor.speechdetect.framework.callback.Session;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpeechHelpersTest {

    @Test
    public void postedEventsArriveInOrderOnTheOwnerThread() throws Exception {
        List<String> seen = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(2);
        Session session = new Session() {
            @Override
            public void onEvent(String name, String message, byte[] data, int offset, int length) {
                seen.add(Thread.currentThread().getName() + " " + name + " " + message);
                done.countDown();
            }

            @Override
            public void register(EventCallback eventCallback) {
            }

            @Override
            public void unregister(EventCallback eventCallback) {
            }
        };
        EventDispatcher.post(session, "start", "a");
        EventDispatcher.post(session, "end");
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(List.of("msg-owner start a", "msg-owner end null"), seen);
    }

    @Test
    public void overflowedPipeReadsOnlyTheBytesItHolds() throws Exception {
        CircularPipe pipe = new CircularPipe(8);
        byte[] written = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
        pipe.getOutputStream().write(written, 0, 8);
        pipe.getOutputStream().write(written, 8, 3);
        InputStream in = pipe.getInputStream();
        byte[] read = new byte[16];
        assertEquals(8, in.read(read, 0, 16));
        assertArrayEquals(new byte[] {3, 4, 5, 6, 7, 8, 9, 10}, Arrays.copyOf(read, 8));
        assertEquals(0, in.read(read, 0, 16));
    }

    @Test
    public void parsingRules() {
        assertEquals(12, ParseUtils.parseLeadingInt("-12ab"));
        assertEquals(-1, ParseUtils.parseLeadingInt("ab12"));
        assertEquals("#11,50% fail..,", ProtocolUtil.frame("50% fail"));
        assertEquals("92011", ProtocolUtil.parseCode(ProtocolUtil.VadErrors.sendDataError));
    }
}

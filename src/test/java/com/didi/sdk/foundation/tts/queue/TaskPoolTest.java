package com.didi.sdk.foundation.tts.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.didi.sdk.foundation.tts.task.TextTask;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class TaskPoolTest {

    private final TaskPool pool = TaskPool.getInstance();

    @After
    public void tearDown() {
        pool.cancelAll();
    }

    @Test
    public void textsAreSpokenOneAtATimeByThePriorityTable() throws Exception {
        Task<?, ?> hello = pool.add(new TextTask("hello", Priority.NORMAL));
        await(() -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        await(() -> "hello".equals(shadowOf(tts).getLastSpokenText()));

        // a higher priority interrupts
        Task<?, ?> urgent = pool.add(new TextTask("urgent", Priority.HIGH));
        await(() -> "urgent".equals(shadowOf(tts).getLastSpokenText()));
        assertTrue(hello.isCancelled() && hello.isFinished());

        // under a HIGH task, a lower NORMAL one is dropped and LOW ones wait
        Task<?, ?> dropped = pool.add(new TextTask("dropped", Priority.NORMAL));
        Task<?, ?> queued = pool.add(new TextTask("queued", Priority.LOW));
        Task<?, ?> tagged = pool.add(new TextTask("tagged", Priority.LOW));
        List<Task<?, ?>> waiting = pool.getAllTasks();
        assertEquals(2, waiting.size());
        assertTrue(waiting.contains(queued) && waiting.contains(tagged) && !waiting.contains(dropped));
        pool.cancelByTag(tagged.hashCode());
        assertTrue(tagged.isCancelled() && !queued.isCancelled());

        await(() -> "queued".equals(shadowOf(tts).getLastSpokenText()), true);
        assertTrue(urgent.isFinished() && !urgent.isCancelled());
        await(tagged::isStopped, true);
        assertEquals(List.of("hello", "urgent", "queued"), shadowOf(tts).getSpokenTextList());
    }

    @Test
    public void aTaskFailingToPrepareLeavesLaterTasksPlaying() throws Exception {
        pool.add(new Task<String, Void>("broken", Priority.LOW) {
            @Override
            public void onPrepare() {
                throw new IllegalStateException("no engine");
            }

            @Override
            public void play() {
            }
        });
        boolean[] played = {false};
        pool.add(new Task<String, Void>("next", Priority.LOW) {
            @Override
            public void play() {
                played[0] = true;
            }
        });
        await(() -> played[0]);
    }

    @Test
    public void nullTextTimesOutAfterTheDefaultThirtySeconds() {
        Task<?, ?> task = pool.add(new TextTask(null, Priority.LOW));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(29));
        assertFalse(task.isTimeout());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        assertTrue(task.isTimeout());
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        await(condition, false);
    }

    /** Also runs the main thread, where the engine tells that a text is done. */
    private static void await(BooleanSupplier condition, boolean idle) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            if (idle) {
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}

package com.didi.sdk.foundation.tts.task;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;

import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.foundation.tts.TtsLog;
import com.didi.sdk.foundation.tts.queue.Priority;
import com.didi.sdk.foundation.tts.queue.Task;

/**
 * Speaks a text through Android's TextToSpeech: one engine for the app, made with the
 * Application's context on first use. play() returns once the text is spoken, or the task is
 * cancelled or past its timeout (the speech is then stopped).
 */
public class TextTask extends Task<String, Void> {

    private static final int PENDING = 1;
    private static final long WAIT_MS = 50;
    private static final Object LOCK = new Object();

    private static TextToSpeech engine;
    private static Context engineContext;
    private static int initStatus = PENDING;
    private static String endedUtterance;

    public TextTask(String text, Priority priority) {
        super(text, priority);
    }

    public String getText() {
        return input;
    }

    @Override
    public void play() throws InterruptedException {
        if (TextUtils.isEmpty(getText())) {
            return;
        }
        String utterance = "tts-" + System.identityHashCode(this);
        TextToSpeech tts;
        synchronized (LOCK) {
            tts = engine();
            while (tts != null && initStatus == PENDING && !isOver()) {
                LOCK.wait(WAIT_MS);
            }
            if (tts == null || initStatus != TextToSpeech.SUCCESS || isOver()) {
                TtsLog.info("TextTask: not spoken, engine " + initStatus + ": " + getText());
                return;
            }
            if (tts.speak(getText(), TextToSpeech.QUEUE_FLUSH, null, utterance) != TextToSpeech.SUCCESS) {
                TtsLog.info("TextTask: speak failed: " + getText());
                return;
            }
            while (!utterance.equals(endedUtterance) && !isOver()) {
                LOCK.wait(WAIT_MS);
            }
            if (!utterance.equals(endedUtterance)) {
                tts.stop();
            }
        }
    }

    @Override
    protected void onCancel() {
        synchronized (LOCK) {
            LOCK.notifyAll();
        }
    }

    private boolean isOver() {
        return isCancelled() || isTimeout();
    }

    /** The engine for the Application's context; called under LOCK. */
    private static TextToSpeech engine() {
        Context context = BusinessApi.getInstance().getAppContext();
        if (context != null && context != engineContext) {
            if (engine != null) {
                engine.shutdown();
            }
            engineContext = context;
            initStatus = PENDING;
            engine = new TextToSpeech(context, status -> {
                synchronized (LOCK) {
                    initStatus = status;
                    LOCK.notifyAll();
                }
            });
            engine.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                }

                @Override
                public void onDone(String utteranceId) {
                    ended(utteranceId);
                }

                @Override
                public void onError(String utteranceId) {
                    ended(utteranceId);
                }
            });
        }
        return engine;
    }

    private static void ended(String utteranceId) {
        synchronized (LOCK) {
            endedUtterance = utteranceId;
            LOCK.notifyAll();
        }
    }
}

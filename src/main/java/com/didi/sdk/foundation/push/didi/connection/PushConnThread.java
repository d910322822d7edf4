/*
 * Starts a push connection on its own thread: run builds a TPushConfig from the PushConnParam and
 * Context, then calls init and start on the PushController singleton. A static map tracks threads
 * still inside run. Each new thread first sweeps it, interrupting any whose age reaches the
 * timeout (5000 ms unless a toggle experiment overrides it) and dropping dead or interrupted ones.
 * Setup failures are logged rather than rethrown, and each thread removes its own entry on exit.
 */
package com.didi.sdk.foundation.push.didi.connection;

import android.content.Context;

import com.didi.sdk.foundation.push.didi.model.PushConnParam;
import com.didi.sdk.foundation.push.PushLogger;
import com.didi.sdk.tpush.config.ServerAddress;
import com.didi.sdk.tpush.config.TPushConfig;
import com.didi.sdk.tpush.contrl.PushController;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

import java.util.concurrent.ConcurrentHashMap;

public final class PushConnThread extends Thread {
    static final String THREAD_NAME = "PushConnThread";
    /**
     * Used when the toggle, its experiment or its "timeout" parameter is missing.
     */
    private static final long DEFAULT_TIMEOUT_MS = 5000L;

    /**
     * Running threads
     */
    private static final ConcurrentHashMap<PushConnThread, Boolean> RUNNING_THREADS = new ConcurrentHashMap<>();

    /**
     * Taken in the constructor, not when run begins, so any delay before start() also counts
     * toward the timeout.
     */
    final long startTime;
    final PushConnParam param;
    final Context context;

    public PushConnThread(Context context, PushConnParam param) {
        super(THREAD_NAME);
        this.context = context;
        this.param = param;
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public void run() {
        // The sweep runs before this thread registers itself, so it can never interrupt itself.
        interruptTimedOutThreads();

        try {
            // Only the keys matter; the map serves as a concurrent set.
            RUNNING_THREADS.put(this, true);

            // A null or non-numeric port makes Integer.parseInt throw; that is caught below, so no
            // connection is attempted.
            TPushConfig config = new TPushConfig.Builder()
                    .context(context)
                    .logger(PushLogger.getLogger())
                    .role(param.getRole())
                    .country(param.getCountry())
                    .userId(param.getUserId())
                    .serverAddress(new ServerAddress(
                            param.getHost(),
                            Integer.parseInt(param.getPort())))
                    .token(param.getToken())
                    .area(param.getArea())
                    .clientInfo(TPushConfig.ClientInfo.from(context))
                    .build();
            PushController.getInstance().init(config);
            PushController.getInstance().start();

        } catch (Throwable e) {
            PushLogger.error(THREAD_NAME, " -> Failed to startPush" + e.getLocalizedMessage());
        } finally {
            // Removing the entry here keeps later sweeps from interrupting a thread that has
            // already finished setup.
            RUNNING_THREADS.remove(this);
        }
    }

    private static void interruptTimedOutThreads() {
        final long currentTime = System.currentTimeMillis();
        final long timeout = getTimeout();

        // Iterating over a snapshot lets entries be removed from the live map inside the loop.
        PushConnThread[] startingThreads = RUNNING_THREADS.keySet().toArray(new PushConnThread[0]);

        boolean debug = PushLogger.isDebug();

        if (debug && startingThreads.length <= 0) {
            PushLogger.debug(THREAD_NAME," -> No starter threads");
        }

        for (PushConnThread pushConnThread : startingThreads) {
            long elapsed = currentTime - pushConnThread.startTime;

            if (debug) {
                PushLogger.debug(THREAD_NAME,"Thread (" + pushConnThread.getId() + ") "
                        + pushConnThread.getName() + " elapsed time: " + elapsed);
            }

            // Example: with a 5000 ms timeout, a thread created at 1000 and swept at 6200 has
            // elapsed 5200, so it is interrupted.
            if (elapsed >= timeout) {
                if (debug) {
                    PushLogger.debug(THREAD_NAME,"Trying to interrupt timeout thread (" + pushConnThread.getId() + ") "
                            + pushConnThread.getName() + " (" + elapsed + " ms)");
                }

                try {
                    pushConnThread.interrupt();
                } catch (Throwable e) {
                    if (debug) {
                        PushLogger.debug(THREAD_NAME,"Interrupt timeout thread (" + pushConnThread.getId() + ") "
                                + pushConnThread.getName() + " failed");
                    }
                }
            }

            // An interrupted thread is also dropped from tracking, so later sweeps will not
            // interrupt it again even if it keeps running.
            if (!pushConnThread.isAlive() || pushConnThread.isInterrupted()) {
                RUNNING_THREADS.remove(pushConnThread);
            }
        }
    }

    private static long getTimeout() {
        long timeout = DEFAULT_TIMEOUT_MS;
        // The experiment's "timeout" parameter replaces the default, with the default passed as
        // its fallback.
        IToggle toggle = PushLogger.getToggle("kfdriver_sdk_push_conn_timeout");
        if (toggle != null) {
            IExperiment experiment = toggle.getExperiment();
            if (experiment != null) {
                timeout = experiment.getParam("timeout", DEFAULT_TIMEOUT_MS);
            }
        }
        return timeout;
    }
}

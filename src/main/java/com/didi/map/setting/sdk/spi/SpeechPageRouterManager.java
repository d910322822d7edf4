/*
 * A process-wide single instance finds a SpeechPageRouter implementation through a lookup keyed on
 * the interface class and forwards route calls to it. The lookup runs once at construction and
 * again on each route call while no implementation has been found, so an empty first lookup is
 * retried rather than fixed for the process.
 */
package com.didi.map.setting.sdk.spi;

import android.app.Activity;

import com.didichuxing.foundation.eyntdtewuiiodrehfnvnutfzwzf.eyntdtewuiiodrehfnvnqyatxajav_2;

import java.util.Iterator;

public class SpeechPageRouterManager {
    private static final String SERVICE_NAME = "SpeechPageRouterSPI";

    private static volatile SpeechPageRouterManager instance;
    private SpeechPageRouter router;

    public static SpeechPageRouterManager getInstance() {
        if (instance == null) {
            // The second null check under the class lock stops two racing threads from each
            // building an instance, and volatile makes the finished instance visible to other
            // threads.
            synchronized (SpeechPageRouterManager.class) {
                if (instance == null) {
                    instance = new SpeechPageRouterManager();
                }
            }
        }
        return instance;
    }

    private SpeechPageRouterManager() {
        loadServices();
    }

    // Keeps the last provider found.
    private void loadServices() {
        Iterator iterator = eyntdtewuiiodrehfnvnqyatxajav_2.eyntdtewuiiodrehfnvnqyatxajav(SpeechPageRouter.class).iterator();
        while (iterator.hasNext()) {
            this.router = (SpeechPageRouter) iterator.next();
        }
    }

    public void route(Activity activity, String definedType, String cityId) {
        if (router == null) {
            loadServices();
        }

        // If the retry still finds nothing, the call is dropped silently, with no exception or
        // callback.
        if (router != null) {
            router.route(activity, definedType, cityId);
        }
    }
}

/*
 * A process-wide single instance finds a FeatureSwitch implementation through a lookup keyed on
 * the interface class and reports its flag. The lookup is repeated on each isEnabled call until an
 * implementation is found, after which the found provider is reused.
 */
package com.didi.map.setting.sdk.spi;

import com.didichuxing.foundation.eyntdtewuiiodrehfnvnutfzwzf.eyntdtewuiiodrehfnvnqyatxajav_2;

import java.util.Iterator;

public class SwitchManager {
    private static final String SERVICE_NAME = "XApolloSPI";

    private static volatile SwitchManager instance;
    private FeatureSwitch service;

    public static SwitchManager getInstance() {
        if (instance == null) {
            synchronized (SwitchManager.class) {
                // The re-check under the lock keeps concurrent first callers from running the
                // provider lookup twice.
                if (instance == null) {
                    instance = new SwitchManager();
                }
            }
        }
        return instance;
    }

    private SwitchManager() {
        loadServices();
    }

    // Keeps the last provider found.
    private void loadServices() {
        Iterator iterator = eyntdtewuiiodrehfnvnqyatxajav_2.eyntdtewuiiodrehfnvnqyatxajav(FeatureSwitch.class).iterator();
        while (iterator.hasNext()) {
            this.service = (FeatureSwitch) iterator.next();
        }
    }

    public boolean isEnabled() {
        if (service == null) {
            loadServices();
        }

        if (service != null) {
            return service.isEnabled();
        }
        // When no provider can be found, the feature counts as disabled.
        return false;
    }

}

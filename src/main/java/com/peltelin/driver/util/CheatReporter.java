package com.peltelin.driver.util;

import com.didi.sdk.business.api.OmegaTracker;
import com.didi.sdk.business.core.broadorder.model.BroadOrderCheatModel;
import java.util.Collections;

/**
 * Reports an answer to an order to the analytics, with whether the order carried anti-cheat data.
 */
public final class CheatReporter {

    public static final String EVENT = "hh_main_cheat_report";

    private CheatReporter() { }

    public static void report(BroadOrderCheatModel cheat) {
        OmegaTracker.getInstance().trackEvent(EVENT, Collections.singletonMap("has_cheat", cheat != null ? 1 : 0));
    }
}

/*
 * Contract for a provider reporting one on/off flag, which SwitchManager looks up and queries.
 */
package com.didi.map.setting.sdk.spi;

import com.didichuxing.foundation.eyntdtewuiiodrehfnvnutfzwzf.eyntdtewuiiodrehfnvnqyatxajav.eyntdtewuiiodrehfnvnutfzwzf_2;

@eyntdtewuiiodrehfnvnutfzwzf_2
public interface FeatureSwitch {

    boolean isEnabled();
}

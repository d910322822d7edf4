/*
 * Contract for a provider that handles a route request for an Activity with a GPS type and city
 * id; SpeechPageRouterManager looks one up and forwards calls to it.
 */
package com.didi.map.setting.sdk.spi;

import android.app.Activity;

import com.didichuxing.foundation.eyntdtewuiiodrehfnvnutfzwzf.eyntdtewuiiodrehfnvnqyatxajav.eyntdtewuiiodrehfnvnutfzwzf_2;

@eyntdtewuiiodrehfnvnutfzwzf_2
public interface SpeechPageRouter {

    void route(Activity activity, String gpsType, String cityId);
}

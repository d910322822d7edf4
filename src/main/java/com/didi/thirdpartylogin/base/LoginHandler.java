/*
 * Takes login tracking events; LoginManager.notifyLogin calls both map-taking overloads, and the
 * deprecated LoginManager.login calls the first one.
 */
package com.didi.thirdpartylogin.base;

import java.util.Map;

public interface LoginHandler {

    /**
     * Dispatches a event
     *
     */
    void onLogin(String event, BaseLoginProvider provider);

    void onLogin(BaseLoginProvider providerName, String eventName, Map<String, Object> eventParams);

    void onLogin(BaseLoginProvider providerName, String eventName, String homePageSource, Map<String, Object> eventParams);
}

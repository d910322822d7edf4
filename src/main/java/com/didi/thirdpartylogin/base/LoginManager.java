/*
 * Holds static, process-wide login state: an optional logger, the registered providers, the
 * one-key provider and the tracking handler. addProvider creates the provider list on first use.
 * findProvider then looks a provider up by name, but only returns it if it is available. Tracking
 * events come in through notifyLogin, mostly from LoginParams.dispatch, and reach the handler on a
 * background thread. None of the fields are synchronized, so every caller shares the same list and
 * references.
 */
package com.didi.thirdpartylogin.base;

import android.text.TextUtils;

import com.didi.thirdpartylogin.base.onekey.OneKeyProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class LoginManager {

    private static Logger logger;
    private static List<BaseLoginProvider> providers;
    /**
     * 一键登录实现代理
     */
    private static OneKeyProvider oneKeyProvider;
    /**
     * 登录埋点
     */
    private static LoginHandler loginHandler;

    public static void log(final String txt) {
        // Empty text is dropped, and so is all text until setLogger has been given a logger.
        if (logger != null && !TextUtils.isEmpty(txt)) {
            logger.log(txt);
        }
    }

    public static void setLoginHandler(LoginHandler handler) {
        loginHandler = handler;
    }

    @Deprecated
    public static void login(String event, BaseLoginProvider providerName) {
        if (loginHandler != null && providerName != null && !TextUtils.isEmpty(event)) {
            loginHandler.onLogin(event, providerName);
        }
    }

    public static void notifyLogin(final BaseLoginProvider providerName, final String eventName, final String homePageSource, final Map<String, Object> eventParams) {
        // The event is dropped without notice if no handler is set, the provider is null or the
        // event name is empty.
        if (loginHandler != null && providerName != null && !TextUtils.isEmpty(eventName)) {
            // Every call creates a new single-thread executor, so the handler runs off the
            // caller's thread. Within one event, the four-argument overload runs before the
            // three-argument one.
            Executors.newSingleThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {

                    loginHandler.onLogin(providerName, eventName, homePageSource, eventParams);
                    loginHandler.onLogin(providerName, eventName, eventParams);
                }
            });
        }
    }

    @Deprecated
    public static void recordLogin(BaseLoginProvider providerName, String eventName) {

    }

    /**
     * A null argument is ignored, so the current logger stays and cannot be cleared here.
     */
    public static void setLogger(Logger logger) {
        if (logger != null) {
            LoginManager.logger = logger;
        }
    }

    /**
     * Returns the live list, not a copy, or null before the first addProvider.
     */
    public static List<BaseLoginProvider> getProviders() {
        return providers;
    }

    public static void addProvider(BaseLoginProvider provider) {
        if (provider == null) {
            log("addThirdPartyLogin is null ");
            return;
        }
        if (providers == null) {
            providers = new ArrayList<>();
        }
        LoginManager.log("addThirdPartyLogin :" + provider.getName());
        // Duplicates are kept, so a provider added twice appears twice, and removeProvider removes
        // only its first occurrence.
        providers.add(provider);
    }

    public static void removeProvider(BaseLoginProvider provider) {
        if (providers == null) {
            return;
        }
        providers.remove(provider);
    }

    /**
     * Swaps in a new list that keeps available providers in their order. A list obtained earlier
     * from getProviders still holds the removed entries.
     */
    public static void removeUnavailableProviders() {
        if (providers != null) {
            if (providers.size() > 0) {
                List<BaseLoginProvider> availableProviders = new ArrayList<>();
                for (BaseLoginProvider provider : getProviders()) {
                    if (provider.isAvailable()) {
                        availableProviders.add(provider);
                    }
                }
                providers = availableProviders;
            }
        }
    }

    /**
     * Returns the first provider whose name matches and that is available, so an unavailable first
     * match lets a later available one with the same name win. Returns null for an empty name or
     * no list.
     */
    public static BaseLoginProvider findProvider(String providerName) {
        if (!TextUtils.isEmpty(providerName) && providers != null) {
            for (BaseLoginProvider provider : providers) {
                if (providerName.equals(provider.getName()) && provider.isAvailable()) {
                    return provider;
                }
            }
        }
        return null;
    }

    /**
     * False when no list exists or the list is empty.
     */
    public static boolean hasAvailableProvider() {
        if (providers == null) {
            return false;
        } else {
            for (BaseLoginProvider provider : providers) {
                if (provider.isAvailable()) {
                    return true;
                }
            }
            return false;
        }
    }

    public static OneKeyProvider getOneKeyProvider() {
        return oneKeyProvider;
    }

    public static void setOneKeyProvider(OneKeyProvider provider) {
        oneKeyProvider = provider;
    }
}

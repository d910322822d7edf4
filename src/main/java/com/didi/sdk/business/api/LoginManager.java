package com.didi.sdk.business.api;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The business parts' sign-in, over the sign-in service (com.didi.unifylogin): its state and phone,
 * and listeners of state changes and of sign-ins.
 */
public final class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private final Set<LoginCallbacks.StateListener> stateListeners = new CopyOnWriteArraySet<>();
    private final Set<LoginCallbacks.SuccessListener> successListeners = new CopyOnWriteArraySet<>();

    private LoginManager() {
        com.didi.unifylogin.api.LoginManager.getInstance().addLoginListener(signedIn -> {
            for (LoginCallbacks.StateListener listener : stateListeners) {
                listener.onStateChanged(signedIn);
            }
            if (signedIn) {
                for (LoginCallbacks.SuccessListener listener : successListeners) {
                    listener.onSuccess();
                }
            }
        });
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void addStateListener(LoginCallbacks.StateListener listener) {
        stateListeners.add(listener);
    }

    public void addSuccessListener(LoginCallbacks.SuccessListener listener) {
        successListeners.add(listener);
    }

    public boolean isLogin() {
        return com.didi.unifylogin.api.LoginManager.getInstance().isLogin();
    }

    public String getPhone() {
        return com.didi.unifylogin.api.LoginManager.getInstance().getPhone();
    }
}

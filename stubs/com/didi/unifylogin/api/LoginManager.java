/*
 * Stand-in for the sign-in service (not rebuilt): it keeps the token, uid and phone that a sign-in
 * stores, answers "not signed in" (empty values) until then, and tells its listeners when the
 * state changes.
 */
package com.didi.unifylogin.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LoginManager {

    /** Told when the signed-in state changes. */
    public interface LoginListener {
        void onLoginStateChanged(boolean signedIn);
    }

    private static final LoginManager INSTANCE = new LoginManager();

    private final List<LoginListener> listeners = new CopyOnWriteArrayList<>();
    private volatile String token = "";
    private volatile String uid = "";
    private volatile String phone = "";

    private LoginManager() { }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return !token.isEmpty();
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getPhone() {
        return phone;
    }

    /** What a sign-in stores. */
    public void onSignedIn(String token, String uid, String phone) {
        this.token = token;
        this.uid = uid;
        this.phone = phone;
        notifyListeners();
    }

    public void signOut() {
        token = "";
        uid = "";
        phone = "";
        notifyListeners();
    }

    public void addLoginListener(LoginListener listener) {
        listeners.add(listener);
    }

    public void removeLoginListener(LoginListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners() {
        for (LoginListener listener : listeners) {
            listener.onLoginStateChanged(isLogin());
        }
    }
}

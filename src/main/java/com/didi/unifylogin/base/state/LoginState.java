/*
 * Groups a network request, its response, an auth listener and a ready flag as public mutable
 * fields.
 */
package com.didi.unifylogin.base.state;

import com.didi.unifylogin.base.listener.AuthListener;
import com.didi.unifylogin.base.net.NetRequest;
import com.didi.unifylogin.base.net.NetResponse;

public class LoginState {
    public NetRequest netRequest;
    public NetResponse netResponse;
    public AuthListener authListener;
    /**
     * Starts false and is never changed within this class.
     */
    public boolean ready = false;
}

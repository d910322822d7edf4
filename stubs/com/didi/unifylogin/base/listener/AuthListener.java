/* Stand-in type of the sign-in service (see unifylogin.api.LoginManager): told of an auth step. */
package com.didi.unifylogin.base.listener;

public interface AuthListener {
}

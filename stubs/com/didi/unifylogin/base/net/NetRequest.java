/* Stand-in type of the sign-in service (see unifylogin.api.LoginManager): a sign-in request. */
package com.didi.unifylogin.base.net;

public class NetRequest {
}

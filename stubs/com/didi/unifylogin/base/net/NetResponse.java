/* Stand-in type of the sign-in service (see unifylogin.api.LoginManager): a sign-in answer. */
package com.didi.unifylogin.base.net;

public class NetResponse {
}

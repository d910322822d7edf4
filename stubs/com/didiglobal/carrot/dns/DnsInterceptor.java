// Stand-in for the HTTP-DNS engine's interceptor (the engine is not part of this app): the
// request goes on unchanged.
package com.didiglobal.carrot.dns;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class DnsInterceptor implements Interceptor {

    @Override
    public Response intercept(final Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}

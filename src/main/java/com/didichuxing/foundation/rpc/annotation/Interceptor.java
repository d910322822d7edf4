package com.didichuxing.foundation.rpc.annotation;

import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The interceptor whose okInterceptor() class is added to the calls. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Interceptor {
    Class<? extends RpcInterceptor> value();
}

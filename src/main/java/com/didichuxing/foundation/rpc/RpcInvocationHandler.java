package com.didichuxing.foundation.rpc;

import android.net.Uri;

import com.didi.sdk.log.mainthread.MainThreadHandler;
import com.didichuxing.foundation.codec.RequestEncoder;
import com.didichuxing.foundation.codec.ResponseParser;
import com.didichuxing.foundation.rpc.annotation.Body;
import com.didichuxing.foundation.rpc.annotation.Converter;
import com.didichuxing.foundation.rpc.annotation.Decoder;
import com.didichuxing.foundation.rpc.annotation.Dispatch;
import com.didichuxing.foundation.rpc.annotation.ExecuteOn;
import com.didichuxing.foundation.rpc.annotation.Interceptor;
import com.didichuxing.foundation.rpc.annotation.Param;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryMap;
import com.didichuxing.foundation.rpc.annotation.Response;
import com.didichuxing.foundation.rpc.annotation.Serializer;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.Timeout;
import com.didiglobal.rabbit.Rabbit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Turns each call on a client interface into an HTTP call on Rabbit's client. The URL is the base
 * URI, the interface's {@link Path} and the method's; the {@link Param} or {@link Body} argument,
 * encoded by the {@link Serializer} or {@link Decoder} class, is posted as JSON; {@link QueryMap}
 * entries are query parameters. A 2xx answer, parsed by the {@link Converter} or {@link Response}
 * class into the listener's type argument, goes to {@link RpcCallbacks.Listener#onSuccess}; any
 * other answer or an IOException to onFailure. The listener is called on the main thread when
 * its {@link Dispatch} or {@link ExecuteOn} says MAIN, else on the network thread.
 */
class RpcInvocationHandler implements InvocationHandler {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final Class<?> clientClass;
    private final Uri uri;
    private final Object rpcBody;
    private final OkHttpClient client;

    RpcInvocationHandler(final RpcManager manager, final Class<?> clientClass, final Uri uri, final Object rpcBody) {
        this.clientClass = clientClass;
        this.uri = uri;
        this.rpcBody = rpcBody;
        // The interface's timeout and interceptor apply to all its calls.
        final OkHttpClient.Builder builder = Rabbit.INSTANCE.client().newBuilder();
        final Timeout timeout = clientClass.getAnnotation(Timeout.class);
        if (timeout != null) {
            builder.callTimeout(timeout.value(), TimeUnit.MILLISECONDS);
        }
        final Interceptor interceptor = clientClass.getAnnotation(Interceptor.class);
        if (interceptor != null) {
            final Class<? extends okhttp3.Interceptor> okInterceptor = newInstance(interceptor.value()).okInterceptor();
            if (okInterceptor != null) {
                builder.addInterceptor(Rabbit.counted(newInstance(okInterceptor)));
            }
        }
        client = builder.build();
    }

    @Override
    public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        Object body = rpcBody;
        Map<?, ?> query = null;
        RpcCallbacks.Listener<Object> listener = null;
        Type resultType = Object.class;
        boolean onMain = false;
        final Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; args != null && i < args.length; i++) {
            for (final Annotation annotation : annotations[i]) {
                if (annotation instanceof Param || annotation instanceof Body) {
                    body = args[i];
                } else if (annotation instanceof QueryMap) {
                    query = (Map<?, ?>) args[i];
                } else if (annotation instanceof Dispatch) {
                    onMain = ((Dispatch) annotation).value() == ThreadType.MAIN;
                } else if (annotation instanceof ExecuteOn) {
                    onMain = ((ExecuteOn) annotation).value() == ThreadType.MAIN;
                }
            }
            if (args[i] instanceof RpcCallbacks.Listener) {
                listener = (RpcCallbacks.Listener<Object>) args[i];
                final Type type = method.getGenericParameterTypes()[i];
                if (type instanceof ParameterizedType) {
                    resultType = ((ParameterizedType) type).getActualTypeArguments()[0];
                }
            }
        }

        final HttpUrl target = HttpUrl.get(uri + path(clientClass.getAnnotation(Path.class))
                + path(method.getAnnotation(Path.class)));
        final HttpUrl.Builder url = target.newBuilder();
        // a host setting sends the call elsewhere, the path kept
        final String address = RpcManager.getHostAddress(target.host());
        if (address != null) {
            final HttpUrl to = HttpUrl.get(address);
            url.scheme(to.scheme()).host(to.host()).port(to.port());
        }
        if (query != null) {
            for (final Map.Entry<?, ?> entry : query.entrySet()) {
                url.addQueryParameter(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        final Request.Builder request = new Request.Builder().url(url.build());
        if (body != null) {
            request.post(RequestBody.create(encode(method, body), JSON));
        }

        final Call call = client.newCall(request.build());
        call.enqueue(new Deliverer(method, resultType, listener, onMain));
        return call;
    }

    private static String path(final Path path) {
        return path == null ? "" : path.value();
    }

    private static byte[] encode(final Method method, final Object body) {
        final Serializer serializer = method.getAnnotation(Serializer.class);
        final Decoder decoder = method.getAnnotation(Decoder.class);
        final Class<?> encoder = serializer != null ? serializer.value() : decoder != null ? decoder.value() : null;
        if (encoder == null) {
            return String.valueOf(body).getBytes(StandardCharsets.UTF_8);
        }
        return ((RequestEncoder) newInstance(encoder)).encode(body);
    }

    private static <T> T newInstance(final Class<T> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (final ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
    }

    /** Parses the answer and hands it, or the failure, to the listener on its thread. */
    private static final class Deliverer implements Callback {
        private final Method method;
        private final Type resultType;
        private final RpcCallbacks.Listener<Object> listener;
        private final boolean onMain;

        Deliverer(final Method method, final Type resultType, final RpcCallbacks.Listener<Object> listener,
                  final boolean onMain) {
            this.method = method;
            this.resultType = resultType;
            this.listener = listener;
            this.onMain = onMain;
        }

        @Override
        public void onResponse(final Call call, final okhttp3.Response response) {
            final Object result;
            try (ResponseBody body = response.body()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + response.message());
                }
                result = parse(body);
            } catch (final IOException e) {
                onFailure(call, e);
                return;
            } catch (final RuntimeException e) {
                onFailure(call, new IOException(e));
                return;
            }
            deliver(() -> listener.onSuccess(result));
        }

        @Override
        public void onFailure(final Call call, final IOException e) {
            deliver(() -> listener.onFailure(e));
        }

        private Object parse(final ResponseBody body) throws IOException {
            final Converter converter = method.getAnnotation(Converter.class);
            final Response response = method.getAnnotation(Response.class);
            final Class<?> parser = converter != null ? converter.value() : response != null ? response.value() : null;
            if (parser == null) {
                return body.string();
            }
            return ((ResponseParser) newInstance(parser)).parse(body.byteStream(), resultType);
        }

        private void deliver(final Runnable runnable) {
            if (listener == null) {
                return;
            }
            if (onMain) {
                MainThreadHandler.post(runnable);
            } else {
                runnable.run();
            }
        }
    }
}

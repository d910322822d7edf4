package com.didi.sdk.foundation.net;

import com.didi.sdk.business.api.CommonParams;
import com.didi.sdk.log.mainthread.MainThreadHandler;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonParseException;
import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The business parts' HTTP client: a GET of https://&lt;host, or the main host&gt;/&lt;path&gt; with
 * the common params and the request's params, on OkHttp's threads. The answer (JSON) is parsed into
 * the callback's type argument; HTTP 200 with errno 0 is a response, anything else an error. The
 * callback runs on the main Looper, or on the network thread for ThreadType.WORKER. A client made
 * by create(params) adds those params too (before the common params, which are read at each call).
 */
public final class NetClient {

    private static final NetClient INSTANCE = new NetClient();
    private static final TypeVariable<?> RESPONSE_TYPE = NetRequestCallback.class.getTypeParameters()[0];

    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    private final AtomicLong lastId = new AtomicLong();
    private final Map<String, Object> params;

    private NetClient() {
        this(Collections.emptyMap());
    }

    private NetClient(Map<String, ?> params) {
        this.params = new LinkedHashMap<>(params);
    }

    /** A client that adds these params to each request. */
    public static NetClient create(Map<String, ?> params) {
        return new NetClient(params);
    }

    public static NetClient getInstance() {
        return INSTANCE;
    }

    public static NetClient instance() {
        return INSTANCE;
    }

    /** Sends the request; returns its id, which the callback (may be null) is told too. */
    public <T> Object send(NetRequest request, NetRequestCallback<T> callback) {
        String requestId = String.valueOf(lastId.incrementAndGet());
        HttpUrl url = url(request);
        if (url == null) {
            if (callback != null) {
                deliver(request, () -> callback.onReceiveError(requestId, error(-1, "no url: " + request.host + "/" + request.path)));
            }
            return requestId;
        }
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    deliver(request, () -> callback.onReceiveError(requestId, error(-1, e.toString())));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try (Response answer = response) {
                    body = answer.body().string();
                    if (answer.code() != 200) {
                        onFailure(call, new IOException("HTTP " + answer.code()));
                        return;
                    }
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                if (callback != null) {
                    Runnable result = parse(requestId, body, callback);
                    deliver(request, result);
                }
            }
        });
        return requestId;
    }

    /** GETs the request on the calling thread: the answer's bytes, or an IOException unless HTTP 200. */
    public byte[] fetch(NetRequest request) throws IOException {
        HttpUrl url = url(request);
        if (url == null) {
            throw new IOException("no url: " + request.host + "/" + request.path);
        }
        try (Response answer = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (answer.code() != 200) {
                throw new IOException("HTTP " + answer.code());
            }
            return answer.body().bytes();
        }
    }

    private HttpUrl url(NetRequest request) {
        String host = request.host.isEmpty() ? CommonParams.getInstance().mainHost() : request.host;
        HttpUrl url = HttpUrl.parse("https://" + host + "/" + request.path);
        if (url == null) {
            return null;
        }
        Map<String, Object> all = new LinkedHashMap<>(params);
        all.putAll(CommonParams.getInstance().commonParams());
        all.putAll(request.params);
        HttpUrl.Builder withParams = url.newBuilder();
        for (Map.Entry<String, Object> param : all.entrySet()) {
            if (param.getValue() != null) {
                withParams.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        return withParams.build();
    }

    private <T> Runnable parse(String requestId, String body, NetRequestCallback<T> callback) {
        Type type = TypeToken.of(callback.getClass()).resolveType(RESPONSE_TYPE).getType();
        if (type instanceof TypeVariable) {
            type = BaseNetResponse.class;
        }
        try {
            JsonElement json = JsonParser.parseString(body);
            T data = gson.fromJson(json, type);
            JsonElement errno = json.isJsonObject() ? ((JsonObject) json).get("errno") : null;
            if (errno == null || errno.getAsInt() == 0) {
                return () -> callback.onReceiveResponse(requestId, data);
            }
            BaseNetResponse failure = data instanceof BaseNetResponse
                    ? (BaseNetResponse) data : gson.fromJson(json, BaseNetResponse.class);
            return () -> callback.onReceiveError(requestId, failure);
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            return () -> callback.onReceiveError(requestId, error(-1, e.toString()));
        }
    }

    private void deliver(NetRequest request, Runnable result) {
        if (request.threadType == ThreadType.WORKER) {
            result.run();
        } else {
            MainThreadHandler.post(result);
        }
    }

    private static BaseNetResponse error(int errno, String errmsg) {
        BaseNetResponse response = new BaseNetResponse();
        response.errno = errno;
        response.errmsg = errmsg;
        return response;
    }
}

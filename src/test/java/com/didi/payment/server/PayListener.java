package com.didi.payment.server;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didichuxing.foundation.rpc.eyntdtewuiiodrehfnvnxkjvs;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** Keeps the one answer a pay call gets, and whether it came on the main thread. */
public class PayListener<T> implements eyntdtewuiiodrehfnvnxkjvs.eyntdtewuiiodrehfnvnqyatxajav_2<T> {
    private volatile Object result;
    public boolean onMain;

    @Override
    public void onSuccess(T response) {
        onMain = Looper.myLooper() == Looper.getMainLooper();
        result = response;
    }

    @Override
    public void onFailure(IOException e) {
        onMain = Looper.myLooper() == Looper.getMainLooper();
        result = e;
    }

    public Object await() throws InterruptedException {
        for (int i = 0; i < 500 && result == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result;
    }

    /** The body of the last request the pay server got. */
    public static JSONObject lastBody() throws JSONException {
        return new JSONObject(last().body);
    }

    public static String lastPath() {
        return last().path;
    }

    private static PayServer.Request last() {
        List<PayServer.Request> requests = PayServer.getRequests();
        return requests.get(requests.size() - 1);
    }
}

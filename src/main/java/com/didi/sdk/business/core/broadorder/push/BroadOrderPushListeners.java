package com.didi.sdk.business.core.broadorder.push;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import com.didi.sdk.business.api.ApiLogger;
import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.api.push.MessageApi;
import com.didi.sdk.business.core.broadorder.BroadOrderCache;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderResultCancelled;
import com.didi.sdk.business.core.broadorder.model.BroadOrderResultObserver.Outcome;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.business.core.broadorder.view.BroadOrderViewModel;
import com.didi.sdk.business.core.broadorder.view.show.BroadAssignOrderShowFragment;
import com.didi.sdk.business.core.broadorder.view.show.BroadGrabOrderShowFragment;
import com.didi.sdk.foundation.protobuf.DriverNewOrderComingReq;
import com.didi.sdk.foundation.protobuf.DriverOrderCancelledReq;
import com.didi.sdk.foundation.protobuf.OspreyOrderStriveFailReq;
import com.didi.sdk.foundation.protobuf.OspreyOrderStriveSuccReq;
import com.didi.sdk.foundation.protobuf.OspreyOrderStrivedReq;
import com.didi.sdk.foundation.push.didi.listener.broadorder.BroadOrderDiPushListener;
import com.didi.sdk.foundation.push.didi.listener.broadorder.OrderCancelledDiPushListener;
import com.didi.sdk.foundation.push.didi.listener.broadorder.OrderStriveFailDiPushListener;
import com.didi.sdk.foundation.push.didi.listener.broadorder.OrderStriveSucceedDiPushListener;
import com.didi.sdk.foundation.push.didi.listener.broadorder.OrderStrivenDiPushListener;
import com.didi.sdk.tpush.TPushListener;
import com.google.gson.Gson;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.squareup.wire.Wire;
import java.util.Arrays;
import java.util.List;

/**
 * The broadcast orders' pushes. A new order is cached, given to the resumed screen's
 * BroadOrderViewModel and shown on that screen: the assign page for an assigned order, else the
 * grab page (none while an order is being served). The others end the order: won, lost, taken by
 * another driver, cancelled.
 */
public final class BroadOrderPushListeners {

    private static final String TAG = "BroadOrderPushListeners -> ";

    private BroadOrderPushListeners() { }

    /** The five listeners, one of each in the process. */
    private static final List<TPushListener> LISTENERS = Arrays.asList(
            new NewOrder(), new Cancelled(), new StriveFailed(), new StriveSucceeded(), new Strived());

    /** Adds the five listeners to the push channel (once: the channel keeps no listener twice). */
    public static void register(MessageApi messageApi) {
        for (TPushListener listener : LISTENERS) {
            messageApi.addTPushListener(listener);
        }
    }

    static final class NewOrder extends BroadOrderDiPushListener {
        @Override
        public void onReceived(Wire wire, DriverNewOrderComingReq msg) {
            BroadOrder order = new Gson().fromJson(msg.order, BroadOrder.class);
            order.mOid = msg.oid;
            BroadOrderCache.getInstance().setOrder(order);
            FragmentActivity activity = BusinessApi.getInstance().getCurrentActivity();
            if (activity == null) {
                ApiLogger.getInstance().log(TAG, "no screen shows order " + msg.oid);
                return;
            }
            new ViewModelProvider(activity).get(BroadOrderViewModel.class).setOrder(order);
            // While the driver serves an order, the next one shows on the launcher's serial card.
            if (OrderCache.getInstance().getOrderInfo() != null) {
                return;
            }
            Fragment page = order.isAssigned() ? new BroadAssignOrderShowFragment() : new BroadGrabOrderShowFragment();
            activity.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, page).commitAllowingStateLoss();
        }
    }

    static final class Cancelled extends OrderCancelledDiPushListener {
        @Override
        public void onReceived(Wire wire, DriverOrderCancelledReq msg) {
            BroadOrderCache.getInstance().notifyResult(Outcome.CANCELLED, new BroadOrderResultCancelled(msg.oid));
        }
    }

    static final class StriveFailed extends OrderStriveFailDiPushListener {
        @Override
        public void onReceived(Wire wire, OspreyOrderStriveFailReq msg) {
            BroadOrderCache.getInstance().notifyResult(Outcome.FAILED, new BroadOrderStriveResult(msg.oid));
        }
    }

    static final class StriveSucceeded extends OrderStriveSucceedDiPushListener {
        @Override
        public void onReceived(Wire wire, OspreyOrderStriveSuccReq msg) {
            BroadOrderStriveResult result = new BroadOrderStriveResult(msg.oid);
            result.tts = msg.tts;
            BroadOrderCache.getInstance().notifyResult(Outcome.SUCCEEDED, result);
        }
    }

    static final class Strived extends OrderStrivenDiPushListener {
        @Override
        public void onReceived(Wire wire, OspreyOrderStrivedReq msg) {
            BroadOrderCache.getInstance().notifyResult(Outcome.STRIVED, new BroadOrderStriveResult(msg.oid));
        }
    }
}

package com.didi.sdk.business.core.broadorder.view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import com.didi.sdk.business.core.broadorder.BroadOrderCache;
import com.didi.sdk.business.core.broadorder.BroadOrderRepository;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderCheatModel;
import com.didi.sdk.business.core.broadorder.model.BroadOrderGrabRequest;
import com.didi.sdk.business.core.broadorder.model.BroadOrderRefuseResponse;
import com.didi.sdk.business.core.broadorder.model.BroadOrderResultCancelled;
import com.didi.sdk.business.core.broadorder.model.BroadOrderResultObserver;
import com.didi.sdk.business.core.broadorder.model.BroadOrderResultObserver.Outcome;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.business.core.broadorder.model.GrabParam;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.tools.utils.HandlerUtils;

/**
 * A screen's broadcast order (one per activity): the order shown and its countdown, the grab and
 * refuse calls, and LiveData of how the order ends. The outcomes come from BroadOrderCache's
 * listeners, where this model listens until it is cleared; several names stand for one LiveData.
 */
public class BroadOrderViewModel extends ViewModel {

    private final MutableLiveData<BroadOrder> order = new MutableLiveData<>();
    private final MutableLiveData<BroadOrderStriveResult> striveSucceeded = new MutableLiveData<>();
    private final MutableLiveData<BroadOrderStriveResult> striveFailed = new MutableLiveData<>();
    private final MutableLiveData<BroadOrderStriveResult> strived = new MutableLiveData<>();
    private final MutableLiveData<BroadOrderResultCancelled> cancelled = new MutableLiveData<>();
    private final MutableLiveData<BroadOrderStriveResult> grabbed = new MutableLiveData<>();
    private final MutableLiveData<BroadOrderStriveResult> striveAbandoned = new MutableLiveData<>();
    private final MutableLiveData<BroadOrderStriveResult> striveTimeout = new MutableLiveData<>();
    private final MutableLiveData<BroadOrderRefuseResponse> refuseSucceeded = new MutableLiveData<>();
    private final MutableLiveData<BroadOrderRefuseResponse> refuseFailed = new MutableLiveData<>();

    private final Runnable tick = this::tick;
    private BroadOrderRepository repository;
    private CountDownListener listener;
    private long remainSeconds;
    private String countDownDesc;
    private boolean grabDisabled;
    private boolean loading;

    private final BroadOrderResultObserver.Listener results = new BroadOrderResultObserver.Listener() {
        @Override
        public void onStriveSucceeded(BroadOrderStriveResult result) {
            striveSucceeded.setValue(result);
        }

        @Override
        public void onStriveFailed(BroadOrderStriveResult result) {
            striveFailed.setValue(result);
        }

        @Override
        public void onOrderStrived(BroadOrderStriveResult result) {
            strived.setValue(result);
        }

        @Override
        public void onCancelled(BroadOrderResultCancelled result) {
            cancelled.setValue(result);
        }

        @Override
        public void onOrderGrabbed(BroadOrderStriveResult result) {
            grabbed.setValue(result);
        }

        @Override
        public void onStriveAbandoned(BroadOrderStriveResult result) {
            striveAbandoned.setValue(result);
        }

        @Override
        public void onStriveTimeout(BroadOrderStriveResult result) {
            striveTimeout.setValue(result);
        }

        @Override
        public void onRefuseSucceeded(BroadOrderRefuseResponse response) {
            refuseSucceeded.setValue(response);
        }

        @Override
        public void onRefuseFailed(BroadOrderRefuseResponse response) {
            refuseFailed.setValue(response);
        }
    };

    public BroadOrderViewModel() {
        BroadOrderCache.getInstance().addListener(results);
    }

    @Override
    protected void onCleared() {
        BroadOrderCache.getInstance().removeListener(results);
        stopCountDown();
    }

    public void setRepository(BroadOrderRepository repository) {
        this.repository = repository;
    }

    /** Shows a new order: the values of the one before are cleared, and its countdown starts. */
    public void setOrder(BroadOrder newOrder) {
        clearState();
        order.setValue(newOrder);
        startCountDown(newOrder.mTWait, newOrder.mTWaitDesc, 0, listener);
    }

    // ---- countdown

    /** The countdown's ticks, one a second, and its end. */
    public interface CountDownListener {
        void grabWaitFinish();

        void grabWaitTick(long remainSeconds, String desc);
    }

    /**
     * The order pages' names of the countdown's tick (onCountDownTick, updateCountDown) and end
     * (onGrabWaitFinished, onGrabWaitFinish); each page overrides its own.
     */
    public interface BroadOrderEventListener extends CountDownListener {
        @Override
        default void grabWaitTick(long remainSeconds, String desc) {
            onCountDownTick(remainSeconds, desc);
        }

        @Override
        default void grabWaitFinish() {
            onGrabWaitFinished();
        }

        default void onCountDownTick(long remainSeconds, String desc) {
            updateCountDown(remainSeconds, desc);
        }

        default void onGrabWaitFinished() {
            onGrabWaitFinish();
        }

        default void updateCountDown(long remainSeconds, String desc) { }

        default void onGrabWaitFinish() { }
    }

    /** Counts tWait seconds down (timeoutSeconds when tWait is not above 0) to the listener. */
    public void startCountDown(int tWait, String desc, int timeoutSeconds, CountDownListener listener) {
        stopCountDown();
        this.listener = listener;
        remainSeconds = tWait > 0 ? tWait : timeoutSeconds;
        countDownDesc = desc;
        HandlerUtils.postDelayed(tick, 0);
    }

    public void stopCountDown() {
        HandlerUtils.removeCallbacks(tick);
    }

    private void tick() {
        CountDownListener current = listener;
        if (remainSeconds <= 0) {
            if (current != null) {
                current.grabWaitFinish();
            }
            return;
        }
        if (current != null) {
            current.grabWaitTick(remainSeconds, countDownDesc);
        }
        remainSeconds--;
        HandlerUtils.postDelayed(tick, 1000);
    }

    /** The countdown's listener from now on. */
    public void setEventListener(CountDownListener listener) {
        this.listener = listener;
    }

    public void setListener(CountDownListener listener) {
        setEventListener(listener);
    }

    // ---- grab and refuse

    /** No grab or refuse is sent while loading is on. */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isGrabDisabled() {
        return grabDisabled;
    }

    public void setGrabDisabled(boolean grabDisabled) {
        this.grabDisabled = grabDisabled;
    }

    /** Grabs the order: GRABBED when the server takes it (errno 0), else ABANDONED. */
    public void startGrab(BroadOrderGrabRequest request) {
        if (loading) {
            return;
        }
        String oid = orderId();
        repository.grab(oid, request, new NetRequestCallback<BroadOrderStriveResult>() {
            @Override
            public void onReceiveResponse(String requestId, BroadOrderStriveResult response) {
                BroadOrderStriveResult result = response != null ? response : new BroadOrderStriveResult();
                result.setOrderID(oid);
                BroadOrderCache.getInstance().notifyResult(Outcome.GRABBED, result);
            }

            @Override
            public void onReceiveError(String requestId, BaseNetResponse response) {
                BroadOrderStriveResult result = new BroadOrderStriveResult(oid);
                copyError(response, result);
                BroadOrderCache.getInstance().notifyResult(Outcome.ABANDONED, result);
            }
        });
    }

    public void requestGrab(GrabParam param) {
        startGrab(param);
    }

    public void grabOrder(BroadOrderCheatModel cheatModel) {
        startGrab(cheatModel);
    }

    /** Refuses the order: REFUSED, or REFUSE_FAILED with the server's message. */
    public void startRefuse() {
        if (loading) {
            return;
        }
        repository.refuse(orderId(), new NetRequestCallback<BroadOrderRefuseResponse>() {
            @Override
            public void onReceiveResponse(String requestId, BroadOrderRefuseResponse response) {
                BroadOrderCache.getInstance().notifyResult(Outcome.REFUSED,
                        response != null ? response : new BroadOrderRefuseResponse());
            }

            @Override
            public void onReceiveError(String requestId, BaseNetResponse response) {
                BroadOrderRefuseResponse failure = new BroadOrderRefuseResponse();
                copyError(response, failure);
                BroadOrderCache.getInstance().notifyResult(Outcome.REFUSE_FAILED, failure);
            }
        });
    }

    public void refuseOrder() {
        startRefuse();
    }

    private String orderId() {
        BroadOrder current = order.getValue();
        return current != null ? current.getOrderId() : null;
    }

    private static void copyError(BaseNetResponse from, BaseNetResponse to) {
        to.errno = from != null ? from.errno : -1;
        to.errmsg = from != null ? from.errmsg : null;
    }

    /** The order's end: the countdown stops and all values are cleared. */
    public void clearState() {
        stopCountDown();
        grabDisabled = false;
        loading = false;
        order.setValue(null);
        striveSucceeded.setValue(null);
        striveFailed.setValue(null);
        strived.setValue(null);
        cancelled.setValue(null);
        grabbed.setValue(null);
        striveAbandoned.setValue(null);
        striveTimeout.setValue(null);
        refuseSucceeded.setValue(null);
        refuseFailed.setValue(null);
    }

    public void clearGrabState() {
        clearState();
    }

    public void onStriveFinished() {
        clearState();
    }

    // ---- LiveData, under each caller's names

    public MutableLiveData<BroadOrder> getOrderLiveData() {
        return order;
    }

    public MutableLiveData<BroadOrderStriveResult> getStriveSucceededLiveData() {
        return striveSucceeded;
    }

    public MutableLiveData<BroadOrderStriveResult> getStriveSucceedLiveData() {
        return striveSucceeded;
    }

    public MutableLiveData<BroadOrderStriveResult> getStriveFailedLiveData() {
        return striveFailed;
    }

    public MutableLiveData<BroadOrderResultCancelled> getCancelledLiveData() {
        return cancelled;
    }

    public MutableLiveData<BroadOrderResultCancelled> getOrderCanceledPushLiveData() {
        return cancelled;
    }

    public MutableLiveData<BroadOrderStriveResult> getStriveAbandonedLiveData() {
        return striveAbandoned;
    }

    public MutableLiveData<BroadOrderStriveResult> getStriveCanceledLiveData() {
        return striveAbandoned;
    }

    public MutableLiveData<BroadOrderStriveResult> getOrderCanceledApiLiveData() {
        return striveAbandoned;
    }

    public MutableLiveData<BroadOrderStriveResult> getStriveTimeoutLiveData() {
        return striveTimeout;
    }

    public MutableLiveData<BroadOrderStriveResult> getStrivedLiveData() {
        return strived;
    }

    public MutableLiveData<BroadOrderStriveResult> getOrderStrivedLiveData() {
        return strived;
    }

    public MutableLiveData<BroadOrderStriveResult> getGrabbedLiveData() {
        return grabbed;
    }

    public MutableLiveData<BroadOrderRefuseResponse> getRefuseSucceededLiveData() {
        return refuseSucceeded;
    }

    public MutableLiveData<BroadOrderRefuseResponse> getRefuseSucceedLiveData() {
        return refuseSucceeded;
    }

    public MutableLiveData<BroadOrderRefuseResponse> getRefuseFailedLiveData() {
        return refuseFailed;
    }
}

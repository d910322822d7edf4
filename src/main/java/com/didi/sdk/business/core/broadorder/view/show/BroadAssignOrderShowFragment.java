/*
 * Shows one broadcast-assigned order with a route map, an order card and grab and refuse buttons,
 * then turns the driver's tap or an automatic grab into a request on an activity-scoped
 * BroadOrderViewModel. When BroadOrderApollo.isEnabled() is true, the order is read once from
 * BroadOrderCache and results arrive through a cache listener. Otherwise both the order and the
 * results come from the ViewModel's LiveData. Both paths send results to the same handlers, which
 * reset the buttons, clear ViewModel state, close the page and pass the result to
 * BroadOrderEventDispatcher. A ClickGuard and the striveSucceeded flag stop repeated requests and
 * stop failure events from being dispatched after a success.
 */
package com.didi.sdk.business.core.broadorder.view.show;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.didi.sdk.business.api.ApiConfigProvider;
import com.didi.sdk.business.api.ApiLogger;
import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.api.MapServiceFactory;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.api.ToastHelper;
import com.didi.sdk.business.core.broadorder.BroadOrderCache;
import com.didi.sdk.business.core.broadorder.BroadOrderRepository;
import com.didi.sdk.business.core.broadorder.R;
import com.didi.sdk.business.core.broadorder.track.BroadOrderTracker;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderGrabRequest;
import com.didi.sdk.business.core.broadorder.model.BroadOrderRefuseResponse;
import com.didi.sdk.business.core.broadorder.model.BroadOrderResultCancelled;
import com.didi.sdk.business.core.broadorder.model.BroadOrderResultObserver;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.business.core.broadorder.view.BroadOrderViewModel;
import com.didi.sdk.business.core.broadorder.view.apollo.BroadOrderApollo;
import com.didi.sdk.business.core.broadorder.view.apollo.BroadOrderEventDispatcher;
import com.didi.sdk.business.core.broadorder.view.apollo.ClickGuard;
import com.didi.sdk.business.core.broadorder.view.view.BroadOrderButton;
import com.didi.sdk.business.core.broadorder.view.view.OrderCardInfoView;
import com.didi.sdk.foundation.tools.ResourceUtils;
import com.didi.sdk.tools.utils.DoubleClickUtil;
import com.didi.sdk.tools.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for both buttons and as the ViewModel's event listener, which
 * delivers countdown ticks and the end of the grab wait.
 */
public class BroadAssignOrderShowFragment extends BaseBroadOrderFragment implements View.OnClickListener, BroadOrderViewModel.BroadOrderEventListener {

    private static final String TAG = "BroadAssignOrderShowFragment -> ";

    /**
     * Keys passed to clickGuard; the refuse path checks and locks REFUSE_TYPE, and grabOrder
     * checks and locks GRAB_TYPE.
     */
    private static final int REFUSE_TYPE = 0;
    private static final int GRAB_TYPE = 1;

    /**
     * Reset in onCreateView, in refreshPage and after a failed refuse; nothing else in this class
     * releases a lock.
     */
    private final ClickGuard clickGuard = new ClickGuard();
    /**
     * Set to true on a grab success and cleared by refreshPage; while it is true, failure, cancel,
     * abandon and timeout results close the page without dispatching an event.
     */
    private boolean striveSucceeded = false;

    private BroadOrderViewModel viewModel;
    /**
     * The order last bound by refreshPage, or null before the first bind; onStriveSucceeded reads
     * it in cache mode, and the click handlers read it for tracking.
     */
    private BroadOrder order;

    private FrameLayout mapContainer;
    private MapServiceProvider.MapService mapService;
    private OrderCardInfoView cardInfoView;
    private BroadOrderButton grabButton;
    private BroadOrderButton refuseButton;
    private FrameLayout animationBgView;
    private LottieAnimationView animationView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // In LiveData mode an illegal cache closes the page before any view or observer exists, so
        // null is returned and no later step runs.
        if (!BroadOrderApollo.isEnabled() && BroadOrderCache.getInstance().getOrderManager().isIllegal()) {
            ApiLogger.getInstance().log(TAG + "Cancel show broad order. (order cache is illegal)");
            closeFragment();
            return null;
        }

        clickGuard.reset();

        // Scoped to the activity, so the same instance outlives this view; a new repository is set
        // each time a view is created.
        viewModel = new ViewModelProvider(getActivity()).get(BroadOrderViewModel.class);
        viewModel.setRepository(new BroadOrderRepository());

        // In LiveData mode the observers are registered before the views are created, but LiveData
        // delivers only once the view lifecycle is started, and by then createContentView has
        // filled the fields that refreshPage uses.
        observeOrderState();

        View rootView = createContentView(inflater, container);

        // With the switch on, the order is read from the cache once, not from LiveData. A missing
        // order closes the page without showing anything; the view is still returned, as the map
        // is bound to its lifecycle already.
        if (BroadOrderApollo.isEnabled()) {
            BroadOrder order = BroadOrderCache.getInstance().getOrderManager().getOrder();
            if (order == null) {
                ApiLogger.getInstance().log(TAG + "Cancel show broad order. (order cache is null)");
                closeFragment();
                return rootView;
            }
            refreshPage(order);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Only cache mode adds a listener by hand; LiveData observers bound to the view lifecycle
        // are removed when that lifecycle is destroyed.
        removeOrderListener();
        // The activity-scoped ViewModel outlives this view, so its listener is released here;
        // refreshPage sets it again when a new view is shown.
        if (viewModel != null) {
            viewModel.setEventListener(null);
        }
        super.onDestroyView();
    }

    /**
     * Chooses a single source of order and result events, so the same result is never handled
     * twice.
     */
    private void observeOrderState() {
        if (BroadOrderApollo.isEnabled()) {
            BroadOrderCache.getInstance().getOrderManager()
                    .addListener(orderEventListener);
        } else {
            bindViewModel(viewModel);
        }
    }

    /**
     * Removes the same field instance that observeOrderState added, so the listener must stay a
     * single final object.
     */
    private void removeOrderListener() {
        if (BroadOrderApollo.isEnabled()) {
            BroadOrderCache.getInstance().getOrderManager()
                    .removeListener(orderEventListener);
        }
    }

    /**
     * Inflates the layout, attaches the map and wires both buttons; every view field that
     * refreshPage and isBusy read is set here.
     */
    private View createContentView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.hh_broadorder_fragment_broad_assign_order, container, false);

        mapContainer = rootView.findViewById(R.id.broad_order_show_order_map);

        mapService = MapServiceFactory.getInstance().createMapService(rootView.getContext(), null, 0);
        // A null map service leaves the container empty, and refreshPage then skips setting the
        // route.
        if (mapService != null) {
            // Bound to the view lifecycle, not the fragment lifecycle, so the map follows this
            // view.
            mapService.bindLifecycle(getViewLifecycleOwner());
            if (mapService.getView() != null) {
                // MATCH_PARENT for width and height, so the map fills its container.
                mapContainer.addView(mapService.getView(), new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
        }

        cardInfoView = rootView.findViewById(R.id.view_broad_order_card);

        grabButton = rootView.findViewById(R.id.btn_continue);
        grabButton.setOnClickListener(this);
        refuseButton = rootView.findViewById(R.id.btn_refuse);
        refuseButton.setOnClickListener(this);
        // Margins change only when this config flag is on; otherwise the layout's own values stay.
        if (ApiConfigProvider.getInstance().isButtonMarginAdjustEnabled()) {
            adjustButtonMargins();
        }

        animationBgView = rootView.findViewById(R.id.broadorder_card_animal_bg);
        animationView = rootView.findViewById(R.id.broadorder_card_lottie_view);

        List<View> lockViews = new ArrayList<>();
        lockViews.add(grabButton);
        lockViews.add(refuseButton);
        initButtons(lockViews);
        return rootView;
    }

    private void adjustButtonMargins() {
        // Expects both buttons to sit in a ConstraintLayout; other parent params would fail this
        // cast. The grab button gets 10dp left and 15dp right, and the refuse button gets 15dp
        // left.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) grabButton.getLayoutParams();
        params.leftMargin = ResourceUtils.getDimen(R.dimen._10_dp);
        params.rightMargin = ResourceUtils.getDimen(R.dimen._15_dp);
        grabButton.setLayoutParams(params);

        params = (ConstraintLayout.LayoutParams) refuseButton.getLayoutParams();
        params.leftMargin = ResourceUtils.getDimen(R.dimen._15_dp);
        refuseButton.setLayoutParams(params);
    }

    /**
     * Maps eight LiveData streams onto the handlers below; each observer ignores null values.
     */
    private void bindViewModel(BroadOrderViewModel viewModel) {
        viewModel.getOrderLiveData()
                .observe(getViewLifecycleOwner(), new Observer<BroadOrder>() {
                    @Override
                    public void onChanged(BroadOrder order) {
                        if (order != null) {
                            refreshPage(order);
                        }
                    }
                });

        viewModel.getStriveSucceededLiveData()
                .observe(getViewLifecycleOwner(), new Observer<BroadOrderStriveResult>() {
                    @Override
                    public void onChanged(BroadOrderStriveResult result) {
                        if (result != null) {
                            onStriveSucceeded(result);
                        }
                    }
                });
        viewModel.getStriveFailedLiveData()
                .observe(getViewLifecycleOwner(), new Observer<BroadOrderStriveResult>() {
                    @Override
                    public void onChanged(BroadOrderStriveResult result) {
                        if (result != null) {
                            onStriveFailed(result);
                        }
                    }
                });
        viewModel.getCancelledLiveData()
                .observe(getViewLifecycleOwner(), new Observer<BroadOrderResultCancelled>() {
                    @Override
                    public void onChanged(BroadOrderResultCancelled cancelled) {
                        if (cancelled != null) {
                            // A cancellation is converted to a strive result and treated as a
                            // failed grab.
                            onStriveFailed(BroadOrderResultCancelled.toStriveResult(cancelled));
                        }
                    }
                });
        viewModel.getStriveAbandonedLiveData()
                .observe(getViewLifecycleOwner(), new Observer<BroadOrderStriveResult>() {
                    @Override
                    public void onChanged(BroadOrderStriveResult result) {
                        if (result != null) {
                            onStriveAbandoned(result);
                        }
                    }
                });
        // A timeout is handled in the same way as an abandoned grab.
        viewModel.getStriveTimeoutLiveData()
                .observe(getViewLifecycleOwner(), new Observer<BroadOrderStriveResult>() {
                    @Override
                    public void onChanged(BroadOrderStriveResult result) {
                        if (result != null) {
                            onStriveAbandoned(result);
                        }
                    }
                });

        viewModel.getRefuseSucceededLiveData()
                .observe(getViewLifecycleOwner(), new Observer<BroadOrderRefuseResponse>() {
                    @Override
                    public void onChanged(BroadOrderRefuseResponse response) {
                        if (response != null) {
                            onRefuseSucceeded(response);
                        }
                    }
                });
        viewModel.getRefuseFailedLiveData()
                .observe(getViewLifecycleOwner(), new Observer<BroadOrderRefuseResponse>() {
                    @Override
                    public void onChanged(BroadOrderRefuseResponse response) {
                        if (response != null) {
                            onRefuseFailed(response);
                        }
                    }
                });
    }

    /**
     * Cache-mode twin of bindViewModel, with the same mapping of result kinds onto the handlers,
     * so both modes behave alike.
     */
    private final BroadOrderResultObserver.Listener orderEventListener = new BroadOrderResultObserver.Listener() {
        @Override
        public void onStriveSucceeded(BroadOrderStriveResult result) {
            BroadAssignOrderShowFragment.this.onStriveSucceeded(result);
        }

        @Override
        public void onStriveFailed(BroadOrderStriveResult result) {
            BroadAssignOrderShowFragment.this.onStriveFailed(result);
        }

        @Override
        public void onCancelled(BroadOrderResultCancelled cancelled) {
            BroadAssignOrderShowFragment.this.onStriveFailed(BroadOrderResultCancelled.toStriveResult(cancelled));
        }

        @Override
        public void onStriveAbandoned(BroadOrderStriveResult result) {
            BroadAssignOrderShowFragment.this.onStriveAbandoned(result);
        }

        @Override
        public void onStriveTimeout(BroadOrderStriveResult result) {
            BroadAssignOrderShowFragment.this.onStriveAbandoned(result);
        }

        @Override
        public void onRefuseSucceeded(BroadOrderRefuseResponse response) {
            BroadAssignOrderShowFragment.this.onRefuseSucceeded(response);
        }

        @Override
        public void onRefuseFailed(BroadOrderRefuseResponse response) {
            BroadAssignOrderShowFragment.this.onRefuseFailed(response);
        }
    };

    /**
     * Binds a new order and clears the per-order state, so a success flag or a click lock left by
     * an earlier order cannot affect this one.
     */
    private void refreshPage(BroadOrder order) {
        ApiLogger.getInstance().log(TAG, "refreshPage " + order);

        striveSucceeded = false;
        clickGuard.reset();

        this.order = order;

        // Runs on every bind, so each LiveData delivery of an order records another show event.
        BroadOrderTracker.trackShow(order.getOrderId(), order.getCategory(), order.transParams);

        if (mapService != null) {
            mapService.setMapRouteInfo(order.getMapRouteInfo());
        }

        cardInfoView.bindOrder(order);

        grabButton.setState(1);
        grabButton.setText(R.string.accept_order);
        // Both buttons carry the order's mOid as their tag.
        grabButton.setTag(order.mOid);

        refuseButton.setState(0);
        refuseButton.setText(R.string.refuse);
        // Puts mLeftRefuseCount into the refuse template; for example, a count of 2 is formatted
        // into that template as 2.
        refuseButton.setMsg(String.format(context.getString(R.string.hh_broadorder_txt_broad_assign_order_refuse_count_template), order.mLeftRefuseCount));
        refuseButton.setTag(order.mOid);

        updateMap();

        // Attached only after the page is bound, so countdown ticks never reach a page without an
        // order; onDestroyView detaches it.
        viewModel.setEventListener(this);

        // A null or empty URL hides the animation background right away; otherwise the background
        // stays visible until the animation ends.
        if (!StringUtils.isEmpty(order.orderAnimationUrl)) {
            animationBgView.setVisibility(View.VISIBLE);
            animationView.setAnimationFromUrl(order.orderAnimationUrl);
            animationView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animationView.cancelAnimation();
                    animationBgView.setVisibility(View.GONE);
                }
            });
            animationView.playAnimation();
        } else {
            animationBgView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the flag first, so any failure or abandon result that arrives later is not dispatched.
     */
    private void onStriveSucceeded(BroadOrderStriveResult result) {
        ApiLogger.getInstance().log(TAG, "assign performStriveSucceed");

        //抢单成功
        striveSucceeded = true;
        resetButtonStates();

        // Reads the order from the source that matches the active mode; when no order is found,
        // "from" falls back to an empty string.
        BroadOrder order = BroadOrderApollo.isEnabled() ? this.order : viewModel.getOrderLiveData().getValue();
        String from = order != null ? order.mFrom : "";
        notifyResult(result.getOrderID(), result, from, true, -99);

        // ViewModel state is cleared before the page closes, so the next page does not start from
        // this order's results.
        viewModel.clearState();
        closeFragment();
    }

    /**
     * Also called with null from grabOrder when the cache is illegal; in that case null is what
     * gets dispatched.
     */
    private void onStriveFailed(BroadOrderStriveResult result) {
        resetButtonStates();

        viewModel.clearState();
        closeFragment();

        if (!striveSucceeded) {
            BroadOrderEventDispatcher.getInstance().dispatch(
                    BusinessApi.getInstance().getSessionId(), result);
        }
    }

    /**
     * Reached from both abandoned and timed-out grabs, and follows the same steps as a failure.
     */
    private void onStriveAbandoned(BroadOrderStriveResult result) {
        resetButtonStates();

        viewModel.clearState();
        closeFragment();

        if (!striveSucceeded) {
            BroadOrderEventDispatcher.getInstance().dispatch(
                    BusinessApi.getInstance().getSessionId(), result);
        }
    }

    /**
     * Always dispatches, with no striveSucceeded check; onClick passes null when the cache is
     * illegal.
     */
    private void onRefuseSucceeded(BroadOrderRefuseResponse response) {
        resetButtonStates();

        viewModel.clearState();
        closeFragment();

        BroadOrderEventDispatcher.getInstance().dispatch(
                BusinessApi.getInstance().getSessionId(), response);
    }

    private void onRefuseFailed(BroadOrderRefuseResponse response) {
        resetButtonStates();
        // A refuse failure keeps the page open and resets the buttons and their locks, so the
        // driver can act again.
        clickGuard.reset();
        ToastHelper.getInstance().showToast(response.errmsg);
    }

    /**
     * The refuse path locks before its double-click check, while the grab path checks for a double
     * click before grabOrder takes its lock.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_refuse) {
            if (clickGuard.isLocked(REFUSE_TYPE)) {
                ApiLogger.getInstance().log(TAG, "因存在按钮互斥，拒单按钮点击未生效");
                return;
            }

            // The lock is taken before the double-click, cache and busy checks. It stays held when
            // one of those returns early; onCreateView, refreshPage and a failed refuse reset it.
            clickGuard.lock(REFUSE_TYPE);

            if (DoubleClickUtil.isFastDoubleClick()) {
                return;
            }

            // An illegal cache is handled as a successful refuse: the page closes and a null
            // response is dispatched.
            if (isCacheIllegal()) {
                ApiLogger.getInstance().log(TAG, "click refuse btn, cache is illegal, post canceled");
                onRefuseSucceeded(null);
                return;
            }

            if (isBusy()) {
                return;
            }

            // From here isBusy reports true until resetButtonStates runs, which blocks further
            // clicks and countdown text updates.
            refuseButton.startLoading();
            showLoading();
            viewModel.startRefuse();

            // Tracking runs after the request starts and is skipped when no order has been bound.
            if (order != null) {
                BroadOrderTracker.trackRefuse(order.mOid, order.productCategory, order.transParams);
            }

        } else if (id == R.id.btn_continue) {
            // A rejected fast click returns here, before grabOrder can take the GRAB_TYPE lock.
            if (DoubleClickUtil.isFastDoubleClick()) {
                return;
            }

            grabOrder(null);

            if (order != null) {
                BroadOrderTracker.trackGrab(order.mOid, order.productCategory, order.transParams);
            }
        }
    }

    /**
     * Shared by the grab button and onGrabWaitFinished; both callers pass null as the request.
     */
    private void grabOrder(BroadOrderGrabRequest param) {
        if (clickGuard.isLocked(GRAB_TYPE)) {
            ApiLogger.getInstance().log(TAG, "因存在按钮互斥，接单按钮点击未生效");
            return;
        }

        clickGuard.lock(GRAB_TYPE);

        // An illegal cache sends the grab down the failure path with a null result, which closes
        // the page.
        if (isCacheIllegal()) {
            ApiLogger.getInstance().log(TAG, "grab order, cache is illegal, post canceled");
            onStriveFailed(null);
            return;
        }

        // Returning here leaves the GRAB_TYPE lock in place.
        if (isBusy()) {
            return;
        }

        grabButton.startLoading();
        showLoading();
        viewModel.startGrab(param);
    }

    /**
     * Skipped when the fragment is detached or a request is loading, so the loading button's text
     * is not overwritten.
     */
    @Override
    public void onCountDownTick(long remainSec, String tag) {
        if (!isAdded()) {
            return;
        }

        if (isBusy()) {
            return;
        }

        // The remaining seconds are narrowed to int for the template; for example, 12 seconds left
        // gives the template filled with 12.
        setGrabBtnCountDownMsg((int) remainSec, tag);
    }

    /**
     * Starts a grab automatically when the wait ends. It runs through the same GRAB_TYPE check as
     * a tap, so it has no effect while that lock is held.
     */
    @Override
    public void onGrabWaitFinished() {
        ApiLogger.getInstance().log(TAG + "grabWaitFinish");
        grabOrder(null);
    }

    private void setGrabBtnCountDownMsg(int remainSec, String tag) {
        ApiLogger.getInstance().log(TAG + "setGrabBtnCountDownMsg " + remainSec + ", " + tag);
        // Null until createContentView has run, so early ticks are dropped.
        if (grabButton != null) {
            String msg = getString(R.string.hh_broadorder_txt_broad_order_count_down_template, remainSec);
            grabButton.setSubMsg(msg);
        }
    }

    /**
     * Clears the loading state of both buttons before the base class resets its own state, so
     * isBusy can turn false again.
     */
    @Override
    protected void resetButtonStates() {
        if (grabButton != null) {
            grabButton.reset();
        }
        if (refuseButton != null) {
            refuseButton.reset();
        }

        super.resetButtonStates();
    }

    /**
     * Reads both button fields without a null check, so this must only be called after
     * createContentView has run.
     */
    @Override
    public boolean isBusy() {
        return grabButton.isLoading() || refuseButton.isLoading()
                || super.isBusy();
    }

}

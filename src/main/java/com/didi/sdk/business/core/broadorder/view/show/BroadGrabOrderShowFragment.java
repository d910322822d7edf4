/*
 * A fragment that shows one broadcast order (a map route, an info card, and grab and refuse
 * buttons) and closes itself once the order reaches an outcome. Where the order and its events
 * come from depends on ApolloSwitch. When it is enabled, onCreateView reads the order from the
 * BroadOrderCache holder, and a listener is added with the view and removed in onDestroyView. When
 * it is disabled, LiveData on an activity-scoped BroadOrderViewModel supplies each new order and
 * each outcome. Every outcome path clears the button state and the view model's grab state, then
 * calls dismissSelf. Clicks pass ClickGuard and DoubleClickUtil before any request is made.
 */
package com.didi.sdk.business.core.broadorder.view.show;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.didi.sdk.business.api.ApiConfigProvider;
import com.didi.sdk.business.api.ApiLogger;
import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.api.MapServiceFactory;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.api.OmegaTracker;
import com.didi.sdk.business.core.broadorder.BroadOrderCache;
import com.didi.sdk.business.core.broadorder.BroadOrderRepository;
import com.didi.sdk.business.core.broadorder.R;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderResultCancelled;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveCallbacks;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.business.core.broadorder.track.OrderTracker;
import com.didi.sdk.business.core.broadorder.view.BroadOrderViewModel;
import com.didi.sdk.business.core.broadorder.view.apollo.ApolloReporter;
import com.didi.sdk.business.core.broadorder.view.apollo.ApolloSwitch;
import com.didi.sdk.business.core.broadorder.view.apollo.ClickGuard;
import com.didi.sdk.business.core.broadorder.view.view.BroadOrderButton;
import com.didi.sdk.business.core.broadorder.view.view.OrderCardInfoView;
import com.didi.sdk.foundation.tools.DisplayUtils;
import com.didi.sdk.tools.utils.DoubleClickUtil;
import com.didi.sdk.tools.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives clicks from both buttons and, once refreshPage calls setListener, acts as the view
 * model's event listener for the countdown and wait-finish callbacks.
 */
public class BroadGrabOrderShowFragment extends BaseBroadOrderFragment implements View.OnClickListener,
        BroadOrderViewModel.BroadOrderEventListener {

    private static final String LOG_TAG = "BroadGrabOrderShowFragment -> ";

    /**
     * Keys given to clickGuard, so the refuse and grab handlers each check and then mark their own
     * type.
     */
    private static final int REFUSE_TYPE = 0;
    private static final int GRAB_TYPE = 1;

    // 广播订单逻辑
    private BroadOrderViewModel grabPresenter;
    /**
     * The guard is a field of the fragment rather than of the view, so it is reset in onCreateView
     * and again on each new LiveData order.
     */
    private final ClickGuard clickGuard = new ClickGuard();

    /**
     * Assigned in inflateViews; onCreateView keeps a local of the same name that holds the same
     * view.
     */
    private View rootView;
    private LottieAnimationView lottieView;

    // UI 控件
    private FrameLayout mapContainer;
    private OrderCardInfoView orderCardInfoView;
    private BroadOrderButton grabButton;
    private BroadOrderButton refuseButton;
    private FrameLayout animationBg;

    // 地图服务
    private MapServiceProvider.MapService mapService;

    /**
     * The order shown most recently, which stays null until refreshPage runs. performStriveSucceed
     * and the click tracking both check it for null.
     */
    private BroadOrder broadOrder;

    /**
     * Set to true only by a strive-succeed LiveData event and back to false by a new LiveData
     * order. While it is false, cancel and strived outcomes are sent to ApolloReporter, and the
     * Apollo listener path never sets it.
     */
    private boolean fromStrive = false;

    // 开启Apollo时，订单事件从缓存的订单数据中回调
    private final BroadOrderStriveCallbacks.Listener orderListener = new BroadOrderStriveCallbacks.Listener() {
        @Override
        public void onStriveSucceed(BroadOrderStriveResult result) {
            performStriveSucceed(result);
        }

        @Override
        public void onStriveCanceled(BroadOrderStriveResult result) {
            performOrderCanceled(result);
        }

        @Override
        public void onOrderCancelled(BroadOrderResultCancelled cancelled) {
            // A cancelled order is converted to a strive result so that it takes the same
            // close-and-report path as a strive cancel.
            performOrderCanceled(BroadOrderResultCancelled.toStriveResult(cancelled));
        }

        @Override
        public void onOrderGrabbed(BroadOrderStriveResult result) {
            // A grabbed event and a strived event are handled the same way.
            performOrderStrived(result);
        }

        @Override
        public void onOrderStrived(BroadOrderStriveResult result) {
            performOrderStrived(result);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // With Apollo off, an illegal cache stops the page before anything is inflated. The
        // fragment dismisses itself and returns a null view.
        if (!ApolloSwitch.isEnabled()) {
            if (BroadOrderCache.getInstance().getHolder().isIllegal()) {
                ApiLogger.getInstance().log(LOG_TAG + "Cancel show broad order. (order cache is illegal)");
                dismissSelf();
                return null;
            }
        }

        // Clears any block left on the guard by an earlier view of this same fragment instance.
        clickGuard.reset();

        // 初始化Presenter
        grabPresenter = new ViewModelProvider(getActivity()).get(BroadOrderViewModel.class);
        grabPresenter.setRepository(new BroadOrderRepository());
        // 初始化UI界面
        final View rootView = inflateViews(inflater, container);

        // With Apollo on, the order comes from the cache and not from LiveData. A missing order
        // dismisses the page, and this happens after views were inflated and mapService was bound,
        // so the view is still returned.
        if (ApolloSwitch.isEnabled()) {
            // 数据需要从缓存中获取
            BroadOrder order = BroadOrderCache.getInstance().getHolder().getOrder();
            // A missing cached order dismisses the page after the views and the map were bound, so
            // rootView is still returned.
            if (order == null) {
                ApiLogger.getInstance().log(LOG_TAG + "Cancel show broad order. (order cache is null)");
                dismissSelf();
                return rootView;
            }
            refreshPage(order);
        }

        // Runs after refreshPage, so the order already shown is not replayed through the Apollo
        // listener.
        subscribeOrderEvents();

        // The base class's animateViews receives the grab and refuse buttons.
        final List<View> buttonViews = new ArrayList<>();
        buttonViews.add(grabButton);
        buttonViews.add(refuseButton);
        animateViews(buttonViews);

        return rootView;
    }

    /**
     * 订阅广播订单的重要事件
     * <p>
     * 1. 开启Apollo时，订阅{@link BroadOrderCache}持有的订单数据；
     * 2. 关闭Apollo时，订阅{@link BroadOrderViewModel}中的相关事件
     */
    private void subscribeOrderEvents() {
        // The holder listener must be removed by hand in unsubscribeOrderEvents. The LiveData
        // observers are tied to the view lifecycle owner and end together with the view.
        if (ApolloSwitch.isEnabled()) {
            BroadOrderCache.getInstance().getHolder().addListener(orderListener);
        } else {
            observePresenter(grabPresenter);
        }
    }

    @Override
    public void onDestroyView() {
        // Removes the holder listener before the base teardown, so no order event reaches a
        // fragment whose view is gone.
        unsubscribeOrderEvents();
        super.onDestroyView();
    }

    /**
     * 取消订阅广播订单的重要事件
     * <p>
     * {@link #subscribeOrderEvents()}
     */
    private void unsubscribeOrderEvents() {
        if (ApolloSwitch.isEnabled()) {
            BroadOrderCache.getInstance().getHolder().removeListener(orderListener);
        }
    }

    /**
     * 初始化界面：设置地图、布局ID、对应的容器ID
     */
    private View inflateViews(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        rootView = inflater.inflate(R.layout.hh_broadorder_fragment_broad_grab_order, container, false);
        // 初始化广播页地图
        mapContainer = rootView.findViewById(R.id.broad_order_show_order_map);
        // ----- begin mapService
        mapService = MapServiceFactory.getInstance().createMapService(rootView.getContext(), null, 0);
        // mapService may be null; the page then shows no map, and refreshPage skips setting the
        // route.
        if (mapService != null) {
            // Binding to the view lifecycle owner rather than the fragment limits the map service
            // to the lifetime of this view.
            mapService.bindLifecycle(getViewLifecycleOwner());
            if (mapService.getView() != null) {
                mapContainer.addView(mapService.getView(), new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                ));
            }
        }

        // ----- 初始化卡片
        orderCardInfoView = rootView.findViewById(R.id.view_broad_order_card);

        // ----- 抢单按钮
        grabButton = rootView.findViewById(R.id.btn_grab);
        grabButton.setOnClickListener(this);

        // ----- 不抢按钮
        refuseButton = rootView.findViewById(R.id.btn_refuse);
        refuseButton.setOnClickListener(this);

        OmegaTracker.getInstance().register(this);

        // Button margins change only while the config switch is on; otherwise the margins from the
        // layout stay as they are.
        if (ApiConfigProvider.getInstance().isEnabled()) {
            adjustButtonMargins();
        }

        animationBg = rootView.findViewById(R.id.broadorder_card_animal_bg);
        lottieView = rootView.findViewById(R.id.broadorder_card_lottie_view);

        return rootView;
    }

    private void adjustButtonMargins() {

        // The cast requires that both buttons sit directly inside a ConstraintLayout; any other
        // parent would throw ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) grabButton.getLayoutParams();
        layoutParams.leftMargin = DisplayUtils.getPixelSize(R.dimen._10_dp);
        layoutParams.rightMargin = DisplayUtils.getPixelSize(R.dimen._15_dp);
        grabButton.setLayoutParams(layoutParams);

        layoutParams = (ConstraintLayout.LayoutParams) refuseButton.getLayoutParams();
        layoutParams.leftMargin = DisplayUtils.getPixelSize(R.dimen._15_dp);
        refuseButton.setLayoutParams(layoutParams);
    }

    /**
     * Each observer is bound to the view lifecycle owner and ignores null values. The grabbed and
     * strived streams both end in performOrderStrived.
     */
    private void observePresenter(@NonNull BroadOrderViewModel presenter) {

        // 新的订单数据
        presenter.getOrderLiveData().observe(getViewLifecycleOwner(), new Observer<BroadOrder>() {
            @Override
            public void onChanged(BroadOrder broadOrder) {
                handleOrder(broadOrder);
            }

            private void handleOrder(BroadOrder broadOrder) {
                if (broadOrder != null) {
                    // A new order starts a new round, so fromStrive is cleared and the click guard
                    // is reset so that both buttons respond again.
                    fromStrive = false;
                    clickGuard.reset();
                    refreshPage(broadOrder);
                }
            }
        });

        // 抢单 - 成功
        presenter.getStriveSucceedLiveData().observe(getViewLifecycleOwner(), new Observer<BroadOrderStriveResult>() {
            @Override
            public void onChanged(BroadOrderStriveResult result) {
                handleStriveSucceed(result);
            }

            private void handleStriveSucceed(BroadOrderStriveResult result) {
                if (result != null) {
                    // Set before performStriveSucceed, so that outcomes arriving later in this
                    // round are not sent to ApolloReporter.
                    fromStrive = true;
                    performStriveSucceed(result);
                }
            }
        });

        // 抢单 - 取消
        presenter.getStriveCanceledLiveData().observe(getViewLifecycleOwner(), new Observer<BroadOrderStriveResult>() {
            @Override
            public void onChanged(BroadOrderStriveResult result) {
                handleStriveCanceled(result);
            }

            private void handleStriveCanceled(BroadOrderStriveResult result) {
                if (result != null) {
                    performOrderCanceled(result);
                }
            }
        });

        // 订单取消
        presenter.getCancelledLiveData().observe(getViewLifecycleOwner(), new Observer<BroadOrderResultCancelled>() {
            @Override
            public void onChanged(BroadOrderResultCancelled cancelled) {
                handleCancelled(cancelled);
            }

            private void handleCancelled(BroadOrderResultCancelled cancelled) {
                if (cancelled != null) {
                    performOrderCanceled(BroadOrderResultCancelled.toStriveResult(cancelled));
                }
            }
        });

        // 抢成功
        presenter.getGrabbedLiveData().observe(getViewLifecycleOwner(), new Observer<BroadOrderStriveResult>() {
            @Override
            public void onChanged(BroadOrderStriveResult result) {
                handleStrived(result);
            }

            private void handleStrived(BroadOrderStriveResult result) {
                if (result != null) {
                    performOrderStrived(result);
                }
            }
        });

        // 订单被抢
        presenter.getStrivedLiveData().observe(getViewLifecycleOwner(), new Observer<BroadOrderStriveResult>() {
            @Override
            public void onChanged(BroadOrderStriveResult result) {
                handleStrived(result);
            }

            private void handleStrived(BroadOrderStriveResult result) {
                if (result != null) {
                    performOrderStrived(result);
                }
            }
        });
    }

    /**
     * 更新界面：主要是填充订单信息
     */
    private void refreshPage(@NonNull BroadOrder broadOrder) {
        // Saves the order for later clicks and outcomes, then fills the map, the card and the
        // buttons. It registers this fragment as the view model listener and plays an order
        // animation when a URL is present.
        ApiLogger.getInstance().info(LOG_TAG, "refreshPage " + broadOrder);

        this.broadOrder = broadOrder;

        OrderTracker.trackShow(broadOrder.getOrderId(), broadOrder.getSourceType(), broadOrder.transParams);

        // 1.设置地图
        if (mapService != null) {
            mapService.setMapRouteInfo(broadOrder.getMapRouteInfo());
        }

        // 2. 设置卡片内容
        orderCardInfoView.bind(broadOrder);

        // 3.bind元素
        grabButton.setState(1);
        grabButton.setText(R.string.grab_order);
        // Both buttons are tagged with the order's mOid.
        grabButton.setTag(broadOrder.mOid);

        refuseButton.setState(0);
        refuseButton.setText(R.string.hh_broadorder_not_grab);
        refuseButton.setMsg(broadOrder.mTWaitDesc);
        refuseButton.setTag(broadOrder.mOid);

        // 4. 必要操作
        resetViews();
        grabPresenter.setListener(this);

        // 5. 播放动画
        if (!StringUtils.isEmpty(broadOrder.orderAnimationUrl)) {
            animationBg.setVisibility(View.VISIBLE);
            lottieView.setAnimationFromUrl(broadOrder.orderAnimationUrl);
            lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    lottieView.cancelAnimation();
                    animationBg.setVisibility(View.GONE);
                }
            });
            lottieView.playAnimation();
        } else {
            animationBg.setVisibility(View.GONE);
        }
    }

    /**
     * 抢单成功
     * - 通知外部抢单成功；
     * - 结束当前页面
     */
    private void performStriveSucceed(@NonNull BroadOrderStriveResult result) {
        ApiLogger.getInstance().info(LOG_TAG, "performStriveSucceed");

        // Clears the button state before the result is passed on, so the page cannot send another
        // grab while it is closing.
        clearButtonState();

        // Both a missing order and a null mFrom give an empty string, so submitStrive never
        // receives null here.
        String from = broadOrder != null ? broadOrder.mFrom : "";
        if (from == null) {
            from = "";
        }

        submitStrive(result.getOrderID(), result, from, false, 3);
        grabPresenter.clearGrabState();

        dismissSelf();
    }

    /**
     * 取消
     */
    private void performOrderCanceled(BroadOrderStriveResult result) {
        // result may be null, for example when a grab click finds the cache illegal. The report
        // runs after dismissSelf and only when fromStrive is false.
        ApiLogger.getInstance().info(LOG_TAG, "performOrderCanceled");
        clearButtonState();
        grabPresenter.clearGrabState();
        dismissSelf();

        if (!fromStrive) {
            ApolloReporter.getInstance().report(BusinessApi.getInstance().getCommonParams(), result);
        }
    }

    private void performOrderStrived(@NonNull BroadOrderStriveResult result) {
        ApiLogger.getInstance().info(LOG_TAG, "performOrderStrived");
        clearButtonState();
        grabPresenter.clearGrabState();
        dismissSelf();

        if (!fromStrive) {
            ApolloReporter.getInstance().report(BusinessApi.getInstance().getCommonParams(), result);
        }
    }

    @Override
    protected void resetGrabButton() {
        // Resets the button view first and then calls the base class's reset.
        grabButton.reset();
        super.resetGrabButton();
    }

    @Override
    protected void clearButtonState() {
        // grabButton is null until inflateViews runs, so this check lets the method be called
        // before the views exist.
        if (grabButton != null) {
            grabButton.clearState();
        }
        super.clearButtonState();
    }

    @Override
    public boolean isGrabDisabled() {
        // Grabbing counts as disabled if either the button or the base class reports it disabled;
        // grabButton must already be inflated.
        return grabButton.isDisabled() || super.isGrabDisabled();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.btn_grab) {

            // The guard is checked and marked before the double-click and cache checks, so a click
            // that returns early at those checks still leaves GRAB_TYPE marked.
            if (clickGuard.isBlocked(GRAB_TYPE)) {
                ApiLogger.getInstance().info(LOG_TAG, "因存在按钮互斥，抢单按钮点击未生效");
                return;
            }
            clickGuard.setBlocked(GRAB_TYPE);

            // 禁止快速重复点击，引起多次请求
            if (DoubleClickUtil.isFastDoubleClick()) {
                return;
            }

            // An illegal cache closes the page as a cancel with a null result, without sending a
            // grab request.
            if (isCacheIllegal()) {
                ApiLogger.getInstance().info(LOG_TAG, "grab order, cache is illegal, post canceled");
                performOrderCanceled(null);
                return;
            }

            // 抢单按钮不可用时不处理点击
            if (isGrabDisabled()) {
                return;
            }

            // The button is reset just before requestGrab, which is the only grab request this
            // fragment sends.
            resetGrabButton();

            // 尝试抢单
            grabPresenter.requestGrab(null);

            if (broadOrder != null){
                OrderTracker.trackGrab(broadOrder.productCategory, broadOrder.transParams);
            }
        } else if (id == R.id.btn_refuse) {

            if (clickGuard.isBlocked(REFUSE_TYPE)) {
                ApiLogger.getInstance().info(LOG_TAG, "因存在按钮互斥，不抢按钮点击未生效");
                return;
            }
            clickGuard.setBlocked(REFUSE_TYPE);

            // 禁止快速重复点击，引起多次请求
            if (DoubleClickUtil.isFastDoubleClick()) {
                return;
            }

            // Refusing marks grabbing as disabled in the shared view model before the page closes,
            // so the view model's state records the refusal.
            grabPresenter.setGrabDisabled(true);

            if (broadOrder != null) {
                OrderTracker.trackRefuse(broadOrder.productCategory, broadOrder.transParams);
            }
            dismissSelf();
        }
    }

    @Override
    public void updateCountDown(long countDownSecond, String subMsg) {
        // getString needs an attached fragment, so the isAdded check comes first. After a refusal,
        // grabbing is disabled and the countdown text is no longer updated; for example, 5 seconds
        // fills the template with 5.
        if (isAdded() && !isGrabDisabled()) {
            refuseButton.setSubMsg(getString(R.string.hh_broadorder_txt_broad_order_count_down_template,
                    countDownSecond));
        }
    }

    @Override
    public void onGrabWaitFinish() {
        ApiLogger.getInstance().info(LOG_TAG, "grabWaitFinish");
        // The view model's grab flag is cleared before the isAdded check, so the shared state is
        // reset even when this fragment is already detached.
        grabPresenter.setGrabDisabled(false);

        if (!isAdded()) {
            ApiLogger.getInstance().warn(LOG_TAG, "grabWaitFinish with nothing.");
            return;
        }

        // Both buttons stop taking clicks before dismissSelf, so no click lands while the page is
        // closing.
        grabButton.setClickable(false);
        refuseButton.setClickable(false);

        dismissSelf();
    }
}

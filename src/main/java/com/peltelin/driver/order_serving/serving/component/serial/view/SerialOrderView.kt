/*
 * Shows one serial order on a card with a refuse or cancel button and a confirm button, and turns
 * grab and refuse results into dialogs, speech and toasts. All requests, countdowns and results go
 * through one BroadOrderViewModel, while the presenter supplies speech, countdown text and the
 * current order. Results come in one of two ways, chosen by isNewCheatFlow() each time observers
 * are added or removed: as a listener on the policy, or as LiveData observers tied to the
 * context's lifecycle. The call order matters: onCreate sets up the view model, getView binds the
 * lateinit buttons, and setPresenter must run before any show method, click or countdown callback.
 * The loading flag, the strive-success flag and the button lock are shared by the click handlers,
 * the countdown and every result handler.
 */
package com.peltelin.driver.order_serving.serving.component.serial.view

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.didi.sdk.business.api.ApiConfigProvider
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.DialogManager
import com.didi.sdk.business.api.ToastHelper
import com.didi.sdk.business.core.broadorder.BroadOrderRepository
import com.didi.sdk.business.core.broadorder.api.BroadOrderApi
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.business.core.broadorder.model.BroadOrderCheatModel
import com.didi.sdk.business.core.broadorder.model.BroadOrderRefuseResponse
import com.didi.sdk.business.core.broadorder.model.BroadOrderResultCancelled
import com.didi.sdk.business.core.broadorder.model.BroadOrderResultObserver
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult
import com.didi.sdk.business.core.broadorder.view.BroadOrderViewModel
import com.didi.sdk.business.core.broadorder.view.util.BroadOrderDialogHelper
import com.didi.sdk.business.core.broadorder.view.util.MutualExclusionLogic
import com.didi.sdk.business.core.broadorder.view.view.BroadOrderButton
import com.didi.sdk.business.view.tools.ShapeHelper
import com.didi.sdk.foundation.tools.ResourceUtils
import com.didi.sdk.tools.utils.accessibility.AntiCheatHelper
import com.didi.sdk.tools.utils.DoubleClickUtil
import com.didi.sdk.tools.utils.StringUtils
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.component.serial.presenter.SerialOrderPresenter
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.peltelin.driver.order_serving.serving.util.SerialUtil
import com.peltelin.driver.util.CheatReporter

/**
 * Passes itself to startCountDown, so the view model calls grabWaitTick on each tick and
 * grabWaitFinish when the countdown ends.
 */
class SerialOrderView(val context: Context?, val container: ViewGroup?) : BroadOrderViewModel.CountDownListener, ISerialOrderView {
    /**
     * Uses an activity-scoped ViewModelProvider, so other users of the same activity that ask for
     * this class get the same instance.
     */
    private lateinit var mBroadOrderViewModel: BroadOrderViewModel
    private lateinit var mSerialCardView: SerialOrderCardView
    private lateinit var mPresenter: SerialOrderPresenter
    /**
     * Set only by showLoading and cleared only by hideLoading; it stops a second refuse or grab
     * request while one is still waiting for its result.
     */
    private var mIsLoading: Boolean = false
    private lateinit var mCancelBtn: BroadOrderButton
    private lateinit var mConfirmBtn: BroadOrderButton
    /**
     * Set true by both success handlers and reset only in showSpeedOrderView; performGrabOrder
     * reads it.
     */
    private var mIsStriveSucceed: Boolean = false // 如果是抢单成功，就不要走pk失败的逻辑

    // 防互斥
    private val mMutualExclusionLogic: MutualExclusionLogic = MutualExclusionLogic()

    /**
     * Must run before any method that touches mBroadOrderViewModel, or the lateinit read throws. A
     * context that is null or not a FragmentActivity fails here with IllegalArgumentException.
     */
    override fun onCreate() {
        if (context !is FragmentActivity) {
            throw IllegalArgumentException("The type of context must be FragmentActivity.")
        }
        mBroadOrderViewModel =
            ViewModelProvider(context).get(BroadOrderViewModel::class.java)
        mBroadOrderViewModel.setRepository(BroadOrderRepository())
    }

    /**
     * Detaches result delivery and stops the countdown, so no tick, finish or result callback
     * reaches the buttons after this point.
     */
    override fun onDestroy() {
        removeAllZhipaiPushObservers()
        mBroadOrderViewModel.setLoading(true)
        mBroadOrderViewModel.stopCountDown()
    }

    /**
     * Inflates without attaching to the container, so the caller adds the view itself. This is the
     * only place the card and button fields are assigned, so it must run before either show
     * method.
     */
    override fun getView(): View {
        val v = LayoutInflater.from(context)
            .inflate(
                R.layout.hh_main_serial_layout,
                container,
                false
            )
        mSerialCardView = v.findViewById(R.id.serial_card)
        mCancelBtn = v.findViewById(R.id.btn_cancel)
        mConfirmBtn = v.findViewById(R.id.btn_confirm)

        // With the serial style on, the confirm button gets a left margin and the cancel button
        // gets the refuse background.
        if (ApiConfigProvider.getInstance().isSerialStyleEnabled) {
            setMarginForQuJieDan()
            ShapeHelper.setShapeBackground(
                mCancelBtn,
                R.drawable.hh_broadorder_shape_bg_btn_refuse,
                true,
                3
            )
        }

        return v
    }

    override fun setPresenter(presenter: SerialOrderPresenter) {
        mPresenter = presenter
    }

    /**
     * Sets up the grab screen for a new order. It clears the lock and the success flag from any
     * earlier order, registers result delivery before any request can go out, then starts the
     * countdown last, once the listeners are in place.
     */
    override fun showSpeedOrderView(broadOrder: BroadOrder) {
        // 进入页面时重置按钮防护
        mMutualExclusionLogic.reset()
        // reset抢单结果标识
        mIsStriveSucceed = false
        hideLoading()
        // 注册推送
        addAllZhipaiPushObservers()

        mSerialCardView.bind(broadOrder)

        // 取消按钮，初始显示【拒单】
        mCancelBtn.text = ResourceUtils.getString(R.string.hh_main_serial_refuse_text)
        mConfirmBtn.setState(2)

        // 拒单按钮
        mCancelBtn.setOnClickListener(View.OnClickListener {
            // The cancel key is locked just below, so a later click returns here until reset()
            // runs in the next show call.
            if (mMutualExclusionLogic.isLocked(MUTUAL_KEY_CANCEL_BTN)) {
                ApiLogger.getInstance().d(TAG, "因存在按钮互斥，拒单按钮点击未生效")
                return@OnClickListener
            }
            // 加防护
            mMutualExclusionLogic.lock(MUTUAL_KEY_CANCEL_BTN)

            if (DoubleClickUtil.isFastDoubleClick()) {
                return@OnClickListener
            }

            // 反作弊开关&策略关闭的判断
            val isCheatActive: Boolean = if (BroadOrderApi.getInstance().isNewCheatFlow()) {
                (BroadOrderApi.getInstance().getCheatModel() == null)
            } else {
                BroadOrderApi.getInstance().policy.isCheatActive
            }

            // True in the new flow when getCheatModel() is null, otherwise whatever
            // policy.isCheatActive says. When it is true, the refuse dialog is shown at once with
            // a null response and no refuse request is sent.
            if (isCheatActive) {
                refuseSuccess()
                return@OnClickListener
            }

            // The flag is cleared by hideLoading in every result handler, so another refuse can go
            // out only after the previous one has answered.
            if (isLoading()) {
                return@OnClickListener
            }

            // 请求拒单
            showLoading()
            // The answer comes back through the observers or listener added above, as either
            // refuseSuccess or a toast.
            mBroadOrderViewModel.refuseOrder()
        })

        // 抢单按钮
        mConfirmBtn.setOnClickListener(View.OnClickListener {
            if (DoubleClickUtil.isFastDoubleClick()) {
                return@OnClickListener
            }
            // Passes no cheat model, so grabOrder receives null.
            performGrabOrder()
        })

        // The listener this turns each tick into confirm-button text and the end of the countdown
        // into grabWaitFinish.
        mBroadOrderViewModel.startCountDown(
            broadOrder.mTWait,
            broadOrder.mTWaitDesc,
            DEFAULT_TIMEOUT_DURATION_ZHIPAI,
            this
        )

        // 无障碍反作弊
        if (BroadOrderApi.getInstance().isAntiCheatEnabled) {
            // Only the two buttons are handed to the anti-cheat config, and it is built and
            // applied again on each call.
            ApiLogger.getInstance().d(TAG, "开启无障碍反作弊")
            val viewList: ArrayList<View?> = ArrayList()
            viewList.add(mCancelBtn)
            viewList.add(mConfirmBtn)
            val builder: AntiCheatHelper.Config.Builder = AntiCheatHelper.Config.Builder()
            builder.setViews(viewList)
            AntiCheatHelper.apply(builder.build())
        }
    }

    /**
     * Unlike the speed view, this removes result delivery instead of adding it, so grab and refuse
     * answers are not handled here. Confirm only plays the confirm speech. The success flag is not
     * reset, and the countdown still targets this listener, so grabWaitFinish can still fire.
     */
    override fun showZhiPaiView(broadOrder: BroadOrder) {
        // 进入页面时重置按钮防护
        mMutualExclusionLogic.reset()
        removeAllZhipaiPushObservers()
        hideLoading()

        mSerialCardView.bind(broadOrder)

        mConfirmBtn.setState(2)
        mConfirmBtn.setOnClickListener(View.OnClickListener {
            if (DoubleClickUtil.isFastDoubleClick()) {
                return@OnClickListener
            }
            // Plays the order's confirm text; no grab request is sent from this button.
            mPresenter.playTts(broadOrder.mConfirmPlayTxt, broadOrder.orderId)
        })

        // 取消按钮
        mCancelBtn.text = context?.getString(R.string.hh_main_cancel_order)
        mCancelBtn.setSubMsgVisible(View.GONE)
        mCancelBtn.setOnClickListener(View.OnClickListener {
            if (DoubleClickUtil.isFastDoubleClick()) {
                return@OnClickListener
            }
            // Reports on every click that is not a fast repeat, even when the order id is empty.
            CheatReporter.report(broadOrder.cheatModel)
            // Only with a non-empty id: stopping the countdown first keeps later ticks from
            // overwriting the new confirm text, then the id is stored locally.
            if (!StringUtils.isEmpty(broadOrder.orderId)) {
                mBroadOrderViewModel.stopCountDown()
                mConfirmBtn.text = mConfirmBtn.context.getString(R.string.hh_main_serial_i_known_default)
                // 串单制派确认后，将订单号记录本地
                SerialUtil.recordOrder(context, broadOrder.orderId)
            }
        })

        // start countdown
        mBroadOrderViewModel.startCountDown(
            broadOrder.mTWait,
            broadOrder.mTWaitDesc,
            DEFAULT_TIMEOUT_DURATION_SPEEDORDER,
            this
        )
    }

    /**
     * Reads the order from the presenter, not the one passed to the show method. With confirm
     * speech enabled it only plays the speech; otherwise it grabs exactly as a confirm click
     * would.
     */
    override fun grabWaitFinish() {
        if (mPresenter.isConfirmTtsEnabled) {
            val curGrabOrder: BroadOrder? = mPresenter.broadOrder
            mPresenter.playTts(curGrabOrder?.mConfirmPlayTxt, mPresenter.broadOrder?.orderId)
        } else {
            performGrabOrder()
        }
    }

    /**
     * Narrows count to Int for the presenter's formatter; desc is not used.
     */
    override fun grabWaitTick(count: Long, desc: String?) {
        mConfirmBtn.text = mPresenter.formatCountdown(count.toInt())
    }

    /**
     * Same teardown as onDestroy, except that it does not call setLoading on the view model.
     */
    override fun onViewHided() {
        removeAllZhipaiPushObservers()
        mBroadOrderViewModel.stopCountDown()
    }

    /**
     * Shows the result dialog with no result argument, unlike striveFailed.
     */
    override fun showPkFailDialog() {
        BroadOrderDialogHelper.showStriveResult(context as? FragmentActivity)
    }

    /**
     * Rewrites the cached order under the cached order's own id, which is null when no order info
     * is cached, with oid from the result. This happens before the success speech plays and before
     * the view model is told the PK is over.
     */
    private fun striveSuccess(tts: String, oid: String) {
        val orderInfo: NOrderInfo? = OrderCache.getInstance().orderInfo
        val orderId: String? = orderInfo?.getOrderId()
        OrderCache.getInstance().update(orderId, oid)
        // 直接播放
        mPresenter.playTts(tts, oid)
        // pk结束
        mBroadOrderViewModel.onStriveFinished()
    }

    /**
     * Stops any speech before marking the PK finished and showing the result dialog.
     */
    private fun striveFailed(result: BroadOrderStriveResult) {
        mPresenter.stopTts()

        // pk结束
        mBroadOrderViewModel.onStriveFinished()
        BroadOrderDialogHelper.showStriveResult(context as? FragmentActivity, result)
    }

    /**
     * The null default is what the click path gets when the cheat check skips the refuse request.
     */
    private fun refuseSuccess(result: BroadOrderRefuseResponse? = null) {
        mPresenter.stopTts()

        // pk结束
        mBroadOrderViewModel.onStriveFinished()
        BroadOrderDialogHelper.showRefuseResult(context as? FragmentActivity, result)
    }

    // Observer
    private val striveSucceedObserver: Observer<BroadOrderStriveResult?> =
        Observer<BroadOrderStriveResult?> { striveResult: BroadOrderStriveResult? ->
            mIsStriveSucceed = true
            hideLoading()
            // A null value still clears loading but is otherwise ignored. For speech, a null tts
            // falls back to the string resource, and to "" if context is also null.
            if (striveResult != null) {
                val tts: String = striveResult.tts
                    ?: context?.getString(R.string.hh_main_serial_strive_suc_tts) ?: ""
                striveSuccess(tts, striveResult.orderID)
            }
        }
    /**
     * This observer, orderStrivedObserver and orderCanceledApiObserver all end in the same
     * striveFailed path.
     */
    private val strivedFailedObserver: Observer<BroadOrderStriveResult?> =
        Observer<BroadOrderStriveResult?> { striveResult: BroadOrderStriveResult? ->
            hideLoading()
            if (striveResult != null) {
                striveFailed(striveResult)
            }
        }
    private val orderStrivedObserver: Observer<BroadOrderStriveResult?> =
        Observer<BroadOrderStriveResult?> { striveResult: BroadOrderStriveResult? ->
            hideLoading()
            if (striveResult != null) {
                striveFailed(striveResult)
            }
        }
    private val orderCanceledApiObserver: Observer<BroadOrderStriveResult?> =
        Observer<BroadOrderStriveResult?> { striveResult: BroadOrderStriveResult? ->
            hideLoading()
            if (striveResult != null) {
                striveFailed(striveResult)
            }
        }
    /**
     * Converts the cancel push into a strive result so it reuses the failure dialog.
     */
    private val orderCanceledPushObserver: Observer<BroadOrderResultCancelled?> =
        Observer<BroadOrderResultCancelled?> { orderResultCancelled: BroadOrderResultCancelled? ->
            hideLoading()
            if (orderResultCancelled != null) {
                val striveResult: BroadOrderStriveResult =
                    BroadOrderResultCancelled.convertStriveResult(orderResultCancelled)
                striveFailed(striveResult)
            }
        }
    private val refuseSucceedObserver: Observer<BroadOrderRefuseResponse?> =
        Observer<BroadOrderRefuseResponse?> { refuseResponse: BroadOrderRefuseResponse? ->
            hideLoading()
            if (refuseResponse != null) {
                refuseSuccess(refuseResponse)
            }
        }
    /**
     * Shows only a toast with errmsg or "". Unlike the other results, this one shows no dialog and
     * does not call onStriveFinished.
     */
    private val refuseFailedObserver: Observer<BroadOrderRefuseResponse?> =
        Observer<BroadOrderRefuseResponse?> { orderRefuseResponse: BroadOrderRefuseResponse? ->
            hideLoading()
            if (orderRefuseResponse != null) {
                ToastHelper.getInstance().showToast(orderRefuseResponse.errmsg ?: "")
            }
        }

    /**
     * New-flow counterpart of the LiveData observers. Success goes to striveSuccess; failed,
     * cancelled, timeout and other results all go to striveFailed; refuse results map as in the
     * observers. Its results are non-null, so there are no null checks.
     */
    private val mBroadOrderResultListener: BroadOrderResultObserver.Listener = object : BroadOrderResultObserver.Listener {
        override fun onStriveSuccess(result: BroadOrderStriveResult) {
            mIsStriveSucceed = true
            hideLoading()
            val tts: String = result.tts
                ?: context?.getString(R.string.hh_main_serial_strive_suc_tts) ?: ""
            striveSuccess(tts, result.orderID)
        }

        override fun onStriveFailed(result: BroadOrderStriveResult) {
            hideLoading()
            striveFailed(result)
        }

        override fun onStriveCancelled(result: BroadOrderResultCancelled) {
            hideLoading()
            val striveResult: BroadOrderStriveResult =
                BroadOrderResultCancelled.convertStriveResult(result)
            striveFailed(striveResult)
        }

        override fun onStriveTimeout(result: BroadOrderStriveResult) {
            hideLoading()
            striveFailed(result)
        }

        override fun onStriveOther(result: BroadOrderStriveResult) {
            hideLoading()
            striveFailed(result)
        }

        override fun onRefuseSucceed(response: BroadOrderRefuseResponse) {
            hideLoading()
            refuseSuccess(response)
        }

        override fun onRefuseFailed(response: BroadOrderRefuseResponse) {
            hideLoading()
            ToastHelper.getInstance().showToast(response.errmsg ?: "")
        }
    }

    /**
     * Shared by confirm clicks and the end of the countdown. It takes the confirm lock, runs the
     * same cheat check as refuse, then either stops locally or sends one grab request. For
     * example, in the new flow with a null getCheatModel(), it stops the cheat timer and the
     * speech and shows the fail dialog without contacting the server.
     */
    private fun performGrabOrder(cheatModel: BroadOrderCheatModel? = null) {
        // 抢单按钮
        if (mMutualExclusionLogic.isLocked(MUTUAL_KEY_CONFIRM_BTN)) {
            ApiLogger.getInstance().d(TAG, "因存在按钮互斥，接单按钮点击未生效")
            return
        }
        mMutualExclusionLogic.lock(MUTUAL_KEY_CONFIRM_BTN)

        // 反作弊开关&策略关闭的判断
        val isCheatActive: Boolean = if (BroadOrderApi.getInstance().isNewCheatFlow()) {
            (BroadOrderApi.getInstance().getCheatModel() == null)
        } else {
            BroadOrderApi.getInstance().policy.isCheatActive
        }

        if (isCheatActive) {
            // 策略关闭
            BroadOrderApi.getInstance().policy.stopCheatTimer()

            mPresenter.stopTts()

            if (!mIsStriveSucceed) {
                showPkFailDialog()
            }
            return
        }

        // Reached only when the cheat check is false; an in-flight request blocks a second grab.
        if (isLoading()) {
            return
        }

        // 请求抢单
        showLoading()
        mBroadOrderViewModel.grabOrder(cheatModel)
    }

    /**
     * If context is not an Activity, the dialog manager receives null.
     */
    private fun showLoading() {
        mIsLoading = true
        DialogManager.getInstance().showLoadingDialog(context as? Activity)
    }

    private fun hideLoading() {
        mIsLoading = false
        DialogManager.getInstance().dismissLoadingDialog()
    }

    private fun isLoading(): Boolean {
        return mIsLoading
    }

    /**
     * The cast assumes the confirm button sits in a ConstraintLayout and throws ClassCastException
     * otherwise. Setting layoutParams again makes the new margin take effect.
     */
    private fun setMarginForQuJieDan() {
        val layoutParams = mConfirmBtn.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.leftMargin = ResourceUtils.getDimen(R.dimen._10_dp)
        mConfirmBtn.layoutParams = layoutParams
    }

    /**
     * In the new flow this adds the policy listener. In the old flow it needs a LifecycleOwner
     * context and returns without registering anything if there is none. Observing through that
     * owner also stops delivery once its lifecycle is destroyed.
     */
    private fun addAllZhipaiPushObservers() {
        if (BroadOrderApi.getInstance().isNewCheatFlow()) {
            BroadOrderApi.getInstance().policy.addListener(mBroadOrderResultListener)
        } else {
            val owner: LifecycleOwner = context as? LifecycleOwner ?: return

            // 先移除旧的观察者，避免重复注册
            removeAllZhipaiPushObservers()
            mBroadOrderViewModel.striveSucceedLiveData.observe(owner, striveSucceedObserver)
            mBroadOrderViewModel.striveFailedLiveData.observe(owner, strivedFailedObserver)
            mBroadOrderViewModel.orderStrivedLiveData.observe(owner, orderStrivedObserver)
            mBroadOrderViewModel.orderCanceledApiLiveData.observe(
                owner,
                orderCanceledApiObserver
            )
            mBroadOrderViewModel.orderCanceledPushLiveData.observe(
                owner,
                orderCanceledPushObserver
            )
            mBroadOrderViewModel.refuseSucceedLiveData.observe(owner, refuseSucceedObserver)
            mBroadOrderViewModel.refuseFailedLiveData.observe(owner, refuseFailedObserver)
        }
    }

    /**
     * Removal only works because the same observer and listener field instances are passed here as
     * in the add method.
     */
    private fun removeAllZhipaiPushObservers() {
        if (BroadOrderApi.getInstance().isNewCheatFlow()) {
            BroadOrderApi.getInstance().policy.removeListener(mBroadOrderResultListener)
        } else {
            mBroadOrderViewModel.striveSucceedLiveData.removeObserver(striveSucceedObserver)
            mBroadOrderViewModel.striveFailedLiveData.removeObserver(strivedFailedObserver)
            mBroadOrderViewModel.orderStrivedLiveData.removeObserver(orderStrivedObserver)
            mBroadOrderViewModel.orderCanceledApiLiveData.removeObserver(orderCanceledApiObserver)
            mBroadOrderViewModel.orderCanceledPushLiveData.removeObserver(
                orderCanceledPushObserver
            )
            mBroadOrderViewModel.refuseSucceedLiveData.removeObserver(refuseSucceedObserver)
            mBroadOrderViewModel.refuseFailedLiveData.removeObserver(refuseFailedObserver)
        }
    }

    /**
     * The two mutual-exclusion keys must differ so each button is locked on its own.
     */
    companion object {
        private const val DEFAULT_TIMEOUT_DURATION_ZHIPAI: Int = 8
        private const val DEFAULT_TIMEOUT_DURATION_SPEEDORDER: Int = 15
        private const val MUTUAL_KEY_CANCEL_BTN = 0
        private const val MUTUAL_KEY_CONFIRM_BTN = 1
        private const val TAG: String = "SerialOrderView ->"
    }
}

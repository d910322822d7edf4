/*
 * A trip-end card that shows the driver either a questionnaire, one question at a time, or a row
 * of satisfaction options, and sends the driver's choice. initGlobalData must run before any
 * click, because the order id and activity it stores are force-unwrapped when uploading or opening
 * dialogs. On the questionnaire path, refreshQuestionEvaluateView draws the question at an index,
 * and an answer click uploads it, marks it answered in the model, then redraws. On the
 * satisfaction path, refreshEvaluateView draws the options, and a click opens a dialog whose
 * dismissal runs refreshEvaluateData, which reloads trip detail and redraws. feedbackSatisfaction
 * is shared between that reload and the detail-entrance click.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.DialogManager
import com.didi.sdk.business.api.ToastHelper
import com.didi.sdk.business.view.PopupDisplayer
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.DoubleClickUtil
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.model.NTripDetailResponse
import com.peltelin.driver.order_serving.tripend.component.evaluate.interfaces.SubCommitListener
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.ContentEvaluate
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.EvaluateInfo
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.FeedbackQuestionnaire
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.FeedbackSatisfaction
import com.peltelin.driver.order_serving.tripend.component.evaluate.request.QuestionUploader
import com.peltelin.driver.order_serving.tripend.component.evaluate.view.ContentDialogFragment
import com.peltelin.driver.order_serving.tripend.component.evaluate.view.EvaluateContentView
import com.peltelin.driver.order_serving.tripend.component.evaluate.view.SatisfactionDialogFragment
import com.peltelin.driver.order_serving.tripend.request.TripEndRequester

/**
 * 行程结束页 评价页组件
 */
class EvaluateComponent : ConstraintLayout {

    /**
     * Written by refreshEvaluateDetailEntrance and by refreshEvaluateData, and read only when the
     * entrance is clicked, so a reload changes what the next click shows.
     */
    private var feedbackSatisfaction: FeedbackSatisfaction? = null

    // 评价标题
    private lateinit var mTvEvaluateTitle: KfTextView

    // 评价内容容器
    private lateinit var mContentContainer: LinearLayout

    // 换一评价
    private lateinit var mDetailEntrance: KfTextView

    //订单id
    private var mOid: String? = null

    // 场景
    private var mScene = 0

    // travelId
    private var mTravelId: String? = null

    /**
     * Null until initGlobalData runs; it is force-unwrapped to get the fragment manager and
     * resources, so a click before then or with a null activity throws.
     */
    private var mActivity: FragmentActivity? = null
    private lateinit var mRootView: View

    /**
     * Each constructor calls initGlobalView, so the lateinit views are bound before any refresh
     * method can run.
     */
    constructor(context: Context) : super(context) {
        initGlobalView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initGlobalView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initGlobalView()
    }

    private fun initGlobalView() {
        // attachToRoot is true, so the inflated layout becomes a child of this view and the
        // lookups below search it.
        mRootView =
            LayoutInflater.from(context).inflate(R.layout.hh_main_view_component_evaluate, this, true)
        mTvEvaluateTitle = mRootView.findViewById(R.id.component_tv_evaluate_title)
        mContentContainer = mRootView.findViewById(R.id.component_container_evaluate_content)
        mDetailEntrance = mRootView.findViewById(R.id.component_tv_toDetail)
    }

    /**
     * Stores the order id, scene and travel id used by uploads, dialogs and the trip-detail
     * reload; call it before the refresh methods.
     */
    fun initGlobalData(activity: FragmentActivity?, oid: String?, scene: Int, travelId: String) {
        mActivity = activity
        mOid = oid
        mTravelId = travelId
        mScene = scene
    }

    /**
     * 刷新当前问卷评价
     * @param questionnaireList     问卷评价集合
     */
    fun refreshQuestionEvaluateView(
        isAutoRun: Boolean,
        questionnaireList: List<FeedbackQuestionnaire>,
        index: Int
    ) {
        // An index past the end leaves the current views untouched, which ends both the auto-run
        // recursion and the post-upload advance.
        if (index >= questionnaireList.size) {  // 问卷列表已经遍历完毕，退出
            return
        }
        val questionnaire = questionnaireList[index]
        mTvEvaluateTitle.text = questionnaire.questionBody
        val questionAnswerStatus = questionnaire.questionAnswerStatus
        // Each call rebuilds the answer row from scratch, so views from the previous question or
        // state are dropped first.
        if (mContentContainer.childCount > 0) {
            mContentContainer.removeAllViews()
        }
        for (questionItem in questionnaire.answerList) {
            // A null answer ends the whole method, so answers after it are not drawn for this
            // question.
            if (questionItem == null) {
                return
            }
            // Only answers whose answerIsChosen equals the question's status are drawn; with
            // status 1, only answers marked 1 appear, so an answered question shows just its
            // chosen answer.
            if (questionAnswerStatus == questionItem.answerIsChosen) {
                // 创建子问卷评价
                val questionEvaluateView = EvaluateContentView(
                    mContentContainer.context
                )
                // Width 0 with weight 1 splits the row equally; with three drawn answers each gets
                // a third of the width.
                val layoutParams =
                    LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f)
                questionEvaluateView.layoutParams = layoutParams
                questionEvaluateView.setOid(mOid)
                questionEvaluateView.bindAnswer(
                    questionAnswerStatus, questionItem.answerState,
                    questionItem.answerText, questionnaire.questionId
                )
                questionEvaluateView.setDescription(questionItem.answerText)
                // An answered question is shown disabled and has no click listener.
                if (questionAnswerStatus == 1) {
                    questionEvaluateView.isEnabled = false
                    mContentContainer.addView(questionEvaluateView)

                    // 自动循环
                    if (isAutoRun) {
                        // Auto-run moves forward past answered questions until it reaches an
                        // unanswered one or the end of the list.
                        refreshQuestionEvaluateView(true, questionnaireList, index + 1)
                    }
                } else {
                    questionEvaluateView.isEnabled = true

                    // 点击问卷题目评价
                    questionEvaluateView.setOnClickListener {
                        // Fast repeated taps are ignored, so one tap sends at most one upload.
                        if (!DoubleClickUtil.isFastDoubleClick()) {
                            val questionUploader = QuestionUploader()
                            questionUploader.uploadQuestion(
                                mOid!!,
                                questionnaire.questionId,
                                questionnaire.questionBody,
                                questionnaire.questionStage,
                                questionItem.answerState,
                                questionItem.answerText,
                                object : NetRequestCallback<BaseNetResponse> {
                                    override fun onReceiveResponse(requestId: String?, data: BaseNetResponse?) {
                                        handleUploadResult(requestId, data)
                                    }

                                    private fun handleUploadResult(requestId: String?, response: BaseNetResponse?) {
                                        // The shared model objects are changed in place, so the
                                        // redraws below see this answer as chosen and the question
                                        // as answered.
                                        questionItem.answerIsChosen = 1
                                        questionnaire.questionAnswerStatus = 1

                                        // 第一次刷新当前选中的评价选项
                                        refreshQuestionEvaluateView(false, questionnaireList, index)

                                        // 第二次刷新下一个问卷评价选项
                                        refreshQuestionEvaluateView(false, questionnaireList, index + 1)
                                    }

                                    // On failure the answer is only logged; the model and views
                                    // stay unchanged, so the option remains clickable.
                                    override fun onReceiveError(
                                        requestId: String?,
                                        response: BaseNetResponse?
                                    ) {
                                        ApiLogger.getInstance()
                                            .logError("fail to upload feedback question data")
                                    }
                                })
                        }
                    }
                    mContentContainer.addView(questionEvaluateView)
                }
            }
        }
    }

    /**
     * 刷新评价明细入口，换一评价或者评价详情
     * @param evaluateInfo 评价数据
     */
    fun refreshEvaluateDetailEntrance(evaluateInfo: EvaluateInfo) {
        // The field is kept even when the entrance is hidden, so a later click or reload still
        // sees it.
        feedbackSatisfaction = evaluateInfo.feedbackSatisfaction
        val isChangeTextEmpty = StringUtils.isEmpty(evaluateInfo.feedbackChangeText)
        // The entrance is shown only when change text is non-empty and satisfaction data exists;
        // otherwise it is hidden.
        if (!isChangeTextEmpty && feedbackSatisfaction != null) {
            mDetailEntrance.visibility = VISIBLE
            mDetailEntrance.text = evaluateInfo.feedbackChangeText
            mDetailEntrance.setOnClickListener {
                if (!DoubleClickUtil.isFastDoubleClick()) {
                    // Read at click time rather than captured, so data stored later by
                    // refreshEvaluateData is used.
                    val satisfactionFeedback = feedbackSatisfaction
                    // Without a title the click does nothing.
                    if (StringUtils.isEmpty(satisfactionFeedback?.titleEvaluate)) {
                        return@setOnClickListener
                    }

                    // isReplied 0 opens the satisfaction dialog; submitting it reloads the
                    // evaluation through refreshEvaluateData.
                    if (satisfactionFeedback != null && satisfactionFeedback.isReplied == 0) {
                        // 未评价，弹出满意度评价弹窗
                        val satisfactionDialogFragment = SatisfactionDialogFragment()
                        val arguments = Bundle()
                        arguments.putSerializable(
                            "data_feedbackSatisfaction",
                            satisfactionFeedback
                        )
                        arguments.putString(
                            "order_id",
                            mOid
                        )
                        satisfactionDialogFragment.arguments = arguments
                        satisfactionDialogFragment.setSubmitCommitListener(object :
                            SubCommitListener {
                            override fun onSubmitCommit() {
                                refreshEvaluateData()
                            }
                        })
                        // Requires a non-null activity from initGlobalData.
                        PopupDisplayer.getInstance()
                            .show(
                                mActivity!!.supportFragmentManager, satisfactionDialogFragment, 0
                            )
                    } else if (satisfactionFeedback != null && satisfactionFeedback.isReplied == 1) {
                        // 已经提交评价，跳转评价详情
                        var selectContentEvaluate: ContentEvaluate =
                            satisfactionFeedback.contentEvaluateCollection[0]
                        // Picks the first option whose isChosen equals isReplied (1 here), falling
                        // back to the first element; the collection must be non-empty because
                        // index 0 is read first.
                        for (item in satisfactionFeedback.contentEvaluateCollection) {
                            if (item.isChosen == satisfactionFeedback.isReplied) {
                                //选中的一级评价数据
                                selectContentEvaluate = item
                                break
                            }
                        }
                        showEvaluateDialog(satisfactionFeedback.isReplied, selectContentEvaluate)
                    }
                }
            }
        } else {
            mDetailEntrance.visibility = GONE
        }
    }

    /**
     * 刷新 评价标题，和评价选项  无问卷，一级评价
     * @param feedbackSatisfaction 满意度评价数据
     */
    fun refreshEvaluateView(feedbackSatisfaction: FeedbackSatisfaction) {
        // Draws the satisfaction options when there is no questionnaire, also setting the entrance
        // text, listener and visibility to match the reply state.
        mTvEvaluateTitle.text = feedbackSatisfaction.titleEvaluate
        if (mContentContainer.childCount > 0) {
            mContentContainer.removeAllViews()
        }
        for (contentEvaluation in feedbackSatisfaction.contentEvaluateCollection) {
            // Null options are skipped, unlike the questionnaire loop, which stops at a null
            // answer.
            if (contentEvaluation == null) {
                continue
            }
            // Only options whose isChosen equals isReplied are drawn; with isReplied 1 only the
            // chosen option appears.
            if (contentEvaluation.isChosen != feedbackSatisfaction.isReplied) {
                continue
            }
            // 创建一级评价
            val satisfactionContentView = EvaluateContentView(
                mContentContainer.context
            )
            val layoutParams =
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f)
            satisfactionContentView.layoutParams = layoutParams
            satisfactionContentView.setSatisfactionIcon(
                contentEvaluation.stateEvaluate,
                contentEvaluation.iconUnchoseUrl
            )
            // Not yet replied: each option shows its icon text, and a click opens the detail
            // dialog and records the tap.
            if (feedbackSatisfaction.isReplied == 0) {
                satisfactionContentView.setDescription(contentEvaluation.iconText)
                satisfactionContentView.setTextColorRes(R.color.color_333333)
                satisfactionContentView.setOnClickListener {
                    if (!DoubleClickUtil.isFastDoubleClick()) {
                        showEvaluateDialog(feedbackSatisfaction.isReplied, contentEvaluation)
                        EvaluateTracker.trackSatisfactionClick(contentEvaluation.stateEvaluate)
                    }
                }

                // 一级评价，无换一评价入口
                mDetailEntrance.visibility = GONE
            } else {
                // Already replied: the chosen option shows its explanation text, with the color
                // picked by stateEvaluate being 3 or not.
                satisfactionContentView.setDescription(contentEvaluation.explainText)
                satisfactionContentView.setTextColorRes(
                    if (contentEvaluation.stateEvaluate == 3) {
                        R.color.color_FA6528
                    } else {
                        R.color.color_FE2D21
                    }
                )
                mDetailEntrance.setText(R.string.hh_main_review_evaluate_detail)
                // Replaces any listener set by refreshEvaluateDetailEntrance, so the entrance now
                // opens the detail dialog for this option.
                mDetailEntrance.setOnClickListener {
                    if (!DoubleClickUtil.isFastDoubleClick()) {
                        showEvaluateDialog(feedbackSatisfaction.isReplied, contentEvaluation)
                        ToastHelper.getInstance().showToast(mActivity!!.resources.getString(R.string.hh_main_review_evaluate_detail))
                    }
                }
                mDetailEntrance.visibility = VISIBLE
            }
            mContentContainer.addView(satisfactionContentView)
        }
    }

    // 弹出评价详情弹窗，关闭后重新请求评价数据
    private fun showEvaluateDialog(isEvaluate: Int, content: ContentEvaluate) {
        // Passes the reply state, the option and the order id to the dialog by key.
        val fragmentArguments = Bundle()
        fragmentArguments.putInt(
            "is_evaluated",
            isEvaluate
        )
        fragmentArguments.putSerializable(
            "data_evaluate",
            content
        )
        fragmentArguments.putString("order_id", mOid)
        val dialogFragment = ContentDialogFragment()
        dialogFragment.arguments = fragmentArguments
        // Whenever the dialog closes, the evaluation is reloaded, so a submitted choice is redrawn
        // from server data.
        dialogFragment.setOnDismissListener { refreshEvaluateData() }
        PopupDisplayer.getInstance()
            .show(mActivity!!.supportFragmentManager, dialogFragment, 0)
    }

    //请求评价接口刷新评价
    fun refreshEvaluateData() {
        // Without an order id no request is made and no loading dialog is shown.
        if (StringUtils.isEmpty(mOid)) {
            return
        }
        DialogManager.getInstance().showLoadingDialog(mActivity)
        // The scene gives two flags: scene 1 sends false, false; scene 3 sends true, true; any
        // other scene sends true, false.
        TripEndRequester().requestTripDetail(
            mOid!!, mTravelId,
            mScene != 1,
            mScene == 3,
            object : NetRequestCallback<NTripDetailResponse> {
                override fun onReceiveResponse(requestId: String?, data: NTripDetailResponse?) {
                    handleTripDetailResult(requestId, data)
                }

                // The loading dialog is dismissed on both success and error, so it never stays
                // open after a reply.
                override fun onReceiveError(requestId: String?, response: BaseNetResponse) {
                    DialogManager.getInstance().dismissLoadingDialog()
                }

                private fun handleTripDetailResult(requestId: String?, response: NTripDetailResponse?) {
                    DialogManager.getInstance().dismissLoadingDialog()
                    // A null response, data or evaluateInfo leaves the views as they are.
                    response?.data?.let {
                        it.evaluateInfo?.let { evaluateInfo ->
                            if (evaluateInfo.feedbackQuestionnaireList != null
                                && !evaluateInfo.feedbackQuestionnaireList.isEmpty()) {
                                feedbackSatisfaction = evaluateInfo.feedbackSatisfaction
                            } else {
                                refreshEvaluateView(evaluateInfo.feedbackSatisfaction)
                            }
                        }
                    }
                }
            }
        )
    }
}

package com.peltelin.driver.order_serving.tripend.component.evaluate.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.tripend.component.evaluate.interfaces.SubCommitListener
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.FeedbackSatisfaction
import com.peltelin.driver.order_serving.tripend.component.evaluate.request.QuestionUploader

/**
 * The satisfaction question (argument data_feedbackSatisfaction) of an order (order_id): a tap on
 * an option submits it; once the server takes it, the listener is told and the dialog closes.
 */
class SatisfactionDialogFragment : DialogFragment() {

    private var submitCommitListener: SubCommitListener? = null

    fun setSubmitCommitListener(listener: SubCommitListener?) {
        submitCommitListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.hh_main_dialog_satisfaction, container, false)
        val satisfaction = requireArguments().getSerializable("data_feedbackSatisfaction") as FeedbackSatisfaction
        val oid = requireArguments().getString("order_id")
        root.findViewById<TextView>(R.id.satisfaction_title).text = satisfaction.titleEvaluate
        val options: LinearLayout = root.findViewById(R.id.satisfaction_options)
        for (option in satisfaction.contentEvaluateCollection) {
            val optionView = EvaluateContentView(requireContext())
            optionView.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f)
            optionView.setSatisfactionIcon(option.stateEvaluate, option.iconUnchoseUrl)
            optionView.setDescription(option.iconText)
            optionView.setOnClickListener {
                QuestionUploader().submitSatisfaction(oid, option.stateEvaluate) {
                    submitCommitListener?.onSubmitCommit()
                    dismissAllowingStateLoss()
                }
            }
            options.addView(optionView)
        }
        return root
    }
}

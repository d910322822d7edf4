package com.peltelin.driver.order_serving.tripend.component.evaluate.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.ContentEvaluate
import com.peltelin.driver.order_serving.tripend.component.evaluate.request.QuestionUploader

/**
 * A satisfaction option (argument data_evaluate) of an order (order_id). Not yet evaluated
 * (is_evaluated 0): its label and a submit, which closes the dialog once the server takes it;
 * evaluated (1): the text that explains it and a close. The dismiss listener hears any close.
 */
class ContentDialogFragment : DialogFragment() {

    private var onDismissListener: (() -> Unit)? = null

    fun setOnDismissListener(listener: () -> Unit) {
        onDismissListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.hh_main_dialog_content, container, false)
        val args = requireArguments()
        val content = args.getSerializable("data_evaluate") as ContentEvaluate
        val text: TextView = root.findViewById(R.id.content_dialog_text)
        val button: Button = root.findViewById(R.id.content_dialog_button)
        if (args.getInt("is_evaluated") == 0) {
            text.text = content.iconText
            button.setText(R.string.hh_main_evaluate_submit)
            button.setOnClickListener {
                QuestionUploader().submitSatisfaction(args.getString("order_id"), content.stateEvaluate) {
                    dismissAllowingStateLoss()
                }
            }
        } else {
            text.text = content.explainText
            button.setText(R.string.hh_main_evaluate_close)
            button.setOnClickListener { dismissAllowingStateLoss() }
        }
        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }
}

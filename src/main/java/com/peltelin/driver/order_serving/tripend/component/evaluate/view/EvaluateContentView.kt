package com.peltelin.driver.order_serving.tripend.component.evaluate.view

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.tools.imageloader.ImageLoader
import com.peltelin.driver.R

/**
 * An option of the evaluation: its icon over its text. It keeps the order, question and state it
 * stands for; a chosen answer shows selected.
 */
class EvaluateContentView(context: Context) : LinearLayout(context) {

    private val icon: ImageView
    private val description: TextView

    var orderId: String? = null
        private set
    var questionId: String? = null
        private set
    var state: Int = 0
        private set

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.hh_main_view_evaluate_content, this, true)
        icon = findViewById(R.id.evaluate_content_icon)
        description = findViewById(R.id.evaluate_content_text)
    }

    fun setOid(oid: String?) {
        orderId = oid
    }

    /** A questionnaire answer: chosen (status 1) or not, its state and text, its question. */
    fun bindAnswer(status: Int, answerState: Int, answerText: String?, questionId: String?) {
        state = answerState
        this.questionId = questionId
        description.text = answerText
        isSelected = status == 1
    }

    fun setDescription(text: String?) {
        description.text = text
    }

    /** A satisfaction option's icon, from its URL (none without one). */
    fun setSatisfactionIcon(stateEvaluate: Int, url: String?) {
        state = stateEvaluate
        if (url.isNullOrEmpty()) {
            icon.visibility = View.GONE
        } else {
            icon.visibility = View.VISIBLE
            ImageLoader.load(context, icon, url)
        }
    }

    fun setTextColorRes(colorRes: Int) {
        description.setTextColor(context.getColor(colorRes))
    }
}

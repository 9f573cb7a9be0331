/*
 * Shows one AI answer's question and text in two TextViews. handleIntent stores the "answerId" and
 * "answerText" extras, and initData puts answerText in the subtitle. With an id present, initData
 * then fires ActionClickListener code 0 on the root. Each value posted to model.aiAnswerDetails
 * replaces both texts. handleError offers a retry only when there is no answerText to fall back
 * on.
 */
package com.example.pklibrary.activity

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.TwoTextBinding
import app.listeners.ActionClickListener
import app.listeners.ListObserver
import app.viewmodel.RadarChartViewModel
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.bean.AiAnswerDetailsBean
import com.example.pklibrary.bean.BaseErrorBean

/**
 * One AI answer: the question and the whole answer of the extra "answerId". The answer handed in
 * ("answerText") shows while the details load.
 */
class AiAnswerDetailsActivity : BaseActivity<TwoTextBinding, RadarChartViewModel>() {

    companion object {
        @JvmField
        val companion = this
    }

    var answerId: String? = null
    private var answerText: String? = null

    override fun getViewModelClass() = RadarChartViewModel::class.java

    /**
     * Checks each required TextView in turn, and id always holds the last one looked up. So if the
     * title is found but the answer is not, the exception names aiad_answer.
     */
    override fun createViewBinding(): TwoTextBinding {
        val view = layoutInflater.inflate(R.layout.activity_ai_answer_details, null, false)
        var id = R.id.aiad_title
        val title = ViewBindings.findChildViewById<TextView>(view, id)
        if (title != null) {
            id = R.id.aiad_answer
            val answer = ViewBindings.findChildViewById<TextView>(view, id)
            if (answer != null) return TwoTextBinding(view as LinearLayout, title, answer)
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        answerId = intent.getStringExtra("answerId")
        answerText = intent.getStringExtra("answerText")
    }

    override fun initData() {
        setTitleText("知道")
        binding!!.subtitleText.text = answerText
        // A null or empty answerId leaves only the status message. Otherwise the same
        // ActionClickListener code 0 that handleError uses for retry is fired directly on the root
        // view.
        if (answerId.isNullOrEmpty()) showStatus("数据错误，请稍候重新进入")
        else ActionClickListener(this, 0).onClick(binding!!.root)
    }

    override fun initModel() {
        // Each posted value clears the loading state first, even a null one. A null value keeps
        // the passed-in answerText on screen.
        model.aiAnswerDetails.observe(this, ListObserver({ details: Any? ->
            resetLoadingState()
            (details as AiAnswerDetailsBean?)?.let {
                binding?.titleText?.text = it.name
                binding?.subtitleText?.text = it.answer
            }
        }, 0))
    }

    override fun handleError(error: BaseErrorBean) {
        super.handleError(error)
        // With answerText present, a failure shows no status, so the user keeps reading the
        // passed-in answer.
        if (answerText.isNullOrEmpty()) showStatus("加载失败，点击重试", ActionClickListener(this, 0))
    }
}

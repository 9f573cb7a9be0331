/*
 * Loads the questions of one handout and shows an empty status when there are none. handleIntent
 * stores the handout ID from the intent, and initData reads it. A missing or empty ID skips the
 * request and shows "暂无习题" right away. Otherwise a list request is sent and a loading state shown.
 * The questions observer clears loading, and handleError swaps in the empty status after the base
 * handling.
 */
package com.example.pklibrary.activity

import android.content.Intent
import network.ApiRequest
import app.binding.ThreeTextBinding
import app.listeners.ClickListenerF
import app.listeners.NavClickListener2
import app.listeners.OperationClickListener
import app.viewmodel.QuestionListViewModel
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.bean.BaseErrorBean
import com.example.pklibrary.bean.QuestionDataBean
import helper.JoinUtil

class SelectQuestionActivity : BaseActivity<ThreeTextBinding, QuestionListViewModel>() {

    /** 讲义ID，用于加载该讲义下的题目。 */
    private var handoutId: String? = null

    override fun createViewBinding(): ThreeTextBinding =
        ThreeTextBinding.inflate(layoutInflater)

    override fun initData() {
        // 加载题目
        handoutId?.let {
            // A null or empty ID falls through to the empty status below, without any request.
            if (it.isEmpty().not()) {
                showLoading()
                val builder = ApiRequest.Builder()
                builder.url("api/doufa/pkStatistics/userToken")
                model.repository.requestList(
                    "",
                    JoinUtil.buildRequest("{\"jyId\":\"", it, "\"}", builder, "data"),
                    QuestionDataBean::class.java
                )
                // Returning here keeps the empty status from covering the loading view while the
                // request runs.
                return
            }
        }
        showStatusSimple("暂无习题")
    }

    override fun handleError(bean: BaseErrorBean) {
        super.handleError(bean)
        // The base error handling runs first, then the empty status replaces whatever it showed.
        showStatus("暂无习题", null)
    }

    override fun getViewModelClass(): Class<QuestionListViewModel> =
        QuestionListViewModel::class.java

    override fun initModel() {
        model.questions.observe(this) {
            // Loading is reset for every result. A null or empty list shows the empty status, and
            // a non-empty one changes nothing further here.
            resetLoadingState()
            if (it.isNullOrEmpty()) showStatusSimple("暂无习题")
        }
    }

    override fun initListener() {
        binding!!.secondText.setOnClickListener(ClickListenerF(this, 4))
        binding!!.thirdText.setOnClickListener(
            NavClickListener2(this, 5)
        )
        binding!!.firstText.setOnClickListener(
            OperationClickListener(
                this,
                3
            )
        )
    }

    override fun handleIntent(intent: Intent) {
        // initData reads this value, so the intent must be handled before initData runs. A missing
        // extra leaves it null.
        handoutId = intent.getStringExtra("ID_HANDOUT")
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

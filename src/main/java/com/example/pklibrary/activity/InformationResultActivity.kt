/*
 * Shows a study report for a finished learning step and, while it is shown, sends the results to
 * ReportViewModel2. handleIntent must run before initData, because initData reads the type, pass,
 * time, progress and report values that handleIntent stores from the intent extras. initData fills
 * the text views and marks currentLearn as passed. It sends a learn record and an unlock request
 * when PkApplication.isVip() is false, then submits the answered questions.
 */
package com.example.pklibrary.activity

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.InformationResultBinding
import app.util.JsonUtil
import app.viewmodel.ReportViewModel2
import com.example.pklibrary.PkApplication
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.bean.AnswerReportRequestBean
import com.example.pklibrary.bean.BaseErrorBean
import com.example.pklibrary.bean.HomeBean
import com.example.pklibrary.bean.QtListBean
import com.example.pklibrary.bean.QuestionAnswerReportBean
import com.example.pklibrary.bean.SubmitQuestionBean

/**
 * 页面:其他学习结果页面
 * 功能:展示其他学习的结果
 */
class InformationResultActivity : BaseActivity<ViewBinding, ReportViewModel2>() {

    /**
     * Set from the "type" extra; the value "1" hides the progress line and forces pass to true in
     * initData.
     */
    var type: String? = null
    /**
     * Read from the "reportBean" extra; its qtList supplies the questions that are submitted, and
     * its currentLearn is copied into currentLearn.
     */
    @JvmField var reportBean: QuestionAnswerReportBean? = null
    /**
     * Taken from reportBean, so it is null whenever reportBean is; initData dereferences it with
     * !!, so opening this page requires a report that carries it.
     */
    @JvmField var currentLearn: HomeBean.CurrentLearn? = null
    var useTime: String? = null
    var progress: String? = null
    /**
     * Read with a false default, so a missing extra gives false rather than null; only true
     * selects the congratulation title.
     */
    var pass: Boolean? = null

    /**
     * 1. 页面初始化
     */
    override fun initData() {
        //1.1 设置标题
        setTitleText("学习报告")
        (binding!! as InformationResultBinding).apply {
            airUseTime.text = "用时:$useTime"
            // For type "1" the step counts as passed whatever the pass extra says, and the
            // progress count is hidden.
            if ("1" == type) {
                pass = true
                airProgress.visibility = View.GONE
            } else {
                airProgress.text = "学习掌握数:$progress"
            }

            airTitle.text = if (true == pass) "太棒了恭喜您学习完成" else "您还未掌握本知识点~"

            // Set before the request is built, so both passed-derived arguments of
            // AnswerReportRequestBean carry "1".
            currentLearn!!.passed = "1"

            // zhishiId and passed are each given twice, so two fields of the request hold the same
            // value; a null token is replaced before sending.
            val answerReportRequestBean = AnswerReportRequestBean(
                currentLearn?.lawId,
                "2",
                currentLearn!!.zhishiId,
                currentLearn!!.zhishiId,
                currentLearn!!.levelId,
                currentLearn!!.passed,
                currentLearn!!.passed,
                if (PkApplication.isVip()) "2" else "1",
                PkApplication.token ?: ""
            )

            // As on the answer report, free mode records no learning and unlocks nothing, so the
            // request's mode flag is then always "1".
            if (!PkApplication.isVip()) {
                (model as ReportViewModel2).saveLearnRecord(
                    JsonUtil.toJson(
                        JsonUtil.moshi.adapter(
                            AnswerReportRequestBean::class.java
                        ), answerReportRequestBean
                    )
                )

                (model as ReportViewModel2).submitUnlock(
                    currentLearn!!.levelId, JsonUtil.toJson(
                        JsonUtil.moshi.adapter(
                            AnswerReportRequestBean::class.java
                        ), answerReportRequestBean
                    )
                )
            }
            // Questions are submitted only when currentLearn is set; inside this block it means
            // currentLearn, while the forEach below rebinds it to each question.
            currentLearn?.let {
                val qtList = arrayListOf<QtListBean>()
                val data = reportBean?.qtList
                data?.forEach {
                    // Joins the user's answers with commas and no trailing separator, e.g. answers
                    // A and C become "A,C"; an empty answer list gives an empty string.
                    val build = StringBuilder("")
                    it.userAnswer.forEach { str ->

                        if (build.isNotEmpty()) {
                            build.append(",")
                        }
                        build.append(str)
                    }
                    // isRight maps to "1" only when it is true, so false and null both become "0".
                    qtList.add(
                        QtListBean(
                            it.ztType,
                            it.id,
                            it.xzms,
                            build.toString(),
                            if (true == it.isRight) "1" else "0"
                        )
                    )
                }
                // Nothing is sent when reportBean or its qtList is null or empty.
                if (qtList.isNotEmpty()) {
                    val submitQuestionBean =
                        SubmitQuestionBean(it.lawId, it.zhishiId, qtList)
                    (model as ReportViewModel2).submitError(submitQuestionBean)
                }
            }
        }
    }


    /**
     * Every exit sets a result code before finish(): 1001 for the toolbar back button, 1002 for
     * airAgain and 1003 for airReStart, so the caller can choose the next step from the code
     * alone.
     */
    override fun initListener() {
        toolbarBinding?.backButton?.setOnClickListener {
            setResult(1001)
            finish()
        }
        (binding!! as InformationResultBinding).apply {
            airAgain.setOnClickListener {
                setResult(1002)
                finish()
            }
            airReStart.setOnClickListener {
                setResult(1003)
                finish()
            }
        }

    }

    /**
     *2.设置跳转过程传递过来的数据
     */
    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        type = intent.getStringExtra("type")
        // A missing extra yields null through the nullable cast; an extra of another type would
        // throw ClassCastException.
        reportBean = intent.getSerializableExtra("reportBean") as QuestionAnswerReportBean?
        currentLearn = reportBean?.currentLearn
        useTime = intent.getStringExtra("useTime")
        progress = intent.getStringExtra("progress")
        pass = intent.getBooleanExtra("pass", false)
    }

    override fun initView() {

    }

    /**
     * 3.捕获返回键及1002、1003按键,设置结果后关闭页面
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?) = when (keyCode) {
        KeyEvent.KEYCODE_BACK -> {
            setResult(1001)
            finish()
            true
        }

        // Key codes 1002 and 1003 are passed through as result codes, matching the two buttons;
        // any other key gets the default handling.
        1002, 1003 -> {
            setResult(keyCode)
            finish()
            true
        }

        else -> {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun createViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_information_result, null, false)
        // id always holds the view being looked up, so a failed lookup makes the exception name
        // that view; e.g. a missing air_title leaves id at R.id.air_title.
        var id = R.id.air_again
        val airAgain = ViewBindings.findChildViewById<TextView>(view, id)
        if (airAgain != null) {
            id = R.id.air_progress
            val airProgress = ViewBindings.findChildViewById<TextView>(view, id)
            if (airProgress != null) {
                id = R.id.air_re_start
                val airReStart = ViewBindings.findChildViewById<TextView>(view, id)
                if (airReStart != null) {
                    id = R.id.air_title
                    val airTitle = ViewBindings.findChildViewById<TextView>(view, id)
                    if (airTitle != null) {
                        id = R.id.air_use_time
                        val airUseTime = ViewBindings.findChildViewById<TextView>(view, id)
                        if (airUseTime != null) {
                            // The root view is cast to LinearLayout, so the layout's root must be
                            // one.
                            return InformationResultBinding(
                                view as LinearLayout,
                                airAgain,
                                airProgress,
                                airReStart,
                                airTitle,
                                airUseTime
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // Reached only when one of the five required views is missing.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun getViewModelClass(): Class<ReportViewModel2> {
        return ReportViewModel2::class.java
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    // 本页面不处理错误
    override fun handleError(bean: BaseErrorBean) {
    }

}

/*
 * Shows the result of an answered question set and records it. The report arrives as a serialized
 * intent extra. If it has no `reportId`, its own question list is used at once. Otherwise the list
 * is fetched through `ReportViewModel2` and delivered to the `reportLive` observer. Both paths
 * split each stored answer string into `userAnswer` and then call `bindReportViews`. That method
 * groups questions into up to four grid sections by `xzms`, counts right, wrong and unanswered
 * questions, and decides whether the user passed. It then sends the learn record, the unlock
 * request for non-VIP users and the per-question answers to the view model. Click handlers reopen
 * questions in `ObjectQuestionActivity` in analysis mode.
 */
package com.example.pklibrary.activity

import app.pk.ui.QuestionCardAdapter
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.example.pklibrary.PkApplication
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.bean.AnswerReportRequestBean
import com.example.pklibrary.bean.BaseErrorBean
import com.example.pklibrary.bean.QtListBean
import com.example.pklibrary.bean.QuestionAnswerReportBean
import com.example.pklibrary.bean.QuestionDataBean
import com.example.pklibrary.bean.SubmitQuestionBean
import com.squareup.moshi.Types
import app.binding.AnswerReportBinding
import app.callback.Callback
import app.listeners.ActionClickListener2
import app.util.JsonUtil
import util.SnackbarUtil
import app.util.UserStore
import app.viewmodel.ReportViewModel2

class AnswerReportActivity : BaseActivity<AnswerReportBinding, ReportViewModel2>() {

    /**
     * `report` is filled by `initIntent` and read directly by the dialog listeners. `passed` is
     * computed on each `bindReportViews` run.
     */
    @JvmField var report: QuestionAnswerReportBean? = null
    @JvmField var passed = false

    /**
     * Each adapter is created only when the first question of its type appears. Its section is
     * inserted so the order on screen stays single, multiple, uncertain, judge.
     */
    var singleChoiceAdapter: QuestionCardAdapter? = null
    var multiChoiceAdapter: QuestionCardAdapter? = null
    var uncertainAdapter: QuestionCardAdapter? = null
    var judgeAdapter: QuestionCardAdapter? = null

    // 创建监听
    val questionLoadedListener = object : Callback<QuestionDataBean> {
        // A tapped card opens analysis for just that one question. A null item would throw here.
        override fun onItemClick(data: QuestionDataBean?) {
            openAnalysis(listOf(data!!))
        }
    }

    /**
     * The `run` block exits early at the first missing view. `id` still holds that view's ID, so
     * the exception below names it. For example, a layout without `maoar_tip_2` leaves `id` at
     * `R.id.maoar_tip_2`. Views not passed to `AnswerReportBinding` are checked only for presence.
     */
    override fun createViewBinding(): AnswerReportBinding {
        val view = layoutInflater.inflate(R.layout.activity_answer_report, null, false)
        // 逐个查找布局中必需的子视图，缺失时抛出异常
        var id = R.id.aar_report_parent
        run {
            val aarReportParent = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.aar_report_test_parent
            val aarReportTestParent = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.aoar_question_card
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.aoar_question_pre
            ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.maoar_btn_parent
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.maoar_lines_1
            ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.maoar_lines_2
            ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.maoar_lines_3
            ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.maoar_lines_4
            ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.maoar_lines_5
            ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.maoar_lines_6
            ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.maoar_root
            ViewBindings.findChildViewById<NestedScrollView>(view, id) ?: return@run
            id = R.id.maoar_tip_1
            ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.maoar_tip_2
            ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.maoar_tip_3
            ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.maoar_tip_txt_1
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.maoar_tip_txt_2
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.maoar_tip_txt_3
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.report_analyze_all
            val reportAnalyzeAll = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.report_analyze_error
            val reportAnalyzeError = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.report_next
            val reportNext = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.report_point_name
            val reportPointName = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.report_question_parent
            val reportQuestionParent = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.report_round_1_text
            val reportRound1Text = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.report_round_2_text
            val reportRound2Text = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.report_round_3_text
            val reportRound3Text = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.report_round_layout
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.report_score_total
            val reportScoreTotal = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.report_submit_time
            val reportSubmitTime = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.report_submit_time_tip1
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.report_submit_use_time
            val reportSubmitUseTime = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_use_round_tip1
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_use_round_tip2
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_use_round_tip3
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            return AnswerReportBinding(
                view as LinearLayout, aarReportParent, aarReportTestParent, reportAnalyzeAll,
                reportAnalyzeError, reportNext, reportPointName, reportQuestionParent,
                reportRound1Text, reportRound2Text, reportRound3Text, reportScoreTotal,
                reportSubmitTime, reportSubmitUseTime
            )
        }
        // This line is reached only when some lookup above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<ReportViewModel2> = ReportViewModel2::class.java

    /**
     * The error-analysis button uses `model.questionList`, which `bindReportViews` fills with the
     * wrongly answered questions. The full-analysis button uses every question in the report.
     */
    override fun initClick() {
        binding!!.reportAnalyzeError.setOnClickListener {
            // 错题分析
            openAnalysis(model.questionList)
        }
        binding!!.reportAnalyzeAll.setOnClickListener {
            openAnalysis(report!!.qtList!!)
        }
        binding!!.reportNext.setOnClickListener(ActionClickListener2(this, 0))
    }

    override fun initListener() {
        // The buttons' listeners; this screen also overrides initListener, so it calls them itself.
        initClick()
        // A true value marks the current point as passed and resends the learn record and unlock
        // request with that flag, then moves on. False means the forced-unlock allowance is used
        // up. Any other value, such as null, reports that unlocking failed.
        model.lockFlagLive.observe(this) {
            when (it) {
                true -> {
                    report!!.currentLearn!!.let { b ->
                        b.passed = "1"

                        // Same argument layout as the request built in `bindReportViews`:
                        // `zhishiId` and `passed` each go in twice, and the membership flag is "2"
                        // for VIP and "1" otherwise.
                        val data = AnswerReportRequestBean(b.lawId, report!!.type!!, b.zhishiId,
                            b.zhishiId, b.levelId, b.passed, b.passed,
                            when (PkApplication.isVip) {
                                true -> "2"
                                false -> "1"
                            }, PkApplication.extraId ?: ""
                        )
                        val json = JsonUtil.toJson(JsonUtil.moshi.adapter(AnswerReportRequestBean::class.java), data)

                        model.saveLearnRecord(json)
                        model.submitUnlock(b.levelId, json)
                        navigateNext()
                    }
                }

                false -> showToast("强制解锁次数已用完，无法解锁下一知识点~")

                else -> showToast("解锁失败")
            }
        }

        // The remote report replaces `report.qtList`. An empty or null list shows a status message
        // that closes the screen.
        model.reportLive.observe(this) {
            hideLoading()
            if (it.isNullOrEmpty()) {
                showStatus("获取报告失败，请稍候重试。") {
                    finish()
                }
            } else {
                // A comma-separated answer becomes separate entries with trailing empties dropped,
                // so "A,B," adds "A" and "B". A middle empty piece, as in "A,,B", is kept.
                it.forEach { question ->
                    question.xzAnswer.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().forEach { answer ->
                        question.userAnswer.add(answer)
                    }
                }
                this.report!!.qtList = it
                bindReportViews()
            }
        }
    }

    override fun initData() {
        // The title falls back to a generic label when there is no knowledge point name, including
        // when `report` itself is null.
        setTitleText(report?.currentLearn?.zhishiName ?: "答题报告")
        // 报告为空
        if (this.report == null) {
            showStatus("数据异常")
            return
        }

        // 首次直接获取答案
        if (report!!.reportId.isNullOrEmpty()) {
            // 报告题目为空
            if (report?.qtList.isNullOrEmpty()) {
                showStatus("暂无题目信息。")
            } else {
                // 遍历获取答案
                report?.qtList?.let {
                    it.forEach { question ->
                        question.xzAnswer.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().forEach { answer ->
                            question.userAnswer.add(answer)
                        }
                    }
                }
                bindReportViews()
            }
        }
        // 异步获取报告内容
        else {
            showLoading()
            model.loadReport(report!!.reportId!!)
        }
    }

    /**
     * The section view is inflated against the parent for its layout params but not attached. The
     * caller adds it at a computed index. Cards sit in a six-column grid with nested scrolling
     * disabled, so the outer scroll view handles scrolling. Each card gets a bottom gap of the
     * `ten` dimension.
     */
    fun createCardSection(adapter: QuestionCardAdapter, title: String): View =
        layoutInflater.inflate(R.layout.item_question_card_recycler, binding!!.reportQuestionParent, false).apply {
            findViewById<TextView>(R.id.title).text = title
            findViewById<RecyclerView>(R.id.card_parent).apply {
                isNestedScrollingEnabled = false
                layoutManager = GridLayoutManager(this@AnswerReportActivity, 6)
                this.adapter = adapter
                addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        outRect.bottom = this@AnswerReportActivity.resources.getDimension(R.dimen.ten).toInt()
                    }
                })
            }
        }

    /**
     * Callers reach this method only with a non-empty `qtList`, which keeps the percentage
     * division below from dividing by zero.
     */
    fun bindReportViews() {
        val learn = report!!.currentLearn!!
        // Redoing practice is offered only for a freshly finished type "3" session. It opens a new
        // question screen, returns result 1001 and closes this one.
        if (report!!.type == "3" && report?.reportId.isNullOrEmpty()) {
            // 设置重新练习功能点击事件
            setRightTextBlue("重新练习") {
                navigateTo(ObjectQuestionActivity::class.java,
                    ObjectQuestionActivity.fromLearn(report!!.currentLearn!!, report!!.type!!))
                setResult(1001)
                finish()
            }
        }
        binding!!.reportPointName.text = learn.zhishiName
        // 下一知识点文字设置为法目录
        if (report?.currentLearn?.nextZhishiId.isNullOrEmpty()) {
            binding!!.reportNext.text = "法目录"
        }
        // A freshly submitted report shows the next button and gives the full-analysis button a
        // grey style.
        if (report?.reportId.isNullOrEmpty()) {
            binding!!.reportNext.visibility = View.VISIBLE
            binding!!.reportAnalyzeAll.setBackgroundResource(R.drawable.bg_f5f5f5_radio_20)
            binding!!.reportAnalyzeAll.setTextColor(Color.parseColor("#666666"))
        }
        binding!!.reportSubmitTime.text = " 提交时间：" + report!!.createDate
        binding!!.reportSubmitUseTime.text = if (report!!.answerTime.isNullOrEmpty()) "" else "用时：" + report!!.answerTime

        // `serialNumber` is the question's position in the whole report, not within its section.
        report?.qtList!!.forEachIndexed { index, b ->
            b.serialNumber = index

            val c = (when (b.xzms) {
                "1" -> {
                    if (singleChoiceAdapter == null) {
                        singleChoiceAdapter = QuestionCardAdapter()
                        binding!!.reportQuestionParent.addView(createCardSection(singleChoiceAdapter!!, "单选题"), 0)
                    }
                    singleChoiceAdapter
                }
                "2" -> {
                    if (multiChoiceAdapter == null) {
                        multiChoiceAdapter = QuestionCardAdapter()
                        // The insert index counts the sections of earlier types that already
                        // exist. Arrival order does not change section order. If a judge question
                        // comes first it goes to 0. A later single-choice section also goes to 0
                        // and pushes it down, and a multiple-choice section then goes to 1.
                        val i = if (singleChoiceAdapter == null) 0 else 1
                        binding!!.reportQuestionParent.addView(createCardSection(multiChoiceAdapter!!, "多选题"), i)
                    }
                    multiChoiceAdapter
                }
                "3" -> {
                    if (uncertainAdapter == null) {
                        uncertainAdapter = QuestionCardAdapter()

                        var i = if (singleChoiceAdapter == null) 0 else 1

                        i += if (multiChoiceAdapter == null) 0 else 1

                        binding!!.reportQuestionParent.addView(createCardSection(uncertainAdapter!!, "不定项选择题"), i)
                    }
                    uncertainAdapter
                }
                "4" -> {
                    if (judgeAdapter == null) {
                        judgeAdapter = QuestionCardAdapter()

                        var i = if (singleChoiceAdapter == null) 0 else 1
                        i += if (multiChoiceAdapter == null) 0 else 1
                        i += if (uncertainAdapter == null) 0 else 1

                        binding!!.reportQuestionParent.addView(createCardSection(judgeAdapter!!, "判断题"), i)
                    }
                    judgeAdapter
                }
                else -> {
                    null
                }
            })

            // An unknown `xzms` gives no card, but the question is still counted below.
            if (c == null) {
                Exception("The question type is error, Please contact customer service.").printStackTrace()
                showToast("The question type is error, Please contact customer service.")
            }

            // Only wrong answers go into `model.questionList`. A null `isRight` counts as
            // unanswered.
            when (b.isRight) {
                true -> report!!.rightNum += 1

                false -> {
                    report!!.errorNum += 1
                    model.questionList.add(b)
                }

                null -> report!!.noAnswerNum += 1
            }

            // Each insert is announced separately so the grid adds cards one by one.
            c?.also { cc ->
                cc.questions.add(b)
                cc.notifyItemInserted(cc.questions.size - 1)
            }
        }

        singleChoiceAdapter?.listener = questionLoadedListener
        multiChoiceAdapter?.listener = questionLoadedListener
        uncertainAdapter?.listener = questionLoadedListener
        judgeAdapter?.listener = questionLoadedListener

        // 正确率
        binding!!.reportScoreTotal.text = (report!!.rightNum * 100 / report!!.qtList!!.size).toString()
        binding!!.reportRound1Text.text = "" + report!!.rightNum
        binding!!.reportRound2Text.text = "" + report!!.errorNum
        binding!!.reportRound3Text.text = "" + report!!.noAnswerNum
        // VIP users keep rate 100, so passing needs every question right. Others use `tgZql` from
        // the stored user info, defaulting to 100.
        var rate = 100F
        // 获取用户正确率要求
        if (!PkApplication.isVip) {
            rate = (UserStore.getUserInfo(this@AnswerReportActivity)?.tgZql ?: "100").toFloat()
        }
        // For example, a rate of 60 with 9 questions needs at least 5.4, so 6 right answers pass.
        passed = (report!!.rightNum.toFloat()) >= ((rate / 100) * report!!.qtList!!.size)
        // 修改按钮文字
        if (report!!.type == "2" || report!!.type == "1") {
            if (!passed) {
                binding!!.reportNext.text = "开始学习"
            }
        }
        if (passed) {
            if (report!!.type != "2") {
                if (report?.reportId.isNullOrEmpty()) {
                    SnackbarUtil.show(binding!!.root, "恭喜您通过测试,进入下一节学习吧~", true)
                }
            }
        } else {
            if (report!!.type != "2") {
                // 显示考试未通过
                if (report?.reportId.isNullOrEmpty()) {
                    SnackbarUtil.show(binding!!.root, "很遗憾您未能通过测试，请学习本知识点~", false)
                }
            }
        }


        // `r` is "1" when passed, or always for type "2". It chooses the type "1" result text and
        // the `passed` flag sent below.
        val r = if (!passed) {
            if (report!!.type != "2") "0" else "1"
        } else {
            "1"
        }
        //是否为考试
        if (report!!.type == "1") {
            binding!!.aarReportParent.visibility = View.GONE
            binding!!.aarReportTestParent.visibility = View.VISIBLE
            binding!!.aarReportTestParent.text = if (("1" == r)) "测试完成\n恭喜您成功通关，进入下一节学习吧~" else "测试完成\n可惜您通关失败，请继续努力练习吧~"
        } else {
            binding!!.aarReportParent.visibility = View.VISIBLE
            binding!!.aarReportTestParent.visibility = View.GONE
        }


        // This gives the same value as `r`, and it writes into `currentLearn`, which
        // `navigateNext` and `openAnalysis` later pass on.
        learn.passed = if ((report!!.type == "2")) "1" else if (("1" == r)) "1" else "0"

        val bean = AnswerReportRequestBean(
            learn.lawId,
            report!!.type!!,
            learn.zhishiId,
            learn.zhishiId,
            learn.levelId,
            learn.passed,
            learn.passed,
            if (PkApplication.isVip) "2" else "1",
            PkApplication.extraId ?: ""
        )
        // The learn record is always saved. The unlock request is sent only for non-VIP users.
        val json = JsonUtil.toJson(JsonUtil.moshi.adapter(AnswerReportRequestBean::class.java), bean)

        // 保存学习记录
        model.saveLearnRecord(json)

        // 解锁知识点
        if (!PkApplication.isVip) {
            model.submitUnlock(learn.levelId, json)
        }

        // 提交答题记录
        val qtList = ArrayList<QtListBean>()
        if (this.report?.qtList != null) {
            this.report!!.qtList!!.forEachIndexed { _, la ->
                val b = StringBuilder("")
                val a = la.xzAnswer
                for (j in 0 until a.length) {
                    val c = a[j]
                    if (c == ',') continue
                    if (b.isNotEmpty()) {
                        b.append(",")
                    }
                    b.append(c)
                }
                // `isRight` maps to "1", "0", or an empty string for unanswered questions.
                val isRightString = if (la.isRight == true) "1" else if (la.isRight == false) "0" else ""
                qtList.add(QtListBean(la.ztType, la.id, la.xzms, b.toString(), isRightString))
            }
        }
        if (qtList.isNotEmpty()) {
            val ba = SubmitQuestionBean(learn.lawId, learn.zhishiId, qtList)

            model.submitError(ba)
        }
    }

    override fun initIntent(intent: Intent) {
        // The extra key matches the one written by `createArgs`. A missing extra leaves `report`
        // null, which `initData` reports as a data error.
        report = intent.getSerializableExtra("reportBean") as QuestionAnswerReportBean?
    }

    fun navigateNext() {
        // Without a next knowledge point the user goes back to the law catalogue. Otherwise
        // `currentLearn` is changed in place to the next point and handed to the study screen.
        if (report?.currentLearn?.nextZhishiId.isNullOrEmpty()) {
            // 返回法目录
            navigateTo(KnowledgeLawActivity::class.java, null, true)
        } else {
            // 进行下一节学习
            report!!.currentLearn!!.let {
                it.zhishiId = it.nextZhishiId
                navigateTo(StudyActivity::class.java, Bundle().apply {
                    putSerializable("jsonData", it)
                }, true)
            }
        }
    }

    /**
     * The learn item and the JSON-encoded question list go to `ObjectQuestionActivity` with
     * `analysis` set. Moshi needs the parameterized `List<QuestionDataBean>` type to serialize the
     * list.
     */
    fun openAnalysis(questionList: List<QuestionDataBean>) {
        val learn = report!!.currentLearn!!
        val type = Types.newParameterizedType(List::class.java, QuestionDataBean::class.java)
        val intent = Bundle().apply {
            putSerializable("jsonData", learn)
            putBoolean("analysis", true)
            putString("dataList", JsonUtil.toJson(JsonUtil.moshi.adapter<List<QuestionDataBean>>(type), questionList))
        }

        // 打开解析
        navigateTo(ObjectQuestionActivity::class.java, intent)
    }

    /**
     * Errors passed to this screen are not shown to the user.
     */
    override fun handleError(bean: BaseErrorBean) {
    }

    companion object ReportArgsFactory {
        /**
         * Exposes the companion object as a static field for Java callers.
         */
        @JvmField
        val argsFactory = this

        fun createArgs(bean: QuestionAnswerReportBean): Bundle {
            return Bundle().apply {
                putSerializable("reportBean", bean)
            }
        }
    }

}

/*
 * Runs the study screen for one knowledge point. handleIntent reads a serialized CurrentLearn, and
 * loadStudyData requests that point's unlock data on every resume. The study observer copies the
 * reply into currentLearn and switches the icon and text pairs for the test, study and practice
 * entries. The tips and tipBtnVisible observers decide whether the chart and tips section show.
 * Both loadStudyData and the study observer dereference currentLearn with !!, so it must be set
 * from the intent before the first resume.
 */
package com.example.pklibrary.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.example.pklibrary.PkApplication
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.bean.BaseErrorBean
import com.example.pklibrary.bean.HomeBean
import com.example.pklibrary.bean.PointYearsBean
import com.example.pklibrary.bean.StudyBean
import app.binding.ActivityStudyBinding
import app.listeners.ClickHandler2
import app.listeners.MultiClickListener
import app.listeners.NavClickListener
import app.listeners.NavigationClickListener2
import app.listeners.NextStepClickListener
import app.listeners.TemplateActionClickListener
import network.ApiRequest
import repository.KnowYearCallback
import app.viewmodel.StudyViewModel

class StudyActivity : BaseActivity<ActivityStudyBinding, StudyViewModel>() {

    companion object StudyArgs {
        @JvmField
        val COMPANION = this

        /**
         * Stores the CurrentLearn under "jsonData", the same key handleIntent reads back.
         */
        fun createArguments(currentLearn: HomeBean.CurrentLearn): Bundle =
            Bundle().apply {
                putSerializable("jsonData", currentLearn)
            }
    }

    @JvmField var currentLearn: HomeBean.CurrentLearn? = null

    // 各类型的解锁状态
    var typeOneUnlock = "1"
    var typeTwoUnlock = "1"
    var typeThreeUnlock = "1"

    var hasQuestion: String? = null

    /** The test's state and the point's question flag, as the test button reads them. */
    @JvmField
    var studyStatus = typeOneUnlock

    @JvmField
    var questionCount: String? = null

    override fun getViewModelClass() = StudyViewModel::class.java

    override fun createViewBinding(): ActivityStudyBinding =
        ActivityStudyBinding.inflate(layoutInflater)

    override fun initModel() {
        // A null bean is ignored. resetLoadingState clears the loading that loadStudyData started.
        viewModel.study.observe(this) { bean -> val studyBean = bean ?: return@observe
            resetLoadingState()
            hasQuestion = studyBean.hasQuestion

            // Level "10", unless newType is "1", hides the tips and chart. Every other case
            // requests knowYear for this zhishiId and sets the chart from tipBtnVisible's value at
            // this moment.
            if (studyBean.zhshiLevelId == "10" && studyBean.newType != "1") {
                binding!!.asSectionTips.visibility = View.GONE
                binding?.asSectionChart?.visibility = View.GONE
            }  else {
                val zhishiId = currentLearn!!.zhishiId
                val repository = viewModel.repository
                val builder = ApiRequest.Builder()
                builder.url("api/doufa/userTemplate/knowYear")
                builder.addParam("zhishiId", zhishiId)
                builder.build().enqueue(KnowYearCallback(repository))
                if (viewModel.tipBtnVisible.value == true) {
                    binding?.asSectionChart?.visibility = View.VISIBLE
                } else {
                    binding?.asSectionChart?.visibility = View.GONE
                }
            }
            // Writing the reply back into currentLearn means later reads see this response,
            // including the levelId that picks the URL on the next loadStudyData.
            currentLearn!!.levelId = studyBean.zhshiLevelId
            currentLearn!!.nextZhishiId = studyBean.nextZhshiId
            currentLearn!!.nextZhishiFree = studyBean.nextZhshiFree
            currentLearn!!.nextZhishiClick = studyBean.nextZhshiClick
            currentLearn!!.zhishiName = studyBean.name
            currentLearn!!.isfinish = studyBean.finishState


            // With no next point outside level "10", the next button text changes. Nothing here
            // resets it in the other case.
            if (currentLearn?.nextZhishiId.isNullOrEmpty() && currentLearn!!.levelId != "10") {
                binding!!.asNext.text = "已完成本章学习，回到法目录"
            }

            binding!!.asSectionName.text = studyBean.name
            binding!!.asStudy2Tips.text = "(关于${studyBean.name}知识点相关资料)"

            // Types other than "1" to "3" are ignored. A type missing from the list keeps its
            // previous value, which starts as "1".
            studyBean.typeList.forEach {
                when (it.type) {
                    "1" -> typeOneUnlock = it.unlockState
                    "2" -> typeTwoUnlock = it.unlockState
                    "3" -> typeThreeUnlock = it.unlockState
                }
            }

            // The test entry shows its text only for "1". Study and practice show their icon only
            // for "0". So a test state of "2" shows the icon, while a study state of "2" shows the
            // text.
            if (typeOneUnlock == "1") {
                binding!!.asTestIv.visibility = View.GONE
                binding!!.asTestTv.visibility = View.VISIBLE
            } else {
                binding!!.asTestIv.visibility = View.VISIBLE
                binding!!.asTestTv.visibility = View.GONE
            }

            if (typeTwoUnlock == "0") {
                binding!!.asStudyIv.visibility = View.VISIBLE
                binding!!.asStudyTv.visibility = View.GONE
            } else {
                binding!!.asStudyIv.visibility = View.GONE
                binding!!.asStudyTv.visibility = View.VISIBLE
            }

            if (typeThreeUnlock == "0") {
                binding!!.asPracticeIv.visibility = View.VISIBLE
                binding!!.asPracticeTv.visibility = View.GONE
            } else {
                binding!!.asPracticeIv.visibility = View.GONE
                binding!!.asPracticeTv.visibility = View.VISIBLE
            }

            studyStatus = typeOneUnlock
            questionCount = hasQuestion
            // Passed is "1" when the test or practice state is "2". For example, test "1" with
            // practice "2" gives "1".
            currentLearn!!.passed = if (typeOneUnlock == "2" || typeThreeUnlock == "2") "1" else "0"
        }

        viewModel.tips.observe(this) { tipList: List<PointYearsBean>? ->
            val tipBuilder = StringBuilder()
            // Only years with passesNum above zero are added. The first gets the "说明：" prefix and
            // later ones a comma, so 2019→2, 2020→0, 2021→1 gives "说明：2019年出现2次,2021年出现1次".
            tipList?.forEach {
                if (it.passesNum > 0) {
                    if (tipBuilder.isNotEmpty()) tipBuilder.append(",") else tipBuilder.append("说明：")
                    tipBuilder.append(it.year).append("年出现").append(it.passesNum).append("次")
                }
            }
            // An empty result hides the chart but leaves the tips text and visibility as they
            // were.
            if (tipBuilder.isNotEmpty()) {
                binding!!.asSectionChart.visibility = View.VISIBLE
                binding!!.asSectionTips.visibility = View.VISIBLE
                binding!!.asSectionTips.text = tipBuilder
            } else {
                binding!!.asSectionChart.visibility = View.GONE
            }
        }

        // Writes to the same chart as the two observers above, so whichever runs last decides its
        // visibility.
        viewModel.tipBtnVisible.observe(this) {
            if (it) {
                binding?.asSectionChart?.visibility = View.VISIBLE
            } else {
                binding?.asSectionChart?.visibility = View.GONE
            }
        }
    }

    fun loadStudyData() {
        showLoading()
        val levelId = currentLearn!!.levelId
        val zhishiId = currentLearn!!.zhishiId
        val repository = viewModel.repository
        // Level "10" and VIP status pick one of four endpoints. For example, level "10" without
        // VIP uses "api/doufa/unlock/type/list/new".
        val url = if (levelId == "10") {
            if (PkApplication.isVip()) "api/doufa/unlock/type/list/zyms/new" else "api/doufa/unlock/type/list/new"
        } else {
            if (PkApplication.isVip()) "api/doufa/unlock/type/list/zyms/v2" else "api/doufa/unlock/type/list/v2"
        }
        val builder = ApiRequest.Builder()
        builder.url(url)
        // The id is sent as a JSON string under key "zhshiId", built by plain string
        // interpolation.
        builder.addParam("data", "{\"zhshiId\":\"$zhishiId\"}")
        // The request is tagged "getStudyData" and its reply is parsed as StudyBean.
        repository.request("getStudyData", builder.build(), StudyBean::class.java)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so unlock states refresh when the user returns from another
        // screen.
        loadStudyData()
    }

    override fun initData() {
        // Hides the chart and tips for level "10" before any data arrives. The bottom text depends
        // only on VIP status.
        if (currentLearn?.levelId == "10") {
            binding!!.asSectionChart.visibility = View.GONE
            binding!!.asSectionTips.visibility = View.GONE
        }
        binding!!.asBottomTips.text =
            if (PkApplication.isVip()) getString(R.string.study_tips_free) else getString(R.string.study_tips_default)

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Re-runs only initData against the current currentLearn. Data is reloaded by the
        // following onResume.
        initData()
    }

    override fun initListener() {
        binding!!.asTestParent.setOnClickListener(NavigationClickListener2(this, 4))
        binding!!.asStudyParent.setOnClickListener(MultiClickListener(this, 3))
        binding!!.asPracticeParent.setOnClickListener(NavClickListener(this, 3))
        binding!!.asNext.setOnClickListener(NextStepClickListener(this, 2))
        binding!!.asSectionChart.setOnClickListener(TemplateActionClickListener(this, 0))
        binding!!.asSectionReport.setOnClickListener(ClickHandler2(this, 3))
    }

    ///////////////////////////////////////////////////////////////////////////
    // 错误管理
    ///////////////////////////////////////////////////////////////////////////
    override fun handleError(bean: BaseErrorBean) {
        // Clears loading first, then shows the server message, or "页面错误" when msg is null.
        resetLoadingState()
        showStatus(bean.msg ?: "页面错误", null)
    }

    override fun handleIntent(intent: Intent) {
        // A missing extra leaves currentLearn null, and the later !! reads would then throw.
        currentLearn = intent.getSerializableExtra("jsonData") as HomeBean.CurrentLearn?
    }

    /** The test button on a locked test ("0"). */
    fun startLearning() = showNotUnlocked()

    /**
     * Only shows the "尚未解锁" toast. startLearning just forwards here.
     */
    fun showNotUnlocked() { // 未解锁
        showToast("尚未解锁")
    }

}

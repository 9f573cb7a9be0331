/*
 * Shows a pager of true-or-false practice questions for one video, with one page per question, a
 * position and size counter, and a next button. handleIntent reads the video id. initData sends a
 * GET request carrying that id through the view model's data model. The observer set up in
 * initView waits for trueFalseData, then fills the size label and installs the pager adapter once
 * a non-empty question list arrives. Page changes keep the position label and the button text in
 * step with the pager. handleError puts the error message into the status view.
 */
package com.example.pklibrary.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.binding.JudgementQuestionBinding
import network.ApiRequest
import app.ui.listeners.TrueOrFalseFragment
import helper.JoinUtil
import app.viewmodel.QuestionViewModel
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.bean.BaseErrorBean
import com.example.pklibrary.bean.TrueOrFalsePracticeEntity

class JudgementQuestionActivity : BaseActivity<JudgementQuestionBinding, QuestionViewModel>() {


    companion object {}

    private var videoId: String? = null

    override fun getViewModelClass(): Class<QuestionViewModel>? {
        return QuestionViewModel::class.java
    }

    override fun createViewBinding(): JudgementQuestionBinding {
        // The layout is inflated without a parent. Each required child is checked in turn, and id
        // always holds the one last looked up, so the exception names the first view that is
        // missing. The icon, type and year views are only checked for presence and are not handed
        // to the binding.
        val view = layoutInflater.inflate(R.layout.activity_judgement_question, null, false)
        var id = R.id.aoq_next
        val aoqNext = ViewBindings.findChildViewById<TextView>(view, id)
        if (aoqNext != null) {
            id = R.id.question_peancil_icon
            if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                id = R.id.question_position
                val questionPosition = ViewBindings.findChildViewById<TextView>(view, id)
                if (questionPosition != null) {
                    id = R.id.question_size
                    val questionSize = ViewBindings.findChildViewById<TextView>(view, id)
                    if (questionSize != null) {
                        id = R.id.question_type
                        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                            id = R.id.question_year
                            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                id = R.id.viewpager
                                val viewpager = ViewBindings.findChildViewById<ViewPager2>(view, id)
                                if (viewpager != null) {
                                    // The root view must be a LinearLayout, or this cast throws.
                                    return JudgementQuestionBinding(view as LinearLayout, aoqNext, questionPosition, questionSize, viewpager)
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        videoId = intent.getStringExtra("id")
    }

    override fun initListener() {
        binding!!.aoqNext.setOnClickListener {
            var currentItem = binding!!.viewpager.currentItem

            // The last page index is itemCount - 1. With 5 questions, pressing the button on index
            // 4 shows a toast instead of moving.
            if (currentItem == (binding!!.viewpager.adapter!!.itemCount - 1)) {
                showToast("到最后一题了")

            } else {
                // The pre-increment passes currentItem + 1, and true makes the move a smooth
                // scroll.
                binding!!.viewpager.setCurrentItem(++currentItem,true)
            }

        }

        binding!!.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // position is zero-based and the label is one-based, so page 0 shows "1".
                this@JudgementQuestionActivity.binding?.questionPosition?.text = "${(position + 1)}"
                binding?.aoqNext?.text =
                    if (position == (binding!!.viewpager.adapter!!.itemCount - 1)) "最后一题" else "下一题"

            }
        })
    }

    override fun initView() {
        model.trueFalseData.observe(this) { result ->
            resetLoadingState()

            // A null result and a null or empty list both end in the same empty-state message, and
            // the pager is left without an adapter.
            if (result == null || result.qtList.isNullOrEmpty()) {
                showStatusSimple("暂无题目")
                return@observe
            }

            // For 12 questions this reads "/12题", shown beside the position label.
            binding?.questionSize?.text = "/${result.qtList!!.size}题"
            // The button text is set before any page change, so a one-question set reads as the
            // last question from the start.
            binding?.aoqNext?.text = if (result.qtList!!.size == 1) "最后一题" else "下一题"

            // A new adapter replaces the old one each time data arrives, which rebuilds the pages.
            binding?.viewpager?.adapter = QuestionPagerAdapter(this@JudgementQuestionActivity, result)
        }

    }

    override fun initData() {
        setTitleText("练习")
        // The loading state stays until the observer calls resetLoadingState.
        showLoading()

        if (videoId.isNullOrEmpty()) {
            // With no video id, no request is sent. trueFalseLive is set to null instead.
            model.trueFalseLive.value = null
            return
        }

        val dataModel = model.dataModel
        val builder = ApiRequest.Builder()
        builder.url("api/sys/coursework/courseQuestion/anon/list")
        // The first three arguments read together as {"videoId":"…"} around the id. The response
        // is parsed as TrueOrFalsePracticeEntity under the key "GET_PAN_DUAN_DATA".
        dataModel.requestObject("GET_PAN_DUAN_DATA", JoinUtil.buildRequest("{\"videoId\":\"", videoId!!, "\"}", builder, "data"), TrueOrFalsePracticeEntity::class.java)
    }

    override fun handleError(bean: BaseErrorBean) {
        super.handleError(bean)
        showStatus(bean.msg, null)
    }


    /**
     * Each page receives only its index under "index", not the question object. The page count
     * comes from the entity the adapter was built with.
     */
    private inner class QuestionPagerAdapter(activity: JudgementQuestionActivity, val entity: TrueOrFalsePracticeEntity) : FragmentStateAdapter(activity) {
        override fun createFragment(position: Int): Fragment {
            val fragment = TrueOrFalseFragment()
            val bundle = Bundle()
            bundle.putInt("index",position)
            fragment.arguments = bundle
            return fragment
        }

        override fun getItemCount(): Int {
            // The adapter is only created after the observer has seen a non-empty qtList, which is
            // why the !! is used here.
            return entity.qtList!!.size
        }

    }

}

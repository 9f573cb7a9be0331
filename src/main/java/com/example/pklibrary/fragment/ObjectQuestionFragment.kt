/*
 * Shows one objective question from the shared QuestionViewModel, chosen by the index argument,
 * with its options in a list and, once the question is answered, its analysis and two answer
 * texts. createViewBinding checks a fixed set of child views and builds the binding. initView
 * fills in the material and content and attaches the option list. showQuestion turns the answer
 * area on or off; it runs once from initView and again on every answerState change, so isDone
 * decides what is visible.
 */
package com.example.pklibrary.fragment

import app.pk.ui.OptionAdapter
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseFragment
import com.example.pklibrary.bean.QuestionDataBean
import com.example.pklibrary.weight.Split2023View
import app.binding.DetailPanelBinding
import app.util.UserStore
import app.viewmodel.QuestionViewModel

class ObjectQuestionFragment : BaseFragment<DetailPanelBinding, QuestionViewModel>() {
    companion object

    var index: Int? = null

    override fun initArguments(arguments: Bundle) {
        // Bundle.getInt returns 0 for an absent key, so after this runs index is non-null and a
        // missing argument selects position 0.
        index = arguments.getInt("index")
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DetailPanelBinding {
        val view = inflater.inflate(R.layout.fragment_object_question, container, false)
        // Every required child must exist; the last id tried names the missing view
        var id = R.id.option_parent
        // Some lookups, like this one, only test that a view exists and do not keep it; binding
        // still fails if any of them is absent.
        if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
            id = R.id.question_analyze
            val titleText = ViewBindings.findChildViewById<TextView>(view, id)
            if (titleText != null) {
                id = R.id.question_content
                val subtitleText = ViewBindings.findChildViewById<TextView>(view, id)
                if (subtitleText != null) {
                    id = R.id.question_material
                    val footerText = ViewBindings.findChildViewById<TextView>(view, id)
                    if (footerText != null) {
                        id = R.id.question_material_parent
                        if (ViewBindings.findChildViewById<NestedScrollView>(view, id) != null) {
                            id = R.id.question_options
                            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                            if (recyclerView != null) {
                                id = R.id.question_options_parent
                                if (ViewBindings.findChildViewById<NestedScrollView>(view, id) != null) {
                                    id = R.id.question_parentLayout
                                    val splitView = ViewBindings.findChildViewById<Split2023View>(view, id)
                                    if (splitView != null) {
                                        id = R.id.question_qa_icon
                                        if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                                            id = R.id.question_qa_parent
                                            val leftContainer =
                                                ViewBindings.findChildViewById<LinearLayout>(view, id)
                                            if (leftContainer != null) {
                                                id = R.id.question_qa_tv
                                                if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                                    id = R.id.question_real_answer_pre
                                                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                                        id = R.id.question_real_answer_text
                                                        val leftText =
                                                            ViewBindings.findChildViewById<TextView>(view, id)
                                                        if (leftText != null) {
                                                            id = R.id.question_user_answer
                                                            val rightContainer =
                                                                ViewBindings.findChildViewById<LinearLayout>(view, id)
                                                            if (rightContainer != null) {
                                                                id = R.id.question_user_answer_pre
                                                                if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                                                    id = R.id.question_user_answer_text
                                                                    val rightText =
                                                                        ViewBindings.findChildViewById<TextView>(view, id)
                                                                    if (rightText != null) {
                                                                        // titleText is question_analyze, subtitleText
                                                                        // question_content, footerText question_material,
                                                                        // splitView question_parentLayout, leftContainer and
                                                                        // leftText are question_qa_parent and
                                                                        // question_real_answer_text, and rightContainer and
                                                                        // rightText are question_user_answer and
                                                                        // question_user_answer_text. A root that is not a
                                                                        // RelativeLayout throws ClassCastException here.
                                                                        return DetailPanelBinding(
                                                                            view as RelativeLayout, titleText,
                                                                            subtitleText, footerText, recyclerView,
                                                                            splitView, leftContainer, leftText,
                                                                            rightContainer, rightText
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the package:type/entry
        // form, so the message names the exact view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getViewModelClass() = QuestionViewModel::class.java

    override fun initListener() {
        // Tapping the left block swaps it for the right one and puts an icon string in leftText.
        // The next showQuestion for a done question undoes this by showing both blocks and
        // rewriting leftText. While the question is not done, both blocks are GONE and cannot be
        // tapped.
        binding!!.leftContainer.setOnClickListener {
            binding!!.leftContainer.visibility = View.GONE
            binding!!.rightContainer.visibility = View.VISIBLE
            binding!!.leftText.setText(R.string.icon_e676)
        }
    }

    override fun initData() {
        // The emitted value is ignored; each emission while this fragment's lifecycle is active
        // just re-renders from isDone.
        viewModel.answerState.observe(this) {
            showQuestion()
        }
    }

    override fun initView() {
        // A null question also counts as having no material, but the lines below use
        // currentQuestion!!, so a null question still throws there.
        if (currentQuestion?.material.isNullOrEmpty()) {
            binding!!.splitView.setSplitMode(false)
        } else {
            binding!!.splitView.setSplitMode(true)
            binding!!.footerText.text = currentQuestion!!.material
        }
        val userInfo = UserStore.getUserInfo(requireContext())
        var answer = ""
        // The correct answer is appended only when the stored user's mobile equals one of these
        // three values; otherwise the text is the content followed by a trailing newline.
        if (userInfo?.mobile == "13800000001"
            || userInfo?.mobile == "13800000002"
            || userInfo?.mobile == "13800000003"
        ) {
            answer = currentQuestion!!.answer
        }
        binding!!.subtitleText.text = currentQuestion!!.content + "\n" + answer
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Converts 14dp to pixels for the screen density and truncates; for example, density 2.625
        // gives 36.75, stored as 36.
        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 14f,
            requireContext().resources.displayMetrics
        ).toInt()
        // Offsets from several decorations add up, so each extra initView call on the same
        // RecyclerView would widen the gaps.
        binding!!.recyclerView.addItemDecoration(SpacingDecoration(px))
        // The adapter gets the same view model and index, so it reads the same question and answer
        // state.
        binding!!.recyclerView.adapter = OptionAdapter(viewModel, index!!)
        showQuestion()
    }

    fun showQuestion() {
        // When the question is done, the analysis goes to titleText, answerStr to rightText and
        // answer to leftText, and the whole option list is redrawn. Otherwise the three answer
        // views are GONE and the list is left as it is.
        if (viewModel.isDone(index!!)) {
            binding!!.rightContainer.visibility = View.VISIBLE
            binding!!.leftContainer.visibility = View.VISIBLE
            binding!!.titleText.visibility = View.VISIBLE
            binding!!.titleText.text = currentQuestion?.wzjx
            binding!!.rightText.text = currentQuestion?.answerStr
            binding!!.leftText.text = currentQuestion?.answer
            binding!!.recyclerView.adapter?.notifyDataSetChanged()
        } else {
            binding!!.rightContainer.visibility = View.GONE
            binding!!.leftContainer.visibility = View.GONE
            binding!!.titleText.visibility = View.GONE
        }
    }

    /**
     * Not cached: each read asks the view model again, and it throws NullPointerException if index
     * was never set.
     */
    val currentQuestion: QuestionDataBean?
        get() = viewModel.questionAt(index!!)

    override fun isClassListFragment(): Boolean {
        return true
    }

    /**
     * With 28 px and three items, the top offsets are 0, 28 and 28. A view whose position is
     * NO_POSITION (-1) also gets the spacing.
     */
    class SpacingDecoration(private val topSpacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // This is the child's adapter position, not its index among the attached views.
            val position = parent.getChildAdapterPosition(view)

            // Only the item at adapter position 0 gets no top offset.
            if (position == 0) {
                // 忽略第一個 itemView
            } else {
                // 其他 itemView 設置 topSpacing
                outRect.top = topSpacing
            }
        }
    }
}

/*
 * Shows one true-or-false question, picked by index from the shared QuestionViewModel, and lets
 * the user answer it once. initArguments reads the index, and initView looks up the question,
 * fills the text views and loads the options into OptionAdapter. Each option row gets an
 * OptionClickListener that sets currentQuestion.isRight, then rebinds the list so every row is
 * styled from isRight and the correct answer. The view binding is built by hand, checking the
 * required child views one by one.
 */
package app.ui.listeners

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.FragmentTrueOrFalseQuestionBinding
import app.binding.TextPanelBinding
import app.util.SpacingItemDecoration
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseFragment
import com.example.pklibrary.bean.TrueOrFalsePracticeEntity
import com.example.pklibrary.bean.TrueOrFalsePracticeEntity.QtListBean.OpListBean
import app.viewmodel.QuestionViewModel
import app.base.BaseRecyclerAdapter

class TrueOrFalseFragment : BaseFragment<ViewBinding, QuestionViewModel>() {
    companion object

    /**
     * Set in initView. Its isRight stays null until an option is tapped, and OptionAdapter and
     * OptionClickListener read it with !!.
     */
    var currentQuestion: TrueOrFalsePracticeEntity.QtListBean? = null
    /**
     * -1 means no index was passed, and initView then skips the lookup.
     */
    var questionIndex = -1
    override fun isClassListFragment(): Boolean {
        return true
    }

    override fun getViewModelClass(): Class<QuestionViewModel> {
        return QuestionViewModel::class.java
    }

    override fun initArguments(bundle: Bundle) {
        questionIndex = bundle.getInt("index", -1)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): ViewBinding {
        // missingId is moved forward before each lookup, so when a child is absent the chain of
        // ifs falls through with missingId naming the first missing view.
        val view = inflater.inflate(R.layout.fragment_true_or_false_question, viewGroup, false)
        var missingId = R.id.lv_answer
        val lvAnswer = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
        if (lvAnswer != null) {
            missingId = R.id.question_analyze
            val questionAnalyze = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (questionAnalyze != null) {
                // The two "_pre" views are only checked for presence and are not passed into the
                // binding.
                missingId = R.id.question_real_answer_pre
                if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                    missingId = R.id.question_real_answer_text
                    val questionRealAnswerText = ViewBindings.findChildViewById<TextView>(view, missingId)
                    if (questionRealAnswerText != null) {
                        missingId = R.id.question_user_answer
                        val questionUserAnswer = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
                        if (questionUserAnswer != null) {
                            missingId = R.id.question_user_answer_pre
                            if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                                missingId = R.id.question_user_answer_text
                                val questionUserAnswerText =
                                    ViewBindings.findChildViewById<TextView>(view, missingId)
                                if (questionUserAnswerText != null) {
                                    missingId = R.id.tv_content
                                    val tvContent = ViewBindings.findChildViewById<TextView>(view, missingId)
                                    if (tvContent != null) {
                                        return FragmentTrueOrFalseQuestionBinding(
                                            view as NestedScrollView,
                                            lvAnswer,
                                            questionAnalyze,
                                            questionRealAnswerText,
                                            questionUserAnswer,
                                            questionUserAnswerText,
                                            tvContent
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and the message carries that view's resource
        // name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
        if (questionIndex > -1) {
            // Null data or a null qtList leaves currentQuestion null.
            val data = (getViewModel() as QuestionViewModel).trueFalseData.value as TrueOrFalsePracticeEntity?
            currentQuestion = data?.qtList?.get(questionIndex)
        }

        // With no question the status view is shown and nothing is bound, so the option list gets
        // no adapter.
        if (currentQuestion == null) {
            showStatus("暂无题目", null)
            return
        }

        (viewBinding!! as FragmentTrueOrFalseQuestionBinding).apply {
            tvContent.text = currentQuestion!!.content
            questionAnalyze.text = currentQuestion!!.wzjx
            questionRealAnswerText.text = currentQuestion!!.answer
            lvAnswer.layoutManager = LinearLayoutManager(requireContext())
            // 14dp is converted to whole pixels for the spacing between option rows. For example,
            // at a density of 2.0 this gives 28.
            val textSp =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, requireContext().resources.displayMetrics).toInt()
            lvAnswer.addItemDecoration(SpacingItemDecoration(textSp))
            val adapter = OptionAdapter()
            lvAnswer.adapter = adapter
            adapter.setData(currentQuestion!!.opList!!)
        }
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    /**
     * Styles each row from the question's shared state rather than from per-row state, which is
     * why OptionClickListener rebinds the whole list after an answer.
     */
    inner class OptionAdapter : BaseRecyclerAdapter<ViewBinding>() {
        override fun onBindViewHolder(
            holder: BaseViewHolder<ViewBinding>,
            i: Int
        ) {
            val item = items[i] as OpListBean
            val itemBinding = holder.binding as TextPanelBinding
            // Label and text are joined by " : ", so xh "A" with content "Yes" shows "A : Yes".
            itemBinding.bodyText.text = "${item.xh} : ${item.content}"
            // isRight is null before an answer, true after a correct tap and false after a wrong
            // one. Before an answer every row gets the same neutral style.
            when (currentQuestion!!.isRight) {
                true -> {
                    // After a correct answer the correct option gets its own background, and every
                    // other option gets the neutral one.
                    if (item.xh == currentQuestion!!.answer) {
                        itemBinding.root.setBackgroundResource(R.drawable.bg_f2f8ff_radio_10)
                        itemBinding.bodyText.setTextColor(Color.parseColor("#333333"))
                    } else {
                        itemBinding.root.setBackgroundResource(R.drawable.bg_f5f5f5_radio_10)
                        itemBinding.bodyText.setTextColor(Color.parseColor("#333333"))
                    }
                }
                false -> {
                    // After a wrong answer the correct option still gets its own background, and
                    // every other option, the tapped one included, gets a different background and
                    // text colour. The tapped choice itself is not stored, only its result in
                    // isRight.
                    if (item.xh == currentQuestion!!.answer) {
                        itemBinding.root.setBackgroundResource(R.drawable.bg_f2f8ff_radio_10)
                        itemBinding.bodyText.setTextColor(Color.parseColor("#333333"))
                    } else {
                        itemBinding.root.setBackgroundResource(R.drawable.bg_fef4f4_radio_10)
                        itemBinding.bodyText.setTextColor(Color.parseColor("#F15555"))
                    }
                }
                else -> {
                    itemBinding.root.setBackgroundResource(R.drawable.bg_f5f5f5_radio_10)
                    itemBinding.bodyText.setTextColor(Color.parseColor("#333333"))
                }
            }

        }

        override fun bindListener(
            binding: ViewBinding,
            holder: BaseRecyclerAdapter.BaseViewHolder<ViewBinding>
        ) {
            val itemBinding = binding as TextPanelBinding
            // clickType 1 is passed with the fragment, this adapter and the holder, in the order
            // OptionClickListener casts them.
            itemBinding.root.setOnClickListener(
                OptionClickListener(
                    this@TrueOrFalseFragment,
                    this,
                    holder, 1
                )
            )
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup): ViewBinding {
            val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_true_or_false_option, viewGroup, false)
            // Inflates one option row and stops with the resource name if tv_option is missing;
            // the root is cast to LinearLayout.
            val missingId = R.id.tv_option
            val tvOption = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (tvOption == null) {
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            return TextPanelBinding(view as LinearLayout, tvOption)
        }
    }

}

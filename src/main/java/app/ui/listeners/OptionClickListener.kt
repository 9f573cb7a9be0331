/*
 * Handles taps for two lists, and clickType decides how the three untyped constructor arguments
 * are cast. With 0, owner is HomeFragment's CarouselAdapter, adapter is its CarouselViewHolder and
 * holder is the HomeFragment; the tap is logged and the article detail screen is opened. Otherwise
 * owner is the TrueOrFalseFragment, adapter is its OptionAdapter and holder is the row holder, and
 * the tap records an answer once per question.
 */
package app.ui.listeners

import android.view.View
import app.binding.FragmentTrueOrFalseQuestionBinding
import androidx.core.os.bundleOf
import com.example.pklibrary.activity.ArticleDetailsActivity
import com.example.pklibrary.bean.TrueOrFalsePracticeEntity
import com.example.pklibrary.fragment.HomeFragment
import app.base.BaseRecyclerAdapter
import app.analytics.EventTracker

/**
 * 选项点击事件监听器
 * 用于 HomeFragment.CarouselAdapter 和 TrueOrFalseFragment.OptionAdapter
 */
class OptionClickListener(
    private val owner: Any,
    private val adapter: Any,
    private val holder: Any,
    private val clickType: Int // 0: CarouselAdapter, 其他: OptionAdapter
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (clickType) {
            0 -> {
                // HomeFragment$CarouselAdapter 内部点击
                val carouselAdapter = owner as HomeFragment.CarouselAdapter
                val carouselHolder = adapter as HomeFragment.CarouselAdapter.CarouselViewHolder
                val fragment = holder as HomeFragment
                EventTracker.trackEvent("home", "home_live")
                val article = carouselAdapter.items[carouselHolder.adapterPosition]
                // Nothing opens when the item or its id is null, but the event above has already
                // been logged by then.
                article?.id?.let {
                    fragment.launchActivity(ArticleDetailsActivity::class.java, bundleOf("articleId" to it))
                }
            }

            else -> {
                // TrueOrFalseFragment$OptionAdapter 内部点击
                val questionFragment = owner as TrueOrFalseFragment
                val optionAdapter = adapter as TrueOrFalseFragment.OptionAdapter
                val optionHolder = holder as BaseRecyclerAdapter.BaseViewHolder<*>
                // 每道题只能作答一次
                if (questionFragment.currentQuestion!!.isRight == null) {
                    val item =
                        optionAdapter.items[optionHolder.adapterPosition] as TrueOrFalsePracticeEntity.QtListBean.OpListBean
                    // isRight becomes non-null here, so later taps on any option skip this block.
                    // For example, answer "A" with a tapped xh of "B" stores false.
                    questionFragment.currentQuestion!!.isRight =
                        item.xh == questionFragment.currentQuestion!!.answer

                    (questionFragment.viewBinding as FragmentTrueOrFalseQuestionBinding?)!!
                        .questionUserAnswerText.text = item.xh
                    // Every row is rebound so that OptionAdapter can restyle all options against
                    // the new isRight, not just the tapped one.
                    optionAdapter.notifyDataSetChanged()

                    (questionFragment.viewBinding as FragmentTrueOrFalseQuestionBinding?)?.questionUserAnswer?.visibility =
                        View.VISIBLE
                    (questionFragment.viewBinding as FragmentTrueOrFalseQuestionBinding?)?.questionAnalyze?.visibility =
                        View.VISIBLE
                }

            }
        }
    }
}

/*
 * Handles item clicks from two lists, with the type number choosing the branch. A
 * collected-question item opens the question screen for that item. A knowledge-law item records an
 * analytics event when shown on the home screen, then opens that law's class list. The adapter,
 * holder and owner must be the concrete types each branch casts them to.
 */
package app.listeners

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventTracker
import app.base.BaseRecyclerAdapter
import com.example.pklibrary.activity.CollectQuestionListActivity
import com.example.pklibrary.activity.HomeActivity
import com.example.pklibrary.activity.QuestionActivity
import com.example.pklibrary.bean.CollectQuestionInfoBean
import com.example.pklibrary.bean.KnowledgeLawBean
import com.example.pklibrary.fragment.KnowledgeLawFragment

/**
 *
 * 0.CollectQuestionListActivity - ContentAdapter - Item单击事件
 * 其他.KnowledgeLawFragment - ContentAdapter - Item单击事件
 *
 */
class ItemClickListener(private val adapter: RecyclerView.Adapter<*>,
                        private val holder: RecyclerView.ViewHolder,
                        private val owner: Any,
                        private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) = when (type) {
        0 -> with(adapter as CollectQuestionListActivity.ContentAdapter) {
            // The position is read at click time, so it follows the item even after the list has
            // shifted.
            val pos = (holder as CollectQuestionListActivity.ContentAdapter.ContentViewHolder).adapterPosition
            val info = items[pos] as CollectQuestionInfoBean.Qt
            (owner as CollectQuestionListActivity).run {
                val data = Bundle().apply {
                    // The bundle carries the item's question ID with the owning activity's qtType
                    // and lawId.
                    putString("questionId", info.questionId)
                    putString("pkType", qtType)
                    putString("lawId", lawId)
                }
                /**跳转到做题页面*/
                navigateTo(QuestionActivity::class.java, data)
            }
        }
        else -> with(adapter as KnowledgeLawFragment.KnowledgeLawActivityAdapter) {
            val pos = (holder as BaseRecyclerAdapter.BaseViewHolder<*>).adapterPosition
            val foundation = dataList[pos] as KnowledgeLawBean
            (owner as KnowledgeLawFragment).run {
                // The event is sent only when the fragment sits in HomeActivity, with the law's ID
                // as its value.
                if (this.requireActivity() is HomeActivity)
                    foundation.lawId.run { EventTracker.Analytics.onEvent("home", "home_law_class", this) }
                KnowledgeLawFragment.openClassList(this, foundation)
            }
        }
    }
}

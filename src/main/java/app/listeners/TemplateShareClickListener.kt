/*
 * Handles three kinds of row click: switching a study template after confirmation, opening a forum
 * article, and opening a law's study page from the knowledge-law list. Each branch casts owner,
 * holder and host to the types its kind expects, and their order differs from branch to branch.
 * Each one reads the clicked item at the view holder's layoutPosition.
 */
package app.listeners

import android.os.Bundle
import android.view.View
import app.base.BaseRecyclerAdapter
import app.util.StorageHelper
import com.example.pklibrary.activity.ArticleDetailsActivity
import com.example.pklibrary.activity.HomeActivity
import com.example.pklibrary.activity.TemplateListActivity
import com.example.pklibrary.bean.KnowledgeLawBean
import com.example.pklibrary.bean.TempLateListBean
import com.example.pklibrary.fragment.ForumPagerFragment
import com.example.pklibrary.fragment.KnowledgeLawFragment
import com.example.pklibrary.utils.DialogUtil
import app.analytics.EventTracker

class TemplateShareClickListener(
    private val owner: Any,
    private val holder: Any,
    private val host: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(it: View) {
        // kind selects which list item this listener was created for
        when (kind) {
            0 -> {
                val adapter = owner as TemplateListActivity.TemplateAdapter
                val h = holder as TemplateListActivity.TemplateAdapter.TemplateViewHolder
                val activity = host as TemplateListActivity
                val data = adapter.items[h.layoutPosition] as TempLateListBean
                // Templates with state "2" ignore clicks. Of the rest, type "3" gets the
                // latest-knowledge dialog built with KeepLatestConfirmListener, and any other type
                // gets the change-template dialog built with ChangeTemplateConfirmListener, which
                // also receives the item.
                if ("2" == data.state) {
                    return
                }
                if ("3" == data.type) DialogUtil.show2ButtonDialog(
                    activity,
                    "已上线本年度最新知识点，为了不影响您的学习，请切换到最新知识点",
                    "取消",
                    "确定",
                    h.KeepLatestConfirmListener(
                        activity,
                        h
                    )
                ) else DialogUtil.show2ButtonDialog(
                    activity,
                    "更换模板后，学习进度会随着模板变化",
                    "取消",
                    "确定",
                    h.ChangeTemplateConfirmListener(
                        activity,
                        h,
                        data
                    )
                )
            }

            1 -> {
                val h = owner as ForumPagerFragment.ForumArticleAdapter.ArticleViewHolder
                val window = holder as ForumPagerFragment
                val adapter = host as ForumPagerFragment.ForumArticleAdapter
                // The first ten rows, positions 0 to 9, always open; a later row is dropped when
                // checkPermission returns true.
                if (h.layoutPosition > 9 && StorageHelper.checkPermission(
                        window.requireContext(),
                        ""
                    )
                ) return
                // The clicked position is recorded on the adapter before the share_details event
                // and the launch of ArticleDetailsActivity, both keyed by the item's id.
                adapter.lastPosition = h.layoutPosition

                EventTracker.Analytics.trackEvent(
                    "share",
                    "share_details",
                    adapter.items[h.layoutPosition].id
                )
                val id = adapter.items[h.layoutPosition].id
                Bundle().apply {
                    putString("articleId", id)
                    window.launchActivity(ArticleDetailsActivity::class.java, this)
                }
            }

            else -> {
                val adapter = owner as KnowledgeLawFragment.OldKnowledgeLawAdapter
                val h = holder as BaseRecyclerAdapter.BaseViewHolder<*>
                val window = host as KnowledgeLawFragment
                val data = adapter.items[h.layoutPosition] as KnowledgeLawBean

                // home_law_study is tracked only when the fragment sits in HomeActivity;
                // onLawClicked runs either way.
                if (window.requireActivity() is HomeActivity) {
                    EventTracker.Analytics.trackEvent(
                        "home",
                        "home_law_study",
                        data.lawId
                    )
                }
                KnowledgeLawFragment.onLawClicked(
                    window,
                    data
                )
            }
        }
    }

}

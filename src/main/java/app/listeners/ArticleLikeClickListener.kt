/*
 * Routes a list-row click to one of four actions chosen by kind: confirming deletion of a comment,
 * removing a picked feedback image, toggling a forum article's like, or opening a law's class
 * list. The three untyped constructor arguments are cast on every click to whatever the chosen
 * kind expects, so their roles change with kind and a mismatch throws ClassCastException. Each
 * branch finds its item through the view holder's layoutPosition.
 */
package app.listeners

import android.view.View
import app.base.BaseRecyclerAdapter
import network.ApiRequest
import app.analytics.EventTracker
import com.example.pklibrary.PkApplication
import com.example.pklibrary.activity.ArticleDetailsActivity
import com.example.pklibrary.activity.FeedBackActivity
import com.example.pklibrary.activity.HomeActivity
import com.example.pklibrary.activity.LoginActivity
import com.example.pklibrary.bean.ForumArticleBean
import com.example.pklibrary.bean.KnowledgeLawBean
import com.example.pklibrary.fragment.ForumPagerFragment
import com.example.pklibrary.fragment.KnowledgeLawFragment
import com.example.pklibrary.utils.DialogUtil

class ArticleLikeClickListener(
    private val owner: Any,
    private val holder: Any,
    private val host: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(it: View) {
        // kind selects which list item this listener was created for
        when (kind) {
            0 -> {
                val h = owner as ArticleDetailsActivity.CommentAdapter.CommentViewHolder
                val activity = holder as ArticleDetailsActivity
                val adapter = host as ArticleDetailsActivity.CommentAdapter
                // The deletion itself is left to DeleteCommentListener, which is handed the
                // activity, adapter and view holder; this branch only shows the two-button dialog.
                DialogUtil.show2ButtonDialog(
                    h.itemView.context,
                    "确定删除此评论吗?",
                    null,
                    null,
                    ArticleDetailsActivity.CommentAdapter.CommentViewHolder.DeleteCommentListener(
                        activity,
                        adapter,
                        h
                    )
                )
            }

            1 -> {
                val window = owner as FeedBackActivity
                val h = holder as FeedBackActivity.ImageAdapter.ImageViewHolder
                val adapter = host as FeedBackActivity.ImageAdapter
                // The image leaves selectedImages before the adapter is notified, so the adapter's
                // item count already matches when it handles the removal.
                window.selectedImages.removeAt(h.layoutPosition)
                adapter.notifyItemRemoved(h.layoutPosition)
            }

            2 -> {
                val window = owner as ForumPagerFragment
                val h = holder as ForumPagerFragment.ForumArticleAdapter
                val adapter = host as ForumPagerFragment.ForumArticleAdapter.ArticleViewHolder
                // Guests get a toast and are sent to LoginActivity, and the item is left
                // unchanged.
                if (!PkApplication.isLoggedIn) {
                    window.showToast("请先登录后再进行操作")
                    window.launchActivity(LoginActivity::class.java, null)
                } else {
                    (h.items[adapter.layoutPosition] as ForumArticleBean).let {
                        // The like is toggled locally first: with likeNum 5, unliking gives 4 and
                        // liking gives 6; with likeNum null, unliking gives 0 (1 - 1) and liking
                        // gives 1.
                        if ("1" == it.isLike) {
                            it.isLike = "0"
                            it.likeNum = (it.likeNum ?: 1) - 1
                        } else {
                            it.isLike = "1"
                            it.likeNum = (it.likeNum ?: 0) + 1
                        }
                        // Payload false asks for a partial rebind of just this row, so the new
                        // state shows before the request is sent.
                        h.notifyItemChanged(adapter.layoutPosition, false)
                        val id = it.id
                        val request = ApiRequest.Builder()
                        request.url("api/sys/article/like/anon/like")
                        // The request carries one "data" parameter, a JSON object built by
                        // concatenation with type "1" and the article id as targetId.
                        request.addParam("data", "{\"type\":\"1\",\"targetId\":\"" + id + "\"}")
                        window.model.repository.requestObject(
                            "commentLikeState",
                            request.build(),
                            Any::class.java
                        )
                    }
                }
            }

            else -> {
                val adapter = owner as KnowledgeLawFragment.OldKnowledgeLawAdapter
                val h = holder as BaseRecyclerAdapter.BaseViewHolder<*>
                val window = host as KnowledgeLawFragment

                val data = adapter.items[h.layoutPosition] as KnowledgeLawBean

                // The home_law_class event is recorded only inside HomeActivity; the class list
                // opens either way.
                if (window.requireActivity() is HomeActivity) {
                    EventTracker.Analytics.trackEvent(
                        "home",
                        "home_law_class",
                        data.lawId
                    )
                }
                KnowledgeLawFragment.openClassList(
                    window,
                    data
                )
            }
        }
    }
}

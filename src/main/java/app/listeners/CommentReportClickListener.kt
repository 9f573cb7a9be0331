/*
 * Handles clicks for three kinds of row, chosen by kind: toggling a comment's like in the article
 * details list, confirming deletion of a forum post, and opening an answer report for a report
 * record. Only holder is typed, as a RecyclerView.ViewHolder; owner and host are cast per branch,
 * and which of them is the adapter changes between branches. Every branch reads the clicked item
 * at the holder's layoutPosition.
 */
package app.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseRecyclerAdapter
import com.example.pklibrary.PkApplication
import com.example.pklibrary.activity.AnswerReportActivity
import com.example.pklibrary.activity.ArticleDetailsActivity
import com.example.pklibrary.activity.LoginActivity
import com.example.pklibrary.bean.ArticleDetailsBean
import com.example.pklibrary.bean.HomeBean
import com.example.pklibrary.bean.QtRecord
import com.example.pklibrary.bean.QuestionAnswerReportBean
import com.example.pklibrary.fragment.ForumPagerFragment
import com.example.pklibrary.fragment.ReportListFragment
import com.example.pklibrary.utils.DialogUtil

class CommentReportClickListener(
    private val owner: Any,
    private val holder: RecyclerView.ViewHolder,
    private val host: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(it: View) {
        // kind selects which list item this listener was created for
        when (kind) {
            0 -> {
                val adapter = owner as ArticleDetailsActivity.CommentAdapter
                val h = holder as ArticleDetailsActivity.CommentAdapter.CommentViewHolder
                val activity = host as ArticleDetailsActivity

                (adapter.items[h.layoutPosition] as ArticleDetailsBean.Comment)?.apply {
                    if (isLiked) {
                        like = "0"
                        likeNum?.apply {
                            likeNum = this.toInt() - 1
                        }
                    } else {
                        like = "1"
                        likeNum?.apply {
                            likeNum = this.toInt() + 1
                        }
                    }
                    adapter.notifyItemChanged(h.layoutPosition, false)
                    // The row is redrawn before the model is told, passing "2" and the comment's
                    // id to likeComment.
                    activity.model.likeComment("2", id)
                }
            }

            1 -> {
                val window = owner as ForumPagerFragment
                val h = holder as ForumPagerFragment.ForumArticleAdapter.ArticleViewHolder
                val adapter = host as ForumPagerFragment.ForumArticleAdapter
                // Guests get a toast and LoginActivity instead of the delete dialog.
                if (!PkApplication.isLoggedIn) {
                    window.showToast("请先登录后再进行操作")
                    window.launchActivity(LoginActivity::class.java, null)
                } else {
                    // The actual removal is handed to the holder's DeleteConfirmListener along
                    // with the fragment and adapter.
                    DialogUtil.show2ButtonDialog(
                        h.itemView.context,
                        "确定删除此帖子吗?",
                        null,
                        null,
                        h.DeleteConfirmListener(
                            window,
                            adapter,
                            h
                        )
                    )
                }
            }

            else -> {
                val adapter = owner as ReportListFragment.ReportAdapter
                val h = holder as BaseRecyclerAdapter.BaseViewHolder<*>
                val window = host as ReportListFragment
                val data = adapter.items[h.layoutPosition] as QtRecord
                // A null lawId or zhshiId on the fragment is replaced with "" in CurrentLearn; the
                // fragment's type and the record's id and createDate fill the rest.
                val qt =
                    QuestionAnswerReportBean(
                        window.type, data.id,
                        currentLearn = HomeBean.CurrentLearn().apply {
                            lawId = window.lawId ?: ""
                            zhishiId = window.zhshiId ?: ""
                        },
                        createDate = data.createDate
                    )
                // The bean reaches AnswerReportActivity only through argsFactory.createArgs, which
                // builds the launch arguments from it.
                window.launchActivity(
                    AnswerReportActivity::class.java,
                    AnswerReportActivity.argsFactory.createArgs(qt)
                )
            }
        }
    }
}

/*
 * handleIntent takes articleId, and initData builds a header from the comment row layout and calls
 * loadArticle. loadArticle sends the request tagged "getArticleDetailsData", and the articleData
 * observer renders the answer through showArticle. showArticle refills the header and replaces
 * every comment in CommentAdapter. Like answers arrive on operateLive and patch the cached
 * articleData value in place before redrawing. Sending a comment posts "addComment" from the send
 * button. Deleting one goes through DeleteCommentListener, which records the row in the adapter's
 * shared selectedPosition before the request.
 */
package com.example.pklibrary.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ArticleDetailsBinding
import app.binding.ItemArticleDetailsBinding
import app.listeners.ArticleLikeClickListener
import app.listeners.ClickHandler2
import app.listeners.CommentReportClickListener
import app.listeners.LiveDataDispatcher
import app.listeners.NavigationClickListener3
import app.listeners.ResultObserver
import app.listeners.ResultObserver2
import app.util.JsonUtil
import app.util.UserStore
import app.viewmodel.ArticleViewModel
import com.example.pklibrary.PkApplication
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.bean.AddCommentBean
import com.example.pklibrary.bean.ArticleDetailsBean
import com.example.pklibrary.bean.BaseErrorBean
import com.example.pklibrary.utils.DialogUtil
import network.ApiRequest
import util.DateUtil
import util.ImageLoader

/**
 * An article and its comments (extra "articleId"). The article and each comment can be liked,
 * the user's own comments deleted, and a comment written; all need login. Closing the screen
 * hands the article's like state back to the list under result code 1002.
 */
class ArticleDetailsActivity : BaseActivity<ArticleDetailsBinding, ArticleViewModel>() {

    companion object {
        @JvmField
        val companion = this
    }

    @JvmField
    val adapter = CommentAdapter(this)

    private var articleId: String? = null
    private var header: ItemArticleDetailsBinding? = null

    override fun getViewModelClass() = ArticleViewModel::class.java

    override fun createViewBinding() = ArticleDetailsBinding.inflate(layoutInflater)

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        articleId = intent.getStringExtra("articleId")
    }

    override fun initData() {
        setTitleText("详情")
        val binding = binding!!
        // The header uses the same binding as each comment row. Its delete button is hidden
        // because the article itself is not deleted from here.
        header = ItemArticleDetailsBinding.inflate(layoutInflater, binding.articleContainer).also {
            binding.articleContainer.addView(it.root)
            it.supportParent.setOnClickListener(ClickHandler2(this, 0))
            it.delete.visibility = View.GONE
        }
        binding.commentList.layoutManager = LinearLayoutManager(this)
        binding.commentList.adapter = adapter
        loadArticle()
    }

    override fun initModel() {
        // A null article reaches showArticle, which then shows the retry status instead of
        // content.
        model.articleData.observe(this) { article ->
            resetLoadingState()
            showArticle(article)
        }
        model.addCommentData.observe(this, LiveDataDispatcher(this, 4))
        model.deleteCommentData.observe(this, ResultObserver2(this, 0))
        model.operateLive.observe(this, ResultObserver(this, 0))
        // The like answer carries the article's new state: {isLike, likeNum}.
        model.operateLive.observe(this) { answer ->
            val article = model.articleData.value ?: return@observe
            (answer as? Map<*, *>)?.let {
                article.isLike = it["isLike"]?.toString()
                // A missing or non-Number likeNum becomes null, which showArticle displays as 0.
                article.likeNum = (it["likeNum"] as? Number)?.toInt()
            }
            showArticle(article)
            // Each like answer overwrites the pending result, so the list receives the latest
            // isLike when this screen finishes.
            setResult(1002, Intent().putExtra("state", article.isLike))
        }
    }

    override fun initListener() {
        binding!!.sendButton.setOnClickListener {
            val content = binding!!.commentInput.text.toString().trim()
            val id = articleId
            // The checks run in order: login, then empty text, then id. A null articleId does
            // nothing at all, with no toast.
            if (!PkApplication.isLogin) {
                showToast("请先登录后再进行操作")
                navigateTo(LoginActivity::class.java, null)
            } else if (content.isEmpty()) {
                showToast("请输入评论内容")
            } else if (id != null) {
                showLoading()
                val bean = AddCommentBean("1", id, content)
                val builder = ApiRequest.Builder()
                builder.url("api/sys/article/comment/add")
                // The bean is serialized to a JSON string with Moshi and sent as the single "data"
                // parameter.
                builder.addParam("data", JsonUtil.toJson(JsonUtil.moshi.adapter(AddCommentBean::class.java), bean))
                model.model.requestObject("addComment", builder.build(), String::class.java)
            }
        }
    }

    override fun handleError(error: BaseErrorBean) {
        super.handleError(error)
        // Without the article there is nothing to show: offer to load it again.
        if (error.tag == "getArticleDetailsData") showStatus(error.msg ?: "加载失败，点击重试", NavigationClickListener3(this, 0))
    }

    /** Loads the article with its comments. */
    fun loadArticle() {
        val id = articleId
        // A null or empty id shows the error status and sends no request.
        if (id.isNullOrEmpty()) {
            showStatus("数据错误，请稍候重新进入")
            return
        }
        // Clears any earlier status first, so a retry started from the status view removes it.
        hideStatus()
        showLoading()
        val builder = ApiRequest.Builder()
        builder.url("api/sys/article/anon/get")
        // The body is the JSON object {"id": articleId} under the "data" parameter.
        builder.addParam("data", "{\"id\":\"$id\"}")
        model.model.requestObject("getArticleDetailsData", builder.build(), ArticleDetailsBean::class.java)
    }

    /** After a comment was sent: the input is cleared and the comments are loaded again. */
    fun refreshComments() {
        binding?.commentInput?.setText("")
        // Comments come only inside the article answer, so refreshing them reloads the whole
        // article.
        loadArticle()
    }

    private fun showArticle(article: ArticleDetailsBean?) {
        // Before initData has built the header, there is nothing to draw into, and the call
        // returns.
        val header = header ?: return
        if (article == null) {
            showStatus("加载失败，点击重试", NavigationClickListener3(this, 0))
            return
        }
        ImageLoader.load(this, article.loadImage, header.head)
        header.name.text = article.ncName
        header.date.text = DateUtil.format(article.publishDate)
        // With title "T" and content null the text is "T" followed by two line breaks. With an
        // empty title the content is shown alone.
        header.content.text = if (article.title.isNullOrEmpty()) article.content else "${article.title}\n\n${article.content ?: ""}"
        // Only the first image of imageList is shown, and the image view is hidden when the list
        // is empty.
        val image = article.imageList.firstOrNull()
        header.contentImage.visibility = if (image == null) View.GONE else View.VISIBLE
        if (image != null) ImageLoader.load(this, image, header.contentImage)
        // Only isLike "1" gives the liked icon. Null or any other value shows the not-liked one.
        header.supportImage.setImageResource(if (article.isLike == "1") R.mipmap.dianzan_yes_big else R.mipmap.dianzan_no_big)
        header.supportText.text = (article.likeNum ?: 0).toString()
        adapter.items.clear()
        adapter.items.addAll(article.commentList)
        // Reset so an index recorded for the old list cannot point into the new one.
        adapter.selectedPosition = -1
        adapter.notifyDataSetChanged()
    }

    /** The rows of a list that removes the row at selectedPosition once the server deleted it. */
    abstract class ArticleDetailsAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
        @JvmField
        val items = ArrayList<ArticleDetailsBean.Comment>()

        /**
         * Set by DeleteCommentListener just before its request, and reset to -1 by showArticle.
         */
        @JvmField
        var selectedPosition = -1

        override fun getItemCount() = items.size

        /**
         * Only notifies the RecyclerView. The caller must remove the entry from items first so
         * positions match.
         */
        fun notifyItemRemovedAt(position: Int) = notifyItemRemoved(position)
    }

    class CommentAdapter(private val activity: ArticleDetailsActivity) :
        ArticleDetailsAdapter<CommentAdapter.CommentViewHolder>() {
        /**
         * Each holder gets both the activity and this adapter so its click listeners can reach
         * both.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CommentViewHolder(
            ItemArticleDetailsBinding.inflate(LayoutInflater.from(parent.context), parent), activity, this)

        override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
            val comment = items[position]
            with(holder.binding) {
                name.text = comment.ncName
                date.text = DateUtil.format(comment.createDate)
                content.text = comment.content
                contentImage.visibility = View.GONE
                supportImage.setImageResource(if (comment.isLiked) R.mipmap.dianzan_yes_big else R.mipmap.dianzan_no_big)
                supportText.text = (comment.likeNum ?: 0).toString()
                // Users delete their own comments, and authors any comment on their article.
                val me = UserStore.getUserId(root.context)
                // The delete button needs a known user id that matches either the comment's author
                // or the current article's userId. While articleData is null, only the user's own
                // comments show it.
                delete.visibility = if (me != null && (me == comment.userId ||
                            me == activity.model.articleData.value?.userId)) View.VISIBLE else View.GONE
            }
        }

        class CommentViewHolder(val binding: ItemArticleDetailsBinding, activity: ArticleDetailsActivity,
                                adapter: CommentAdapter) : RecyclerView.ViewHolder(binding.root) {
            init {
                // Listeners are set once per holder, not per bind, so anything row-specific must
                // be read from the holder at click time.
                binding.supportParent.setOnClickListener(CommentReportClickListener(adapter, this, activity, 0))
                binding.delete.setOnClickListener(ArticleLikeClickListener(this, activity, adapter, 0))
            }

            /** Deletes the comment once the user confirmed; ResultObserver2 then removes its row. */
            class DeleteCommentListener(
                private val activity: ArticleDetailsActivity,
                private val adapter: CommentAdapter,
                private val holder: CommentViewHolder
            ) : DialogUtil.DialogListener {
                override fun onConfirm() {
                    activity.showLoading()
                    // The position is read when the user confirms, not when the dialog opened.
                    adapter.selectedPosition = holder.layoutPosition
                    val builder = ApiRequest.Builder()
                    builder.url("api/sys/article/comment/delete")
                    builder.addParam("data", "{\"id\":\"" + adapter.items[adapter.selectedPosition].id + "\"}")
                    activity.model.model.requestObject("deleteComment", builder.build(), String::class.java)
                }

                /**
                 * Cancelling sends nothing and leaves selectedPosition unchanged.
                 */
                override fun cancel() {}
            }
        }
    }
}

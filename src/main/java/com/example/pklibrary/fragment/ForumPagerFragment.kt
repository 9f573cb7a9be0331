/*
 * Shows a paged list of forum articles inside a pull-to-refresh layout, loaded either from a
 * keyword search or from a category list chosen through the shared typeMap. loadData increments
 * page and sends a ten-row request. The model's articleList or errorData then reports back, and
 * their observers reset the loading UI, step page back on failure, and either replace or append
 * adapter rows depending on isRefreshing. isRefreshing and pageBeforeRefresh are set by the
 * refresh listener before loadData and read by the observers after the reply. Three floating
 * buttons are shown only for certain types, and two of them can slide in when hasPendingAnimation
 * is set before onResume.
 */
package com.example.pklibrary.fragment

import android.animation.ObjectAnimator
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.ForumItemBinding
import app.binding.RefreshGridBinding
import app.listeners.CommentReportClickListener
import app.listeners.DeleteResultObserver
import app.listeners.ArticleLikeClickListener
import app.listeners.TemplateShareClickListener
import app.pk.ui.ImageAdapter
import app.ui.listeners.AddArticleClickListener
import app.ui.listeners.ForumActionClickListener
import app.ui.listeners.FragmentNavClickListener
import app.ui.listeners.MenuClickListener
import app.ui.listeners.ObserverDispatcher
import app.ui.listeners.SwitchedObserver
import app.ui.listeners.TabObserver
import app.ui.listeners.VideoListForumClickListener
import util.ImageLoader
import app.util.JsonUtil
import app.util.SpacingItemDecoration
import app.util.UserStore
import util.DateUtil
import app.viewmodel.ForumViewModel
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseFragment
import com.example.pklibrary.base.BaseModel
import com.example.pklibrary.bean.BaseErrorBean
import com.example.pklibrary.bean.ForumArticleBean
import com.example.pklibrary.bean.RequestForumPagerDataBean
import com.example.pklibrary.utils.DialogUtil
import com.google.android.material.imageview.ShapeableImageView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import network.ApiRequest
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class ForumPagerFragment : BaseFragment<RefreshGridBinding, ForumViewModel>() {
    /**
     * Search text, used only when fragmentTag is "typeSearch"; when it is null or empty, no
     * request is sent and a prompt is shown instead.
     */
    var keyword: String? = null
    /**
     * Last page number requested. loadData increments it before each request, so the first request
     * asks for page 1, and failed or empty replies step it back.
     */
    var page = 0
    /**
     * Read from the arguments by initArguments; "typeSearch" selects the search endpoint, and any
     * other value is used as the key into typeMap.
     */
    var fragmentTag: String? = null
    /**
     * True from a pull-to-refresh until its first successful reply, which tells the observer to
     * replace the rows instead of appending to them.
     */
    var isRefreshing = false
    @JvmField val adapter = ForumArticleAdapter()
    /**
     * When true, the next startPendingAnimations call clears it and plays the slide-in.
     */
    @JvmField var hasPendingAnimation = false
    @JvmField var likeAnimator: ObjectAnimator? = null
    @JvmField var commentAnimator: ObjectAnimator? = null

    private var translateXAnimator: ObjectAnimator? = null
    private var translateYAnimator: ObjectAnimator? = null
    /**
     * Page saved at refresh time so that a failed refresh can restore it; for example, after three
     * pages a failed refresh puts page back to 3 rather than leaving it at 0.
     */
    private var pageBeforeRefresh = 0

    companion object {

        /**
         * The tag goes into the arguments under "fragmentTag", where initArguments reads it back.
         */
        fun newInstance(tag: String): ForumPagerFragment {
            return ForumPagerFragment().apply {
                arguments = Bundle().apply { putString("fragmentTag", tag) }
            }
        }

        /**
         * Shared by every instance and keyed by fragmentTag; the values "2" to "4" show the
         * publish buttons.
         */
        var typeMap = hashMapOf<String, String>()
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RefreshGridBinding {
        // Looks up the five required children in order and builds the binding only if all of them
        // are found. id always holds the view being searched for, so if the RecyclerView is
        // missing, id is still ffp_rv and the exception names that resource.
        val view = inflater.inflate(R.layout.fragment_forum_pager, container, false)
        var id = R.id.ffp_add_article
        val avatarOne = ViewBindings.findChildViewById<ShapeableImageView>(view, id)
        if (avatarOne != null) {
            id = R.id.ffp_add_article_wz
            val avatarTwo = ViewBindings.findChildViewById<ShapeableImageView>(view, id)
            if (avatarTwo != null) {
                id = R.id.ffp_add_article_xq
                val avatarThree = ViewBindings.findChildViewById<ShapeableImageView>(view, id)
                if (avatarThree != null) {
                    id = R.id.ffp_rv
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                    if (recyclerView != null) {
                        id = R.id.ffp_srl
                        val refreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(view, id)
                        if (refreshLayout != null) {
                            return RefreshGridBinding(view as ConstraintLayout, avatarOne, avatarTwo,
                                avatarThree, recyclerView, refreshLayout)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initListener() {
        // Refresh saves page and resets it to 0, so loadData's increment requests page 1; load
        // more leaves isRefreshing false, so its reply is appended.
        getRefreshLayout()!!.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // pull to refresh
            override fun onRefresh(refreshLayout: RefreshLayout) {
                isRefreshing = true
                pageBeforeRefresh = page
                page = 0
                loadData()
            }

            // load more
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                isRefreshing = false
                loadData()
            }
        })

        (binding!! as RefreshGridBinding).avatarOne.setOnClickListener(VideoListForumClickListener(this, 1))
        (binding!! as RefreshGridBinding).avatarTwo.setOnClickListener(AddArticleClickListener(this))
        (binding!! as RefreshGridBinding).avatarThree.setOnClickListener(ForumActionClickListener(this, 1))
    }

    override fun initModel() {
        with(getModel()) {
            errorData.observe(this@ForumPagerFragment, SwitchedObserver({ error: BaseErrorBean ->
                resetLoadingState()
                // Only failures of the list request touch paging; the tag matches the one loadData
                // sends, and other failures only show a toast.
                if (error.tag == "getDataList") {
                    // Rolls back the increment made by loadData. For example, load more from page
                    // 2 requests page 3, and an error sets page back to 2 so the next attempt asks
                    // for page 3 again.
                    page = if (isRefreshing) pageBeforeRefresh else page - 1
                    // With no rows yet, a status view with a click listener takes the list's
                    // place; otherwise the existing rows stay and only a toast is shown.
                    if (adapter.itemCount == 0) {
                        showStatus(error.msg ?: "数据错误，请稍候点击重试", MenuClickListener(this@ForumPagerFragment, 0))
                    } else {
                        showToast(error.msg)
                    }
                }else{
                    showToast(error.msg)
                }
            }, 0))

            articleList.observe(this@ForumPagerFragment, TabObserver({ articles: List<ForumArticleBean>? ->

                resetLoadingState()

                // An empty or null reply is handled like a failure: the same rollback, then a
                // status view if the list is empty or a toast if it is not.
                if (articles.isNullOrEmpty()) {
                    page = if (isRefreshing) pageBeforeRefresh else page - 1
                    if (adapter.itemCount == 0) {
                        showStatus(
                            if (fragmentTag == "typeSearch") "未搜索到相关文章、心情"
                            else "暂无内容，请稍候点击重试"
                        , FragmentNavClickListener(this@ForumPagerFragment, 0))
                    } else {
                        showToast(if (isRefreshing) "刷新失败" else "加载失败")
                    }
                    // Returns early so the rows and the load-more setting stay as they were.
                    return@TabObserver
                }

                // A refresh reply clears isRefreshing and replaces every row; any other reply is
                // appended after the existing rows.
                if (isRefreshing) {
                    isRefreshing = false
                    adapter.loadArticles(articles)
                } else {
                    adapter.appendArticles(articles)
                }

                // A full page of 10 means more rows may exist; a shorter page, for example 7 rows,
                // turns load more off.
                getRefreshLayout()?.setEnableLoadMore(articles.size >= 10)
            }, 0))

            commentLike.observe(this@ForumPagerFragment, ObserverDispatcher(this@ForumPagerFragment, 0))

            deleteArticle.observe(this@ForumPagerFragment, DeleteResultObserver(this@ForumPagerFragment, 3))
        }
    }

    override fun initView() {
        // Load more starts off and is only turned on once a full page arrives.
        getRefreshLayout()!!.setEnableLoadMore(false)
        (binding!! as RefreshGridBinding).recyclerView.layoutManager = LinearLayoutManager(requireContext())
        (binding!! as RefreshGridBinding).recyclerView.adapter = adapter
        // The adapter is a fragment field, so a recreated view keeps its rows, and the first load
        // runs only while it is empty.
        if (adapter.itemCount == 0) loadData()
        // The buttons show only for types "2", "3" or "4"; a tag with no typeMap entry hides them.
        val visibility = if (typeMap[fragmentTag] == "2" ||
            typeMap[fragmentTag] == "3" || typeMap[fragmentTag] == "4")
                View.VISIBLE else View.GONE

        (binding as RefreshGridBinding?)?.avatarOne?.visibility = visibility
        (binding as RefreshGridBinding?)?.avatarTwo?.visibility = visibility
        (binding as RefreshGridBinding?)?.avatarThree?.visibility = visibility
    }

    override fun handleActivityResult(result: ActivityResult) {
        // Copies the like state returned with result code 1002 onto the row recorded in
        // adapter.lastPosition.
        if (result.resultCode == 1002) {
            val state = result.data?.getStringExtra("state")
            // Nothing changes when no row is recorded, when the state is missing, or when it
            // already matches the row.
            if (adapter.lastPosition > -1 && !state.isNullOrEmpty() &&
                state != adapter.articles[adapter.lastPosition].isLike) {
                val article=adapter.articles[adapter.lastPosition]
                if(state == "0")
                {
                    article.isLike = "0"
                    // A null count is treated as 1 when unliking and as 0 when liking, which gives
                    // 0 and 1 respectively.
                    article.likeNum = (article.likeNum ?: 1) - 1
                }
                else
                {
                    article.isLike = "1"
                    article.likeNum = (article.likeNum ?: 0) + 1
                }
                adapter.notifyItemChanged(adapter.lastPosition, false)
                // Cleared so that the same result cannot be applied to that row twice.
                adapter.lastPosition = -1
            }
        }
    }

    override fun getViewModelClass(): Class<ForumViewModel> = ForumViewModel::class.java

    override fun initArguments(bundle: Bundle) {
        fragmentTag = bundle.getString("fragmentTag")
    }

    fun loadData() {
        showLoading()
        // Search with a keyword; page is incremented before the request is built, so the request
        // always names the page being fetched.
        if (fragmentTag == "typeSearch"&&!keyword.isNullOrEmpty()) {
            page++
            val model: BaseModel = getModel().model
            val bean = RequestForumPagerDataBean(keyword = keyword!!, pageNum = page, pageSize = 10)
            val data = JsonUtil.toJson(JsonUtil.moshi.adapter(RequestForumPagerDataBean::class.java), bean)
            val builder = ApiRequest.Builder()
            builder.url("api/sys/article/anon/search")
            builder.addParam("data", data)
            // The "getDataList" tag is what the errorData observer checks to treat a failure as a
            // paging error.
            model.requestList("getDataList", builder.build(), ForumArticleBean::class.java)
        } else if (fragmentTag == "typeSearch"&&keyword.isNullOrEmpty()) {
            resetLoadingState()
            (binding as RefreshGridBinding?)?.refreshLayout?.let {
                showStatusView(it, "搜索文章/心情")
            }
        } else {
            page++
            val model: BaseModel = getModel().model
            // For category lists, fragmentTag must have an entry in typeMap, otherwise the !!
            // throws before any request is made.
            val bean = RequestForumPagerDataBean(type = typeMap[fragmentTag]!!, pageNum = page, pageSize = 10)
            val data = JsonUtil.toJson(JsonUtil.moshi.adapter(RequestForumPagerDataBean::class.java), bean)
            val builder = ApiRequest.Builder()
            builder.url("api/sys/article/anon/list")
            builder.addParam("data", data)
            model.requestList("getDataList", builder.build(), ForumArticleBean::class.java)
        }
    }

    /**
     * Returns null when binding is null, which is why the observers call it with ?.
     */
    fun getRefreshLayout(): SmartRefreshLayout? = (binding as RefreshGridBinding?)?.refreshLayout


    /**
     * Built on first use and then reused. The start offset is minus twice the button's width at
     * creation time; for example, a 48 px button starts 96 px to the left and slides to 0 over 200
     * ms.
     */
    fun getTranslateXAnimator(): ObjectAnimator? {
        if (translateXAnimator == null) {
            val binding = binding as RefreshGridBinding?
            binding?.avatarTwo?.let {
                translateXAnimator= ObjectAnimator.ofFloat(
                    it,
                    "translationX",
                    -(it.width * 2).toFloat(),
                    0f)
                    .apply {
                        duration = 200L
                    }
            }
        }
        return translateXAnimator
    }


    /**
     * Works like the X animator but moves avatarThree vertically, still using the button's width,
     * so a 48 px button starts 96 px above its place.
     */
    fun getTranslateYAnimator(): ObjectAnimator? {
        if (translateYAnimator == null) {
            val binding = binding as RefreshGridBinding?
            binding?.avatarThree?.let {
                translateYAnimator = ObjectAnimator.ofFloat(
                    it,
                    "translationY",
                    -(it.width * 2).toFloat(),
                    0f)
                    .apply {
                        duration = 200L
                    }
            }
        }
        return translateYAnimator
    }


    /**
     * The flag is cleared before starting, so each request plays at most once; an exception inside
     * is only printed and does not propagate out of onResume.
     */
    @Synchronized
    fun startPendingAnimations() {
        try {
            if (!hasPendingAnimation) return
            hasPendingAnimation = false
            (binding as RefreshGridBinding?)?.avatarTwo?.let {
                    getTranslateXAnimator()?.start()
            }
            (binding as RefreshGridBinding?)?.avatarThree?.let {
                    getTranslateYAnimator()?.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        startPendingAnimations()
    }

    /**
     * Stops both the refresh and the load-more indicators, since the caller does not track which
     * one was active, and hides any status view before the base reset.
     */
    override fun resetLoadingState() {
        getRefreshLayout()?.finishRefresh()
        getRefreshLayout()?.finishLoadMore()
        hideStatus()
        super.resetLoadingState()
    }

    /**
     * Holds the rows in articles; clickedPosition and lastPosition record rows for the click
     * listeners and for handleActivityResult, with -1 meaning none.
     */
    inner class ForumArticleAdapter : RecyclerView.Adapter<ForumArticleAdapter.ArticleViewHolder>() {
        @JvmField val articles = arrayListOf<ForumArticleBean>()
        /** The rows under the name the click listeners use. */
        val items get() = articles
        @JvmField var clickedPosition = -1
        var lastPosition=-1
        /**
         * Replaces every row and redraws the whole list; used for the first page and for refresh
         * replies.
         */
        fun loadArticles(newArticles: List<ForumArticleBean>) {
            articles.clear()
            articles.addAll(newArticles)
            notifyDataSetChanged()
        }

        /**
         * Notifies only the new range starting at the old size; for example, 10 existing rows plus
         * 10 new ones inserts positions 10 to 19.
         */
        fun appendArticles(newArticles: List<ForumArticleBean>) {
            val oldSize = articles.size
            articles.addAll(newArticles)
            notifyItemRangeInserted(oldSize, newArticles.size)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ArticleViewHolder {
            return ArticleViewHolder(ForumItemBinding.inflate(LayoutInflater.from(parent.context), parent))
        }

        override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
            with(holder.binding) {
                val article = articles[position]
                nameText.text = article.ncName
                ImageLoader.load(holder.itemView.context, article.loadImage, headImage)
                // Type "1" shows the title; every other type shows the short content.
                titleText.text = if (article.type == "1") article.title else article.shortContent
                dateText.text = DateUtil.formatDate(article.publishDate)
                // A null likeNum counts as 0, and a count of 0 shows a text label instead of a
                // number; a comment count of "0" is handled the same way.
                val likeText = if ((article.likeNum ?: 0).toString() == "0") "喜欢"
                else (article.likeNum ?: 0).toString()
                val commentStr = if (article.commentNum == "0") "评论" else article.commentNum
                this.likeText.text = likeText
                commentCount.text = commentStr
                // The image adapter receives a new ArrayList built from imageList rather than the
                // article's own list.
                holder.imageAdapter.setPaths(ArrayList(article.imageList))

                likeIcon.setImageResource(
                    if (article.isLike == "1") R.mipmap.dianzan_yes_big
                    else R.mipmap.dianzan_no_big
                )

                // only the author of the article may delete it
                val visibility = if (article.userId.length > 0 &&
                    UserStore.getUserInfo(rootLayout.context)?.id == article.userId
                ) View.VISIBLE else View.GONE
                deleteIcon.visibility = visibility
            }
        }

        override fun getItemCount() = articles.size

        fun notifyItemRemovedAt(position: Int) = notifyItemRemoved(position)

        /**
         * Each holder owns its own horizontal ImageAdapter, which is set up once here and refilled
         * in onBindViewHolder.
         */
        inner class ArticleViewHolder(val binding: ForumItemBinding) : RecyclerView.ViewHolder(binding.rootLayout) {
            val imageAdapter = ImageAdapter()

            init {
                binding.apply {
                    userImagesList.layoutManager = LinearLayoutManager(rootLayout.context).apply {
                        orientation = RecyclerView.HORIZONTAL
                    }
                    // The 12 dp spacing is converted to pixels with the display density, for
                    // example 36 px at density 3.
                    userImagesList.addItemDecoration(SpacingItemDecoration(TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        12f,
                        rootLayout.context.resources.displayMetrics
                    ).toInt()))
                    userImagesList.adapter = imageAdapter

                    rootLayout.setOnClickListener(TemplateShareClickListener(this@ArticleViewHolder,
                        this@ForumPagerFragment, this@ForumArticleAdapter, 1))
                    likeLayout.setOnClickListener(ArticleLikeClickListener(this@ForumPagerFragment,
                        this@ForumArticleAdapter, this@ArticleViewHolder, 2))

                    deleteIcon.setOnClickListener(CommentReportClickListener(this@ForumPagerFragment,
                        this@ArticleViewHolder, this@ForumArticleAdapter, 1))
                }
            }

            // On confirm, records the holder's current adapter position in clickedPosition and
            // then sends a delete request for that row's id under the tag "deleteArticle"; cancel
            // does nothing.
            inner class DeleteConfirmListener(private val fragment: ForumPagerFragment,
                                              private val adapter: ForumArticleAdapter,
                                              private val holder: ArticleViewHolder) : DialogUtil.DialogListener {
                override fun onConfirm() {
                    fragment.showLoading()
                    adapter.clickedPosition = holder.adapterPosition
                    val viewModel = fragment.getModel()
                    val id = adapter.articles[adapter.clickedPosition].id
                    val model: BaseModel = viewModel.model
                    val builder = ApiRequest.Builder()
                    builder.url("api/sys/article/anon/delete")
                    // The body is built by hand as a one-field JSON object with the id quoted as a
                    // string.
                    builder.addParam("data", "{\"id\":\"" + id + "\"}")
                    model.request("deleteArticle", builder.build(), Any::class.java)
                }
                override fun cancel() {}
            }
        }
    }
}

/*
 * Pages through the collected questions for one lawId and qtType, 10 items per request, with
 * pull-to-refresh and load-more. pageNum, isRefreshing and pageBeforeRefresh are shared by
 * loadPage, refresh and the two observers. loadPage increments the page before each request;
 * refresh resets it first, so its request asks for page 1. The success observer replaces the list
 * after a refresh and appends otherwise. handleIntent must run before the first loadPage, which
 * asserts that lawId and qtType are non-null.
 */
package com.example.pklibrary.activity

import android.content.Intent
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import network.ApiRequest
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.bean.CollectQuestionInfoBean
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.binding.ActivityRecyclerViewBinding
import app.binding.ItemExtendSecondBinding
import app.listeners.ItemClickListener
import org.json.JSONObject
import app.util.SpacingItemDecoration
import app.viewmodel.ErrorCollectViewModel

class CollectQuestionListActivity :
        BaseActivity<ActivityRecyclerViewBinding, ErrorCollectViewModel>() {
    companion object {
        const val INITIAL_PAGE = 0
    }

    /**
     * True from refresh() until its response or error arrives; it decides whether a result
     * replaces the list or is appended.
     */
    private var isRefreshing = false
    /**
     * The last page requested; INITIAL_PAGE (0) means none yet, so the first request asks for page
     * 1.
     */
    private var pageNum = INITIAL_PAGE
    /** The page reached before a refresh, put back if the refresh fails. */
    private var pageBeforeRefresh = INITIAL_PAGE
    /**
     * Both come from intent extras; if either is missing, loadPage throws on its non-null
     * assertion.
     */
    var lawId: String? = null
    var qtType: String? = null
    private val adapter = ContentAdapter()
    private val refreshListener =
            object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) = this@CollectQuestionListActivity.refresh()
                override fun onLoadMore(refreshLayout: RefreshLayout) = loadPage()
            }

    override fun handleIntent(intent: Intent) {
        this.qtType = intent.getStringExtra("qtType")
        this.lawId = intent.getStringExtra("lawId")
    }

    override fun initModel() {
        viewModel.errorData.observe(this) {
            resetLoadingState()
            // A failed refresh leaves the list as it was, so its page and the append mode return.
            if (isRefreshing) pageNum = pageBeforeRefresh else if (pageNum > INITIAL_PAGE) pageNum--
            isRefreshing = false
            binding?.refreshLayout?.finishLoadMore()
            showToast(it.msg)
        }
        viewModel.collectQuestionLive.observe(this) {
            resetLoadingState()
            binding?.refreshLayout?.finishLoadMore()
            // An empty result with nothing shown ends with a toast and changes no state.
            if (it.qtList.isEmpty() && adapter.itemCount == 0) {
                showToast("暂无收藏")
                return@observe
            }
            if (isRefreshing) {
                val qtList = it.qtList
                adapter.items.clear()
                adapter.items.addAll(qtList)
                adapter.notifyDataSetChanged()
                isRefreshing = false
            } else {
                val qtList = it.qtList
                adapter.items.addAll(qtList)
                // The start index is the old size; for example, 10 items plus a page of 10 inserts
                // at 10 with a count of 10.
                adapter.notifyItemRangeInserted(adapter.items.size - qtList.size, qtList.size)
            }
            // A page shorter than the page size is the last one
            if (it.qtList.size < 10) {
                binding?.refreshLayout?.setEnableLoadMore(false)
            }
        }
    }

    override fun initData() {
        binding!!.apply {
            refreshLayout.setOnRefreshLoadMoreListener(refreshListener)
            refreshLayout.setEnableAutoLoadMore(false)
            recyclerView.apply {
                layoutManager = LinearLayoutManager(this@CollectQuestionListActivity)
                addItemDecoration(SpacingItemDecoration(10))
                adapter = this@CollectQuestionListActivity.adapter
            }
        }
        showLoading()
        loadPage()
    }

    /**
     * On RESULT_OK the list reloads from page 1, and RESULT_OK is passed on, so a caller that
     * reloads on that code updates too.
     */
    override fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            refresh()
            setResult(RESULT_OK)
        }
    }

    /**
     * The page is saved before the reset; for example, at page 3 pageBeforeRefresh becomes 3 and
     * loadPage then asks for page 1. Load-more is turned back on because an earlier short page may
     * have disabled it.
     */
    fun refresh() {
        isRefreshing = true
        pageBeforeRefresh = pageNum
        pageNum = INITIAL_PAGE
        loadPage()
        binding!!.refreshLayout.setEnableLoadMore(true)
    }

    fun loadPage() {
        // The page is incremented before the request; the error observer undoes it when the
        // request fails.
        pageNum++
        val lawId = this.lawId!!
        val qtType = this.qtType!!
        val pageNum = this.pageNum
        val model = viewModel.model
        val builder = ApiRequest.Builder()
        builder.url("api/sys/khlx/collection/qt/page/list")
        // pageSize 10 must match the size check in the success observer, which uses a shorter page
        // to mark the end.
        val data = JSONObject()
                .put("lawId", lawId)
                .put("qtType", qtType)
                .put("pageNum", pageNum)
                .put("pageSize", 10)
        builder.addParam("data", data.toString())
        // The result is expected through collectQuestionLive, and failures through errorData.
        model.request("getCollectContentList", builder.build(), CollectQuestionInfoBean::class.java)
    }

    override fun initClick() {
    }

    override fun createViewBinding(): ActivityRecyclerViewBinding {
        return ActivityRecyclerViewBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<ErrorCollectViewModel> {
        return ErrorCollectViewModel::class.java
    }

    inner class ContentAdapter :
            RecyclerView.Adapter<ContentAdapter.ContentViewHolder>() {
        /**
         * Holds every loaded page in order; it is cleared only by a successful refresh.
         */
        var items = arrayListOf<CollectQuestionInfoBean.Qt>()

        override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
        ): ContentViewHolder {
            val binding = ItemExtendSecondBinding.inflate(layoutInflater, parent)
            return ContentViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
            val item = items[position]
            holder.binding.apply {
                // Only the question's content text is shown.
                name.text = item.content
            }
        }

        inner class ContentViewHolder(val binding: ItemExtendSecondBinding) :
                RecyclerView.ViewHolder(binding.root) {
            init {
                // Clicks go to ItemClickListener, which gets this adapter, this holder, the
                // activity and 0.
                binding.root.setOnClickListener(ItemClickListener(this@ContentAdapter, this, this@CollectQuestionListActivity, 0))
            }
        }
    }
}

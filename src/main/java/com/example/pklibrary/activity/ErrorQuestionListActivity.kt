/*
 * Shows the questions saved under one pkType, fetched ten per page with pull-to-refresh and
 * load-more. handleIntent stores pkType, and loadPage advances pageNum and sends the request. The
 * observers in initView either replace the list after a refresh or append a page, while errorData
 * rolls the page back. isRefreshing and pageNum are shared between these steps, so refresh must
 * set both before calling loadPage.
 */
package com.example.pklibrary.activity

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityRecyclerViewBinding
import app.binding.ItemExtendSecondBinding
import app.listeners.ErrorMediaClickListener
import model.ErrorCollectModel
import network.ApiRequest
import app.util.SpacingItemDecoration
import app.viewmodel.ErrorCollectViewModel
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.bean.BaseErrorBean
import com.example.pklibrary.bean.ErrorQuestionInfoBean
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class ErrorQuestionListActivity : BaseActivity<ActivityRecyclerViewBinding, ErrorCollectViewModel>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    var isRefreshing = false
    var pageNum = 0
    var pkType: String? = null
    val adapter = ErrorQuestionListAdapter()
    val refreshListener = object : OnRefreshLoadMoreListener {
        override fun onRefresh(refreshLayout: RefreshLayout) {
            refresh()
        }

        override fun onLoadMore(refreshLayout: RefreshLayout) {
            loadPage()
        }
    }

    override fun initView() {
        model.errorData.observe(this) {
            // The page number was advanced before the request, so a failure steps it back and the
            // next load-more asks for the same page; a failed page 3 leaves pageNum at 2.
            if (pageNum > 0) pageNum--
            resetLoadingState()
            binding?.refreshLayout?.finishLoadMore()
            showToast(it.msg)
        }
        model.errorQuestionsLive.observe(this) {
            resetLoadingState()
            binding?.refreshLayout?.finishLoadMore()
            binding?.recyclerView?.adapter?.notifyDataSetChanged()
            // The toast appears only when both the emission and the current list are empty;
            // otherwise the emission replaces the list after a refresh or is appended.
            if (it.isEmpty() && adapter.itemCount == 0) {
                showToast("暂无收藏")
            } else {
                if (isRefreshing) {
                    adapter.items.clear()
                    adapter.items.addAll(it)
                    adapter.notifyDataSetChanged()
                    isRefreshing = false
                } else {
                    adapter.items.addAll(it)
                    // The inserted range starts where the old list ended: with 10 rows shown and 7
                    // new ones, items holds 17 and rows 10 through 16 are announced.
                    adapter.notifyItemRangeInserted(adapter.items.size - it.size, it.size)
                }
                // Fewer than ten items marks the last page, so load-more stays off until refresh
                // turns it back on.
                if (it.size < 10) binding?.refreshLayout?.setEnableLoadMore(false)
            }
        }
    }



    override fun initData() {
        binding!!.refreshLayout.setOnRefreshLoadMoreListener(refreshListener)
        binding!!.refreshLayout.setEnableAutoLoadMore(false)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(this)
        binding!!.recyclerView.addItemDecoration(SpacingItemDecoration(10))
        binding!!.recyclerView.adapter = adapter
        showLoading()
        loadPage()
    }

    override fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            refresh()
            // RESULT_OK is passed on to the activity that started this one.
            setResult(Activity.RESULT_OK)
        }
    }

    fun refresh() {
        // 刷新
        isRefreshing = true
        // Zero here makes loadPage request page 1.
        pageNum = 0
        loadPage()
        binding!!.refreshLayout.setEnableLoadMore(true)
    }

    fun loadPage() {
        // Incremented before validation, so even the missing-pkType error below is undone by the
        // errorData observer.
        pageNum++
        val viewModel = model
        // Local copies let the null check smart-cast pkType, which a mutable property can't be,
        // and fix the page number that is sent.
        val pkType = this.pkType
        val pageNum = this.pageNum
        if (pkType.isNullOrEmpty()) {
            viewModel.errorData.postValue(BaseErrorBean("", "", "页面错误，请退出重进"))
            return
        }
        val builder = ApiRequest.ApiRequestBuilder()
        builder.url("api/doufa/wrongQuestionBook/get/getTg")
        builder.addParam("pkType", pkType)
        builder.addParam("pageNum", pageNum.toString())
        // The page size of 10 must match the threshold in the errorQuestionsLive observer that
        // turns load-more off.
        builder.addParam("pageSize", 10.toString())
        (viewModel.model as ErrorCollectModel).requestList(
            "getErrorContentList",
            builder.build(),
            ErrorQuestionInfoBean::class.java
        )
    }

    override fun handleIntent(intent: Intent) {
        pkType = intent.getStringExtra("pkType")
    }

    override fun createViewBinding(): ActivityRecyclerViewBinding {
        return ActivityRecyclerViewBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<ErrorCollectViewModel> =
        ErrorCollectViewModel::class.java

    override fun initListener() {

    }

    inner class ErrorQuestionListAdapter :
        RecyclerView.Adapter<ErrorQuestionListAdapter.ErrorQuestionListViewHolder>() {

        /**
         * Filled only by the errorQuestionsLive observer in the activity.
         */
        val items = arrayListOf<ErrorQuestionInfoBean>()
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ErrorQuestionListViewHolder {
            return ErrorQuestionListViewHolder(
                ItemExtendSecondBinding.inflate(
                    layoutInflater,
                    parent
                )
            )
        }

        override fun onBindViewHolder(holder: ErrorQuestionListViewHolder, position: Int) {
            val bean = items[position]
            holder.binding.name.text = bean.content
        }

        override fun getItemCount(): Int {
           return items.size
        }

        inner class ErrorQuestionListViewHolder(val binding: ItemExtendSecondBinding) :
            RecyclerView.ViewHolder(binding.root) {
            init {
                binding.root.setOnClickListener(ErrorMediaClickListener(this@ErrorQuestionListAdapter, this, this@ErrorQuestionListActivity, 0))
            }
        }
    }
}

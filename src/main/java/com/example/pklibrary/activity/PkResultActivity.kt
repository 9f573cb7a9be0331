/*
 * Shows a paged, pull-to-refresh list of PK results and opens QuestionActivity for the tapped
 * item's groupId. loadPage raises pageNum and asks the view model for that page. The resultList
 * observer handles each reply: it replaces the list after a refresh, appends after a load-more,
 * and steps pageNum back when a reply is null or empty so the same page is asked for again. The
 * refreshing flag links a refresh request to its reply and is cleared after every reply.
 */
package com.example.pklibrary.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityRecyclerViewBinding
import app.pk.ui.ResultListAdapter
import network.ApiRequest
import app.util.SpacingItemDecoration
import app.viewmodel.ResultListViewModel
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.bean.PkResultListBean
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class PkResultActivity : BaseActivity<ActivityRecyclerViewBinding, ResultListViewModel>() {
    /**
     * Holds the last page requested; it starts at 0, so the first request asks for page 1.
     */
    private var pageNum=START_PAGE
    private var refreshing=false
    private val pageSize=20
    private var adapter= ResultListAdapter()

    override fun initView() {
        (getModel() as ResultListViewModel).resultList.observe(this) { data ->
            (binding as ActivityRecyclerViewBinding?)?.refreshLayout?.finishRefresh()
            (binding as ActivityRecyclerViewBinding?)?.refreshLayout?.finishLoadMore()
            resetLoadingState()
            if (data == null) {
                showToast("数据加载失败，请稍后再试")
                // A null reply counts as a failure, so the page counter is rolled back.
                pageNum--
            } else if (data.isEmpty()) {
                // A refresh that returns nothing clears the old rows, so the empty-list toast can
                // show.
                if (refreshing) {
                    adapter.items.clear()
                    adapter.notifyDataSetChanged()
                }
                // With no rows the list is empty; with rows already shown, there are simply no
                // more.
                if (adapter.itemCount == 0) {
                    showToast("暂无记录")
                }else{
                    showToast("没有了")
                }
                pageNum--
            } else {
                if (refreshing) {
                    adapter.items.clear()
                    adapter.items.addAll(data)
                    adapter.notifyDataSetChanged()
                } else {
                    // Appending keeps existing rows, for example 20 rows plus 20 more inserts at
                    // index 20 with a count of 20.
                    val insertIndex=adapter.items.size
                    adapter.items.addAll(data)
                    adapter.notifyItemRangeInserted(insertIndex,data.size )
                }
                // A page shorter than pageSize is taken as the last, for example 13 rows turns
                // load-more off.
                if (data.size<pageSize) {
                    (binding as ActivityRecyclerViewBinding?)?.refreshLayout?.setEnableLoadMore(false)
                }
            }
            refreshing = false
        }
    }

    override fun initData() {
        val binding=binding as ActivityRecyclerViewBinding
        binding.refreshLayout.setOnRefreshLoadMoreListener(refreshListener)
        // Load-more then runs only when the user pulls up, not on reaching the end of the list.
        binding.refreshLayout.setEnableAutoLoadMore(false)
        binding.recyclerView.run {
            layoutManager=LinearLayoutManager(this@PkResultActivity)
            addItemDecoration(SpacingItemDecoration(20))
            adapter= this@PkResultActivity.adapter
        }
        loadPage()
    }

    private fun loadPage(){
        showLoading()
        // The counter is raised before the request, so the reply handler must roll it back on
        // failure.
        pageNum++
        (getModel() as ResultListViewModel).model.requestList("getResultList",
            ApiRequest.ApiRequestBuilder().path("api/doufa/pkSocketGroup/get/list")
                .addParam("pageNum",pageNum.toString())
                .addParam("pageSize",pageSize.toString())
                .build(), PkResultListBean::class.java)
    }

    override fun initListener() {
        adapter.setItemClickListener(object :app.callback.Callback<PkResultListBean>{
            override fun onItemClick(model: PkResultListBean?) {
                val bundle=Bundle()
                // A null item would throw here.
                bundle.putString("groupId",model!!.groupId)
                navigateTo(QuestionActivity::class.java,bundle)
            }
        })
    }

    private val refreshListener=object : OnRefreshLoadMoreListener {
        override fun onRefresh(refreshLayout: RefreshLayout) {
            // Resetting to START_PAGE makes loadPage request page 1, and load-more is turned back
            // on after a short page turned it off.
            refreshing=true
            pageNum=START_PAGE
            loadPage()
            (binding as ActivityRecyclerViewBinding).refreshLayout.setEnableLoadMore(true)
        }

        override fun onLoadMore(refreshLayout: RefreshLayout) {
            this@PkResultActivity.loadPage()
        }
    }

    override fun createViewBinding(): ActivityRecyclerViewBinding = ActivityRecyclerViewBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<ResultListViewModel> = ResultListViewModel::class.java

    companion object{
        private const val START_PAGE=0
    }
}

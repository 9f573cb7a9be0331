/*
 * Lists the user's collected questions and opens a detail list for the item that is tapped.
 * loadLawList sends a request with no parameters, and each non-empty result replaces the whole
 * adapter list, so there is no paging. It reloads on start, on pull-to-refresh and when a
 * returning activity reports RESULT_OK. The selected item's lawId and qtType are passed on to
 * CollectQuestionListActivity.
 */
package com.example.pklibrary.activity

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.recyclerview.widget.LinearLayoutManager
import network.ApiRequest
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.bean.QuestionCollectBean
import app.binding.ActivityRecyclerViewBinding
import app.listeners.CollectQuestionRefreshListener
import app.pk.ui.CollectAdapter
import app.util.SpacingItemDecoration
import app.viewmodel.LawListViewModel

class CollectQuestionActivity : BaseActivity<ActivityRecyclerViewBinding, LawListViewModel>() {
    companion object {
        const val REQUEST_CODE: Int = 0
    }

    private var adapter = CollectAdapter()
    /**
     * Any other result code leaves the list as it is.
     */
    override fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            loadLawList()
        }
    }

    override fun initModel() {
        // A failed load only shows a toast; the items already shown stay.
        viewModel.errorData.observe(this) {
            this@CollectQuestionActivity.resetLoadingState()
            showToast(it.msg)
        }
        viewModel.lawListLive.observe(this) {
            this@CollectQuestionActivity.resetLoadingState()
            // An empty response clears whatever is already shown. The message depends only on
            // whether the adapter already had items.
            if (it.isEmpty()) {
                if (adapter.itemCount == 0) {
                    showToast("暂无收藏")
                } else {
                    showToast("没有了")
                }
                adapter.collects.clear()
                adapter.notifyDataSetChanged()
                return@observe
            }
            val data = it.toMutableList()
            adapter.collects.clear()
            adapter.collects.addAll(data)
            adapter.notifyDataSetChanged()
        }
    }

    override fun initData() {
        // Load-more is switched off because each load returns the full list; only pull-to-refresh
        // reloads it.
        binding!!.refreshLayout.setEnableAutoLoadMore(false)
        binding!!.refreshLayout.setEnableLoadMore(false)
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(this@CollectQuestionActivity)
            addItemDecoration(SpacingItemDecoration(20))
            adapter = this@CollectQuestionActivity.adapter
        }
        // The loading state started here is ended by whichever observer receives the response.
        showLoading()
        loadLawList()
    }

    fun loadLawList() {
        val model = viewModel.model
        val builder = ApiRequest.Builder()
        builder.url("api/sys/khlx/collection/qt/tab/list")
        // The tag is "getLawList" and the expected element type is QuestionCollectBean; the
        // observers in initModel handle the outcome.
        model.requestList("getLawList", builder.build(), QuestionCollectBean::class.java)
    }

    override fun initClick() {
        binding!!.refreshLayout.setOnRefreshListener(CollectQuestionRefreshListener(this))
        // The listener receives the tapped item's lawId and qtType and forwards both with a fixed
        // title as extras.
        adapter.selectListener = { lawId, qtType ->
            val bundle = Bundle()
            bundle.putString("title", "详情")
            bundle.putString("lawId", lawId)
            bundle.putString("qtType", qtType)
            navigateTo(CollectQuestionListActivity::class.java, bundle)
        }
    }

    override fun createViewBinding(): ActivityRecyclerViewBinding {
        return ActivityRecyclerViewBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<LawListViewModel> {
        return LawListViewModel::class.java
    }
}

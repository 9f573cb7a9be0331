/*
 * Lists question types with a question count for each, loaded in one unpaged request. initData
 * sets up the list, shows loading and calls loadErrorTypes. The observers in initView end the
 * loading state when errorCountsLive or errorData changes. The adapter keeps no list of its own
 * but copies errorCountsLive on every access, and a RESULT_OK from a started activity triggers
 * another load.
 */
package com.example.pklibrary.activity

import android.app.Activity
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityRecyclerViewBinding
import app.binding.ItemExtendSecondBinding
import app.listeners.ListItemClickListener
import model.ErrorCountModel
import network.ApiRequest
import app.util.SpacingItemDecoration
import app.viewmodel.ErrorCountViewModel
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.bean.ErrorCountBean

/**
 * --错题本题型列表
 */
class ErrorQuestionActivity : BaseActivity<ActivityRecyclerViewBinding, ErrorCountViewModel>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val adapter = ErrorQuestionAdapter()

    override fun initView() {
        // Any error ends loading and shows its message, and the list is left as it was.
        model.errorData.observe(this) {
            resetLoadingState()
            showToast(it.msg)
        }
        // An empty or null result still reaches notifyDataSetChanged, which clears the rows
        // because the adapter reads the live value directly.
        model.errorCountsLive.observe(this) {
            resetLoadingState()
            if (it.isNullOrEmpty()) {
                if (adapter.itemCount == 0) {
                    showToast("暂无内容")
                } else {
                    showToast("没有了")
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun initData() {
        // Load-more is off because the types arrive in a single unpaged request.
        binding!!.refreshLayout.setEnableAutoLoadMore(false)
        binding!!.refreshLayout.setEnableLoadMore(false)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(this)
        binding!!.recyclerView.addItemDecoration(SpacingItemDecoration(20))
        binding!!.recyclerView.adapter = adapter
        showLoading()
        loadErrorTypes()
    }

    override fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // 刷新
            loadErrorTypes()
        }
    }

    /**
     * The request key and bean class go to ErrorCountModel, reached by casting the view model's
     * model; any other model type would throw ClassCastException here.
     */
    fun loadErrorTypes() {
        ((model as ErrorCountViewModel).model as ErrorCountModel).requestList(
            "getLawList",
            ApiRequest.ApiRequestBuilder().url("api/doufa/wrongQuestionBook/get/pkTypes").build(),
            ErrorCountBean::class.java
        )
    }

    override fun getViewModelClass(): Class<ErrorCountViewModel> =
        ErrorCountViewModel::class.java

    override fun initListener() {

    }

    override fun createViewBinding(): ActivityRecyclerViewBinding {
        return ActivityRecyclerViewBinding.inflate(layoutInflater)
    }

    inner class ErrorQuestionAdapter : RecyclerView.Adapter<ErrorQuestionAdapter.ErrorTypeViewHolder>() {

        @JvmField
        var items = arrayListOf<ErrorCountBean>()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ErrorTypeViewHolder {
            return ErrorTypeViewHolder(ItemExtendSecondBinding.inflate(layoutInflater, parent))
        }

        override fun onBindViewHolder(holder: ErrorTypeViewHolder, position: Int) {
            val bean = getItems()[position]
            val binding = holder.binding
            binding.name.text = bean.pkName
            binding.count.text = "共" + bean.count + "题"
        }

        override fun getItemCount(): Int {
            return getItems().size
        }

        /**
         * Rebuilds items from the current errorCountsLive value on each call, using an empty list
         * when that value is null, so getItemCount and onBindViewHolder always see the latest
         * emission.
         */
        fun getItems(): List<ErrorCountBean> {
            items.clear()
            items.addAll(model.errorCountsLive.value ?: emptyList())
            return items
        }


        inner class ErrorTypeViewHolder(val binding: ItemExtendSecondBinding) :
            RecyclerView.ViewHolder(binding.root) {
            init {
                binding.root.setOnClickListener(ListItemClickListener(this@ErrorQuestionAdapter, this, this@ErrorQuestionActivity, 0))

            }
        }
    }

}

/*
 * Lists the user's activation records in a RecyclerView inside a refresh layout with loading more
 * turned off. initData shows the loading state and asks SystemMessageViewModel to load the
 * records. initView observes jhjlListData and either fills RecordAdapter or shows an empty status.
 * Errors show a status whose action opens JhActivity.
 */
package com.example.pklibrary.activity

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityCjwtBinding
import app.binding.ItemQxBinding
import app.viewmodel.SystemMessageViewModel
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.bean.BaseErrorBean
import com.example.pklibrary.bean.JhjlBean
import app.base.BaseRecyclerAdapter

/**
 * 页面:激活记录
 * 功能:展示激活记录列表
 */
class JhjlActivity : BaseActivity<ActivityCjwtBinding, SystemMessageViewModel>() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Created lazily on first use, which is when initData attaches it to the list.
     */
    val adapter: RecordAdapter by lazy { RecordAdapter() }

    /**
     * 1. 页面初始化
     */
    override fun initData() {
        (binding!! as ActivityCjwtBinding).apply {
            refreshLayout.setEnableAutoLoadMore(false)
            refreshLayout.setEnableLoadMore(false)

            //1.1 设置标题
            setTitleText("激活记录")
            recyclerView.apply {
                layoutManager = LinearLayoutManager(this@JhjlActivity)
                // The qualified reference is needed because, inside recyclerView.apply, adapter
                // means RecyclerView's own property.
                adapter = this@JhjlActivity.adapter
            }
            showLoading()
            (model as SystemMessageViewModel).loadJhjlData()
        }
    }

    override fun handleError(bean: BaseErrorBean) {
        super.handleError(bean)
        // Falls back to 暂无记录 when the error bean has no tag.
        showStatus(bean.tag ?: "暂无记录") {
            navigateTo(JhActivity::class.java, null)
        }
    }

    override fun initView() {
        (model as SystemMessageViewModel).apply {

            jhjlListData.observe(this@JhjlActivity) {
                resetLoadingState()
                // A null list and an empty list both show the empty status instead of updating the
                // adapter.
                if (it.isNullOrEmpty()) {
                    showStatusSimple("暂无记录")
                } else {
                    adapter.setData(it)
                }
            }

        }
    }

    override fun getViewModelClass(): Class<SystemMessageViewModel> = SystemMessageViewModel::class.java

    override fun initListener() {
    }

    override fun createViewBinding() = ActivityCjwtBinding.inflate(layoutInflater)

    /** 激活记录列表适配器 */
    inner class RecordAdapter : BaseRecyclerAdapter<ItemQxBinding>() {
        // Each row shows the record's roleName and its createDate with a date prefix; null entries
        // are skipped.
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as BaseRecyclerAdapter.BaseViewHolder<*>
            (data[position] as JhjlBean?)?.let {
                (viewHolder.binding as ItemQxBinding)
                    .apply {
                        name.text = it.roleName
                        date.text = "日期：${it.createDate}"
                    }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup) =
            ItemQxBinding.inflate(layoutInflater, parent)
    }
}

/*
 * Shows a paged list of system messages with pull-to-refresh and load-more, and opens a message's
 * details in a web view. page holds the last requested page number: initData requests page 1,
 * onRefresh resets it to 1, onLoadMore moves it forward, and handleError steps it back after a
 * failure. systemMessagesData results replace the list during a refresh and are appended
 * otherwise. Load-more stays enabled only while full pages of pageSize items keep arriving.
 * resetLoadingState then stops whichever refresh or load-more animation is running.
 */
package com.example.pklibrary.activity

import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.base.BaseRecyclerAdapter
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.bean.BaseErrorBean
import com.example.pklibrary.bean.SystemMessageBean
import app.binding.ActivityCjwtBinding
import app.binding.ItemCjwtBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.listeners.ItemClickListener2
import app.util.SpacingItemDecoration
import app.viewmodel.SystemMessageViewModel

/**
 * 系统消息
 *
 */
class SystemMessageActivity : BaseActivity<ViewBinding, SystemMessageViewModel>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Reading .value at once creates the adapter while the activity is constructed, the same as a
     * direct initializer.
     */
    private val adapter = lazy { MessageAdapter() }.value
    private val pageSize = 20
    /**
     * 0 means nothing has been requested yet, so the first ++page in initData asks for page 1.
     */
    private var page = 0

    override fun getViewModelClass() = SystemMessageViewModel::class.java

    override fun initModel() {
        (model as SystemMessageViewModel).systemMessagesData.observe(this) {
            // With an empty list on screen this shows the empty-state text. If items are already
            // shown, the failed page turns load-more off so it is not retried by scrolling.
            if (it.isNullOrEmpty()) {
                //没有获取到数据
                if (adapter.dataCount() == 0) {
                    showStatusSimple("暂无系统消息")
                } else {
                    showToast("获取新的系统消息失败")
                    (binding as ActivityCjwtBinding?)?.refreshLayout?.setEnableLoadMore(false)
                }
            } else {
                //成功获取数据
                val isRefresh = (binding as ActivityCjwtBinding?)?.refreshLayout?.isRefreshing == true
                // The refresh flag is read before resetLoadingState at the end of this observer
                // finishes the refresh; reading it afterwards would append refreshed data instead
                // of replacing it.
                if (isRefresh) {
                    adapter.replaceData(it)
                } else {
                    adapter.addData(it)
                }
                (binding as ActivityCjwtBinding?)?.refreshLayout?.setEnableLoadMore(it.size >= pageSize)
            }
            resetLoadingState()
        }

        (model as SystemMessageViewModel).systemDetailsData.observe(this) {
            resetLoadingState()
            //查看详情
            if (it == null) {
                showToast("查看详情失败，请稍候再试")
            } else {
                // details holds the URL loaded by JsWebViewActivity, so an empty value opens
                // nothing.
                if (it.details.isEmpty()) {
                    showToast("暂无详情")
                } else {
                    val bundle = Bundle()
                    bundle.putString("title", "消息详情")
                    bundle.putString("url", it.details)
                    bundle.putBoolean("showToolBar", true)
                    navigateTo(JsWebViewActivity::class.java, bundle)
                }
            }
        }
    }

    override fun initData() {
        showLoading()
        (binding!! as ActivityCjwtBinding).recyclerView.apply {
            layoutManager = LinearLayoutManager(this@SystemMessageActivity)
            addItemDecoration(
                SpacingItemDecoration(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        12f,
                        this@SystemMessageActivity.resources.displayMetrics
                    ).toInt()
                )
            )
            adapter = this@SystemMessageActivity.adapter
        }
        (model as SystemMessageViewModel).loadSystemMessages(++page, pageSize)
    }

    override fun createViewBinding(): ViewBinding {
        return ActivityCjwtBinding.inflate(layoutInflater)
    }

    override fun handleError(error: BaseErrorBean) {
        // The page was advanced before the failed request, so the next load asks for it again.
        if (page > 0) page--
        super.handleError(error)
    }

    override fun resetLoadingState() {
        // The title is set again on every call, so it is in place once any load finishes.
        setTitleText("我的消息")
        super.resetLoadingState()
        val isRefresh = (binding as ActivityCjwtBinding?)?.refreshLayout?.isRefreshing == true
        if (isRefresh) {
            (binding as ActivityCjwtBinding?)?.refreshLayout?.finishRefresh()
        }
        // Refresh and load-more are checked separately, so either animation is stopped no matter
        // which gesture started the request.
        if ((binding as ActivityCjwtBinding?)?.refreshLayout?.isLoading == true) {
            (binding as ActivityCjwtBinding?)?.refreshLayout?.finishLoadMore()
        }
    }

    override fun initListener() {
        (binding!! as ActivityCjwtBinding).refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Restarting at page 1 goes with the isRefreshing check in the observer, which
                // replaces the list instead of appending.
                page = 1
                (model as SystemMessageViewModel).loadSystemMessages(page, pageSize)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // A failed request undoes this step through handleError, so the same page is
                // requested next time.
                page += 1
                (model as SystemMessageViewModel).loadSystemMessages(page, pageSize)
            }
        })
    }

    /**
     * MessageAdapter
     * 用于填充数据的MessageAdapter
     */
    inner class MessageAdapter :
        BaseRecyclerAdapter<ItemCjwtBinding>() {

        override fun onBindViewHolder(
            holder: BaseRecyclerAdapter.BaseViewHolder<ItemCjwtBinding>,
            position: Int
        ) {
            // Every list item is cast to SystemMessageBean, so data of any other type throws here.
            val bean = dataList[position] as SystemMessageBean
            (holder.binding as ItemCjwtBinding).apply {
                itemTitle.text = bean.title
                itemInfo.text = bean.briefIntroduce
                itemContent.text = bean.content
                itemTime.text = bean.releaseTime
            }
        }

        override fun createBinding(parent: ViewGroup): ItemCjwtBinding {
            return ItemCjwtBinding.inflate(this@SystemMessageActivity.layoutInflater, parent, false)
        }

        override fun bindItemClick(
            binding: ItemCjwtBinding,
            holder: BaseRecyclerAdapter.BaseViewHolder<ItemCjwtBinding>
        ) {
            // Only the detail button reacts to taps. Its listener gets this activity, the adapter,
            // the holder and 0.
            binding.tvDetail.setOnClickListener(
                ItemClickListener2(
                    this@SystemMessageActivity,
                    this,
                    holder,
                    0
                )
            )
        }

    }
}

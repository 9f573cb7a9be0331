/*
 * Shows a paged list of WtfkBean feedback entries with pull-to-refresh and load-more. initData
 * requests the first page, refresh requests it again, and load-more requests the next page. Every
 * result arrives through the wtfk LiveData observed in initView. The observer replaces the rows
 * while a refresh is running and appends them otherwise, then keeps load-more enabled only when a
 * full page came back. Each row owns a horizontal image list that is filled from the entry's
 * images on every bind.
 */
package com.example.pklibrary.activity

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.ActivityCjwtBinding
import app.binding.ItemWtfkBinding
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.bean.WtfkBean
import com.google.android.material.imageview.ShapeableImageView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.listeners.LiveDataForwarder
import app.pk.ui.ImageAdapter
import util.DateUtil
import app.util.SpacingItemDecoration
import app.viewmodel.SettingViewModel

class WtfkActivity: BaseActivity<ViewBinding, SettingViewModel>() {

    private val adapter by lazy { MessageAdapter() }

    /**
     * Passed unchanged to every loadFeedback call, and nothing here reassigns it.
     */
    val keyword = ""
    /**
     * Number of the last page requested. It is advanced before each request, so with START_PAGE 0
     * the first request asks for page 1 and the next load-more asks for page 2. A refresh sets it
     * back to 1.
     */
    private var page = START_PAGE
    /**
     * Sent as the page size, and also used as the load-more threshold. For example, a result of 20
     * items keeps load-more on, while 13 items turns it off.
     */
    val pageSize = 20

    override fun initView() {
        (model as SettingViewModel).wtfk.observe(this , LiveDataForwarder({ it: ArrayList<WtfkBean>? ->
            if (it == null || it.isEmpty()) {
                // When the result is empty and no rows are shown yet, the status view appears.
                // When rows already exist, the empty result instead shows a failure toast and
                // switches load-more off.
                if (adapter.itemCount == 0) showStatus("暂无系统消息", null)
                else {
                    showToast("获取新的系统消息失败")
                    (binding as ActivityCjwtBinding?)?.refreshLayout?.setEnableLoadMore(false)
                }
            } else {
                // Replace versus append is decided from the refresh indicator. This check must
                // therefore run before resetLoadingState below calls finishRefresh, or a refresh
                // would append to the old rows.
                if ((binding as ActivityCjwtBinding?)?.refreshLayout?.isRefreshing() == true) {
                    adapter.items.clear()
                    adapter.items.addAll(it)
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.items.addAll(it)
                    adapter.notifyDataSetChanged()
                }
                (binding as ActivityCjwtBinding?)?.refreshLayout?.setEnableLoadMore(it.size >= pageSize)
            }
            // Runs after both branches, so any refresh or load-more animation ends whatever the
            // result was.
            resetLoadingState()
        }, 6))
    }

    override fun initData() {
        setTitleText("问题反馈")
        // Cleared by resetLoadingState when the observer receives the first result.
        showLoading()
        (binding as ActivityCjwtBinding).let {
            it.recyclerView.layoutManager = LinearLayoutManager(this)
            it.recyclerView.addItemDecoration(SpacingItemDecoration(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics
                ).toInt()))
            it.recyclerView.adapter = adapter
            // Moves page from START_PAGE to 1 before the first request.
            page++
            (model as SettingViewModel).loadFeedback(page, pageSize, keyword)
        }
    }

    override fun resetLoadingState() {
        super.resetLoadingState()
        // Each indicator is finished only while it is active. The safe calls make this a no-op
        // when the binding is null.
        with((binding as ActivityCjwtBinding?)?.refreshLayout) {
            if (this?.isRefreshing() == true) this?.finishRefresh()
            if (this?.isLoading() == true) this?.finishLoadMore()
        }
    }

    override fun initListener() {
        (binding as ActivityCjwtBinding).let {
            it.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // A refresh always asks for START_PAGE + 1 again, the same page initData
                    // requested first.
                    page = START_PAGE + 1
                    (model as SettingViewModel).loadFeedback(page, pageSize, keyword)
                }
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Advances to the next page before asking. The observer appends this result
                    // because no refresh is running.
                    page++
                    (model as SettingViewModel).loadFeedback(page, pageSize, keyword)
                }
            })
        }
    }

    override fun createViewBinding(): ViewBinding {
        return ActivityCjwtBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<SettingViewModel>? {
        return SettingViewModel::class.java
    }

    /**
     * Holds its rows in items directly. The observer in initView changes items and calls
     * notifyDataSetChanged itself.
     */
    inner class MessageAdapter() : RecyclerView.Adapter<MessageAdapter.MessageViewHolder>() {
        val items = ArrayList<WtfkBean>()

        /**
         * Each holder builds its own ImageAdapter, horizontal layout manager and 12dp spacing
         * decoration once, at creation, so later binds only pass new paths.
         */
        inner class MessageViewHolder(val binding: ItemWtfkBinding) : RecyclerView.ViewHolder(binding.root) {
            val imageAdapter: ImageAdapter
            init {
                imageAdapter = ImageAdapter()
                binding.let {
                    it.root.context.let { context ->
                        val space = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
                        val layoutManager = LinearLayoutManager(context)
                        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
                        it.userImgParent.layoutManager = layoutManager
                        it.userImgParent.addItemDecoration(SpacingItemDecoration(space))
                        imageAdapter.run {
                            it.userImgParent.adapter = this
                        }
                    }
                }
            }
        }


        /**
         * Uses the same missingId pattern as VideoActivity's createViewBinding. iw_head is only
         * checked for presence and is not handed to the binding.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
            with(layoutInflater.inflate(R.layout.item_wtfk, parent, false)) {
                var missingId = R.id.iw_date
                val date = ViewBindings.findChildViewById<TextView>(this, missingId)
                if (date != null) {
                    missingId = R.id.iw_head
                    if (ViewBindings.findChildViewById<ShapeableImageView>(this, missingId) != null) {
                        missingId = R.id.iw_name
                        val name = ViewBindings.findChildViewById<TextView>(this, missingId)
                        if (name != null) {
                            missingId = R.id.iw_state
                            val state = ViewBindings.findChildViewById<TextView>(this, missingId)
                            if (state != null) {
                                missingId = R.id.iw_title
                                val title = ViewBindings.findChildViewById<TextView>(this, missingId)
                                if (title != null) {
                                    missingId = R.id.iw_type_source
                                    val typeSource = ViewBindings.findChildViewById<TextView>(this, missingId)
                                    if (typeSource != null) {
                                        missingId = R.id.iw_user_img_parent
                                        val userImgParent = ViewBindings.findChildViewById<RecyclerView>(this, missingId)
                                        if (userImgParent != null) {
                                            return MessageViewHolder(ItemWtfkBinding(
                                                this as ConstraintLayout,
                                                date,
                                                name,
                                                state,
                                                title,
                                                typeSource,
                                                userImgParent
                                            ))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName = this.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }

        override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
            val bean = items[position]
            with(holder.binding) {
                this.name.text = bean.userPhone
                // A null codeName falls back to a fixed label inside the source text.
                this.typeSource.text = "来源：${bean.codeName ?: "未知"}"
                this.content.text = bean.content
                this.date.text = DateUtil.format(bean.submitDate)
                // Called on every bind, because a holder's ImageAdapter is reused for whichever
                // position the holder shows.
                holder.imageAdapter.setPaths(bean.getImageList())
                // States '0', '1' and '2' each get a label and are made visible. Any other value,
                // null included, hides the view, which also undoes visibility left from an earlier
                // binding of this holder.
                when (bean.state){
                    "0" -> {
                        this.state.text = "处理中"
                        this.state.visibility = View.VISIBLE
                    }
                    "1" -> {
                        this.state.text = "已查看"
                        this.state.visibility = View.VISIBLE
                    }
                    "2" -> {
                        this.state.text = "已处理"
                        this.state.visibility = View.VISIBLE
                    } else -> this.state.visibility = View.GONE
                }
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    companion object {
        /**
         * The page before the first one, so every request uses at least START_PAGE + 1.
         */
        const val START_PAGE = 0
    }

}

/*
 * Shows a menu of video categories as a row of tappable text chips and, below it, a paged,
 * pull-to-refresh list of videos for the selected category. initView asks ForumViewModel for the
 * menu. The menu observer builds the chips, selects the first one and starts the first list
 * request. Each list response arrives through the videoList observer, which either replaces or
 * appends adapter data. The fields currentMenu, pageNum and refreshing are shared by the chip
 * handlers, the refresh listener, requestVideoList and both observers, so each entry point sets
 * them before calling requestVideoList.
 */
package com.example.pklibrary.fragment

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseFragment
import com.example.pklibrary.bean.BaseErrorBean
import com.example.pklibrary.bean.VideoListBean
import com.example.pklibrary.bean.VideoMenuBean
import app.binding.RefreshRecyclerBinding
import app.binding.ImageTextBinding
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.base.BaseRecyclerAdapter
import network.ApiRequest
import util.DurationFormatter
import app.listeners.ItemClickListener2
import util.ImageLoader
import app.viewmodel.ForumViewModel

class VideoListFragment : BaseFragment<RefreshRecyclerBinding, ForumViewModel>() {

    /**
     * Exposes the base binding as a nullable RefreshRecyclerBinding. Most uses go through ?.,
     * while initView, initListener and the empty-refresh branch dereference it with !!.
     */
    private val fragmentBinding get() = binding as RefreshRecyclerBinding?
    @JvmField var currentMenu: VideoMenuBean? = null
    /**
     * When true, the next non-empty videoList response replaces the adapter data, and an empty one
     * shows a status view instead of a toast. The observer clears it after a non-empty refresh.
     */
    @JvmField var refreshing = false
    val adapter = VideoListAdapter()
    /**
     * Sent with every request. A response shorter than this turns load-more off.
     */
    val pageSize = 20
    /**
     * Holds the last page requested, not the next one. requestVideoList increments it before
     * sending, so a reset to 0 sends page 1, and load-more then sends page 2.
     */
    @JvmField var pageNum = FIRST_PAGE

    companion object {
        const val FIRST_PAGE = 0
    }

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?): RefreshRecyclerBinding =
        RefreshRecyclerBinding.inflate(inflater, parent, false)

    val refreshLayout: SmartRefreshLayout?
        get() = fragmentBinding?.refreshLayout

    /**
     * Finishes both the refresh and load-more indicators, whichever one was active. It runs at the
     * start of every videoList emission.
     */
    override fun resetLoadingState() {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        hideStatus()
        super.resetLoadingState()
    }

    /**
     * Dispatches on the request tag. "getVideoList" is the tag passed in requestVideoList. A menu
     * failure offers an action that closes the activity, while a list failure shows a retry status
     * over the recycler.
     */
    override fun handleError(bean: BaseErrorBean) {
        super.handleError(bean)
        when (bean.tag) {
            "getVideoMenu" -> {
                showStatus(
                    bean.msg ?: "请稍后重试",
                    listener = {
                        requireActivity().finish()
                    })
            }

            "getVideoList" -> {
                fragmentBinding?.recyclerView?.let { recyclerView ->
                    showStatusView(recyclerView, bean.msg ?: "暂无数据") {
                        requestVideoList()
                    }
                }
            }
        }
    }

    override fun initData() {
        // Converts 12dp to pixels for chip padding. spec is 40dp, and a quarter of it (10dp)
        // becomes each chip's left margin.
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            12f,
            requireContext().resources.displayMetrics
        ).toInt()
        val spec = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            40f,
            requireContext().resources.displayMetrics
        ).toInt()
        with(viewModel as ForumViewModel) {
            videoMenu.observe(this@VideoListFragment) { list ->
                if (list.isNullOrEmpty()) {
                    showStatus("暂无数据") { loadVideoMenu() }
                    return@observe
                }
                // Removes chips from any earlier menu emission, so a re-emitted menu does not add
                // duplicate chips.
                fragmentBinding?.emptyView?.removeAllViews()
                list.forEach { menu ->
                    val textView = TextView(requireContext())
                    textView.layoutParams =
                        RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(spec / 4, 0, 0, 0)
                        }
                    textView.gravity = Gravity.CENTER
                    textView.setPadding(padding, padding / 2, padding, padding / 2)
                    textView.setBackgroundResource(R.drawable.bg_eef5fe_radio_25)
                    textView.text = menu.value
                    textView.id = textView.hashCode()
                    // Resets every chip's background, highlights the tapped one, then starts that
                    // category from the first page in refresh mode. Only the background changes
                    // here; the text color is left as it was.
                    textView.setOnClickListener {
                        fragmentBinding?.emptyView?.children?.forEach { child ->
                            child.setBackgroundResource(R.drawable.bg_eef5fe_radio_25)
                        }
                        textView.setBackgroundResource(R.drawable.bg_f5f5f5_radio_25)
                        currentMenu = menu
                        pageNum = FIRST_PAGE
                        refreshing = true
                        requestVideoList()
                    }
                    fragmentBinding?.emptyView?.addView(textView)
                }
                // Highlight the first menu entry
                fragmentBinding?.emptyView?.run {
                    try {
                        children.iterator().next().let {
                            val textView = (it as TextView)
                            textView.setBackgroundResource(R.drawable.bg_f5f5f5_radio_25)
                            textView.setTextColor(Color.parseColor("#217ff3"))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Selects the first entry the same way a tap does: reset paging, set refresh mode,
                // request.
                currentMenu = list[0]
                pageNum = FIRST_PAGE
                refreshing = true
                requestVideoList()
            }
            videoList.observe(this@VideoListFragment) { list ->
                resetLoadingState()
                if (list.isNullOrEmpty()) {
                    // Undoes the increment made when this page was requested. For example, if page
                    // 3 comes back empty, pageNum returns to 2, so the next load-more asks for
                    // page 3 again.
                    pageNum--
                    if (refreshing) {
                        showStatusView(
                            fragmentBinding!!.refreshLayout, "暂无数据",
                            listener = { requestVideoList() }
                        )
                    } else {
                        // A null list gets the first message, and an empty list gets the second.
                        showToast(if (list == null || list.isNotEmpty()) "加载失败" else "暂无数据")
                    }

                    return@observe
                }
                if (refreshing) {
                    refreshing = false
                    adapter.setData(list)
                } else {
                    adapter.addData(list)
                }
                // A full page of 20 keeps load-more on. A page of 13, for example, turns it off.
                refreshLayout?.setEnableLoadMore(list.size >= pageSize)
            }
        }
    }


    /**
     * Does nothing while no menu is selected. Otherwise it picks the endpoint by the menu's type,
     * builds the paging JSON from code, pageNum and pageSize, and sends it through the view
     * model's model.
     */
    fun requestVideoList() {
        currentMenu?.run {
            showLoading()
            // Menus of type "1" set refreshing on the first page, so that response replaces the
            // adapter data instead of appending.
            if (type == "1" && pageNum == FIRST_PAGE) {
                refreshing = true
            }
            // Increments before the JSON is built, so the value sent is the new pageNum.
            pageNum++
            val uri = if (type == "1") "api/doufa/lsxyFreeClass/anon/phase" else "api/doufa/share/video/anon/list"
            val request = ApiRequest.Builder()
            request.addParam("data", "{\"code\":\"$code\",\"pageNum\":$pageNum,\"pageSize\":$pageSize}")
            request.url(uri)
            with((viewModel as ForumViewModel).model) {
                // The "getVideoList" tag routes failures to the matching branch in handleError.
                requestList(
                    "getVideoList",
                    request.build(),
                    VideoListBean::class.java
                )
            }
        }
    }

    /**
     * Load-more stays off until a full first page arrives. Loading the menu here starts the chain
     * that makes the first list request.
     */
    override fun initView() {
        refreshLayout!!.setEnableLoadMore(false)
        fragmentBinding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        fragmentBinding!!.recyclerView.adapter = adapter
        (viewModel as ForumViewModel).loadVideoMenu()
    }

    override fun getViewModelClass() = ForumViewModel::class.java

    override fun initListener() {
        // Pull-to-refresh resets to the first page. Load-more keeps pageNum, so it fetches pageNum
        // + 1 and appends the result.
        refreshLayout!!.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshing = true
                pageNum = FIRST_PAGE
                requestVideoList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshing = false
                requestVideoList()
            }
        })
    }

    // 获取视频列表的适配器
    inner class VideoListAdapter : BaseRecyclerAdapter<ViewBinding>() {
        /**
         * Attaches a click listener to each row, built from the adapter, the holder and this
         * fragment.
         */
        override fun bindItemView(binding: ViewBinding, holder: BaseRecyclerAdapter.BaseViewHolder<ViewBinding>) {
            with(binding as ImageTextBinding) {
                root.setOnClickListener(ItemClickListener2(this@VideoListAdapter, holder, this@VideoListFragment, 2))
            }
        }

        /**
         * The subtitle reads currentMenu when the row is bound. Type "1" menus show the lesson
         * count built from videoCount, and other types show videoTime passed through
         * DurationFormatter.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as BaseRecyclerAdapter.BaseViewHolder<*>
            with(items[position] as VideoListBean) {
                (holder.binding as ImageTextBinding).run {
                    icon.run {
                        ImageLoader.load(context, image, this)
                    }
                    title.text = name
                    subtitle.text =
                        if (currentMenu?.type == "1") "共${videoCount}讲"
                        else DurationFormatter.format(videoTime)

                }
            }

        }

        /**
         * Inflates one ImageTextBinding per row, without attaching it to the parent.
         */
        override fun onCreateViewHolder(parent: ViewGroup): ViewBinding {
            return ImageTextBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        }
    }

}

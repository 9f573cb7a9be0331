/*
 * Shows a paged product list in a pull-to-refresh RecyclerView, fetching pages through the view
 * model's repository. loadData advances pageNo and sends a request. The shopList observer in
 * initModel then replaces or appends items according to the shared refreshing flag, and turns
 * load-more on or off from the page size. Failed and empty results roll pageNo back so the same
 * page is asked for again. When nothing is on screen, they show a retry status. initView needs a
 * non-null binding, because it wires up the list and starts the first load.
 */
package com.example.pklibrary.fragment

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseFragment
import com.example.pklibrary.base.BaseModel
import com.example.pklibrary.bean.BaseErrorBean
import com.example.pklibrary.bean.HomeShopBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.binding.ItemHomeShopBinding
import app.binding.RefreshListBinding
import app.listeners.ShopClickHandler
import network.ApiRequest
import app.base.BaseRecyclerAdapter
import util.ImageLoader
import app.util.SpacingItemDecoration
import app.viewmodel.HomeShopViewModel
import java.util.Objects

class ShopFragment : BaseFragment<ViewBinding, HomeShopViewModel>() {
    /**
     * Adapter for product rows; its items are cast to HomeShopBean when bound.
     */
    inner class ProductAdapter : BaseRecyclerAdapter<ViewBinding>() {
        /**
         * Looks up each required child in turn. id always holds the last ID tried, so the
         * exception names the first view that is missing from item_home_shop.
         */
        override fun onCreateViewHolder(parent: ViewGroup): ViewBinding {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_shop, parent, false)
            var id = R.id.ihs_iv
            val ihsIv = ViewBindings.findChildViewById<ImageView>(view, id)
            if (ihsIv != null) {
                id = R.id.ihs_name
                val ihsName = ViewBindings.findChildViewById<TextView>(view, id)
                if (ihsName != null) {
                    id = R.id.ihs_pay
                    val ihsPay = ViewBindings.findChildViewById<TextView>(view, id)
                    if (ihsPay != null) {
                        id = R.id.ihs_price
                        val ihsPrice = ViewBindings.findChildViewById<TextView>(view, id)
                        if (ihsPrice != null) {
                            return ItemHomeShopBinding(view as ConstraintLayout, ihsIv, ihsName, ihsPay, ihsPrice)
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        override fun bindItem(binding: ViewBinding, holder: BaseRecyclerAdapter.BaseViewHolder<ViewBinding>) {
            (binding as ItemHomeShopBinding).run {
                // The pay click handler gets the adapter, the holder and this fragment, and is set
                // once for each binding created.
                ihsPay.setOnClickListener(ShopClickHandler(this@ProductAdapter, holder, this@ShopFragment, 1))
            }

        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as BaseRecyclerAdapter.BaseViewHolder<*>

            // A null item returns early, so the row keeps whatever it showed before.
            val bean = data[position] as HomeShopBean? ?: return
            (holder.binding as ItemHomeShopBinding).run {

                ImageLoader.load(root.context, bean.productImg, ihsIv)
                ihsName.text = bean.name
                // Prefixes the yuan sign, for example a price of 19.9 becomes "￥19.9".
                ihsPrice.text = "￥${bean.price}"

            }
        }

    }


    val adapter by lazy { ProductAdapter() }

    /**
     * The counter is raised before each request, so the page sent is one more than the value
     * stored here.
     */
    var pageNo = START_PAGE
    val pageSize = 20

    /**
     * On refresh the counter resets to 0 and then rises to 1; load-more from page 1 sends 2. The
     * page number and size go out as one JSON string in the "data" parameter.
     */
    fun loadData(isRefreshing: Boolean) {
        // The observer in initModel reads this flag to choose between replacing and appending.
        refreshing = isRefreshing
        if (isRefreshing) pageNo = START_PAGE
        pageNo++
        val shopModel: BaseModel = (model as HomeShopViewModel).repository
        val builder = ApiRequest.Builder()
        builder.url("api/doufa/role/anon/product/list")
        builder.addParam("data", "{\"pageNo\":$pageNo,\"pageSize\":$pageSize}")
        shopModel.requestList("", builder.build(), HomeShopBean::class.java)
    }

    override fun getViewModelClass(): Class<HomeShopViewModel> = HomeShopViewModel::class.java

    override fun onResume() {
        super.onResume()
        // Throws NullPointerException at once if the repository is null.
        Objects.requireNonNull((model as HomeShopViewModel).repository)
    }

    override fun handleError(bean: BaseErrorBean) {
        super.handleError(bean)
        // Undoes the increment from loadData, so the next load-more asks for the failed page
        // again.
        pageNo--

        if (adapter.itemCount == 0) {
            showStatus("点击重试", listener = { _ -> loadData(true) })
        }
    }

    /**
     * Checks the children in the same way as the item layout. fs_lxdh is only checked for presence
     * and is not kept in the binding.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_shop, container, false)
        var id = R.id.fs_lxdh
        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
            id = R.id.fs_rv
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (recyclerView != null) {
                id = R.id.fs_srl
                val refreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(view, id)
                if (refreshLayout != null) {
                    return RefreshListBinding(view as LinearLayout, recyclerView, refreshLayout)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun resetLoadingState() {
        super.resetLoadingState()

        // Each animation is finished only when it is running.
        if ((binding as RefreshListBinding?)?.refreshLayout?.isRefreshing == true) {
            (binding as RefreshListBinding?)?.refreshLayout?.finishRefresh()
        }
        if ((binding as RefreshListBinding?)?.refreshLayout?.isLoading == true) {
            (binding as RefreshListBinding?)?.refreshLayout?.finishLoadMore()

        }

    }

    /**
     * Refresh restarts from the first page; load-more fetches the page after pageNo.
     */
    override fun initListener() {
        (binding as RefreshListBinding?)?.refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData(false)
            }
        })
    }

    override fun initModel() {
        (model as HomeShopViewModel).shopList.observe(this) { listData ->
            resetLoadingState()
            // Null and empty lists are handled alike here: the page is treated as not loaded.
            if (listData.isNullOrEmpty()) {
                // Rolls back the increment so the same page is requested again.
                pageNo--
                if (adapter.itemCount == 0) {
                    showStatus("点击重试", listener = { _ -> loadData(true) })
                } else {
                    showToast("暂无商品。")
                }

                // Only an empty list, not a null one, disables load-more, since empty means no
                // further pages.
                if (listData != null) {
                    (binding as RefreshListBinding?)?.refreshLayout?.setEnableLoadMore(false)
                }
            } else {
                if (refreshing) {
                    adapter.replaceData(listData)
                } else {
                    // Appends a load-more page after the items already shown.
                    adapter.addData(listData)
                }


                // a full page means more items may follow
                (binding as RefreshListBinding?)?.refreshLayout?.setEnableLoadMore(listData.size >= pageSize)
            }

        }
    }

    override fun initView() {
        // Converts 12dp to pixels for item spacing, for example 24px at density 2.0.
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, requireContext().resources.displayMetrics).toInt()
        (binding!! as RefreshListBinding).recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(SpacingItemDecoration(px))
            adapter = this@ShopFragment.adapter
        }

        // Shows the loading state, then requests page 1 with replace semantics.
        showLoading()
        loadData(true)

    }

    companion object {
        const val START_PAGE = 0
    }

    /**
     * Starts true so that the first result replaces the list.
     */
    var refreshing = true
}

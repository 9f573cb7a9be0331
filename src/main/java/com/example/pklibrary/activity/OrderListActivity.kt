/*
 * Shows the user's orders in a vertical list. onResume shows a loading state and asks the view
 * model's model for the first page of orders. The orders LiveData observed in initView clears the
 * loading state, then shows an empty status, shows a toast, or refills the adapter. createBinding
 * builds the screen's binding by hand, and initData attaches the adapter to its RecyclerView. The
 * inner adapter inflates and binds one order row for each entry in its items list.
 */
package com.example.pklibrary.activity

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import app.binding.ItemOrderBinding
import app.binding.RecyclerListBinding
import app.listeners.ListItemClickListener

import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.bean.OrderBean

import network.ApiRequest
import app.viewmodel.OrderViewModel

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class OrderListActivity : BaseActivity<ViewBinding, OrderViewModel>() {

    companion object {
        const val initialState = 0
    }

    /**
     * One adapter instance is kept for the activity's life. Its items list is the only copy of the
     * displayed orders and is replaced in full on each non-empty result.
     */
    val orderAdapter = OrderListAdapter()

    override fun initView() {
        (viewModel as OrderViewModel).orders.observe(this) { list ->
            resetLoadingState()
            // Null and empty results are treated alike. If nothing is shown yet, the empty status
            // appears. If rows are already shown, a toast appears and the old rows stay, because
            // the method returns before touching items.
            if (list.isNullOrEmpty()) {
                if(orderAdapter.itemCount == 0){
                    showStatusSimple("暂无订单")
                }else{
                    showToast("数据错误")
                }
                return@observe
            }
            // The list is cleared and then refilled, so a new result replaces the old rows rather
            // than being appended. notifyDataSetChanged is needed because no finer change events
            // are sent.
            orderAdapter.items.clear()
            orderAdapter.items.addAll(list)
            orderAdapter.notifyDataSetChanged()
        }
    }

    override fun initData() {
        // The casts to RecyclerListBinding below hold only because createBinding returns that
        // type.
        setTitleText("我的订单")
        (binding!! as RecyclerListBinding).recyclerView.layoutManager = LinearLayoutManager(this)
        (binding!! as RecyclerListBinding).recyclerView.adapter = orderAdapter
    }

    override fun initListener() {

    }

    /**
     * This runs on every resume, so coming back to the screen fetches the list again. showLoading
     * is undone by resetLoadingState in the orders observer.
     */
    override fun onResume() {
        super.onResume()
        showLoading()
        val model = (viewModel as OrderViewModel).model
        val request = ApiRequest.Builder()
        request.url("api/doufa/order/anon/list")
        // The request body is a JSON string sent as one "data" parameter. Only page 1, with up to
        // 50 orders, is requested, and this screen never asks for another page.
        request.addParam("data", "{\"pageNo\":1,\"pageSize\":50}")
        model.requestList("", request.build(), OrderBean::class.java)
    }

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_order_list, null, false)
        val id = R.id.aol_rv
        // A missing RecyclerView fails at once with the full resource name, e.g. "Missing required
        // view with ID: com.example.pklibrary:id/aol_rv".
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // The cast requires the root of activity_order_list to be a LinearLayout; any other root
        // type throws ClassCastException here.
        return RecyclerListBinding(view as LinearLayout, recyclerView)
    }

    override fun getViewModelClass(): Class<OrderViewModel> {
        return OrderViewModel::class.java
    }

    inner class OrderListAdapter : RecyclerView.Adapter<OrderListAdapter.OrderViewHolder>() {

        val items = ArrayList<OrderBean>()

        inner class OrderViewHolder(
            val binding: ItemOrderBinding,
        ) : RecyclerView.ViewHolder(binding.rootLayout) {

            // The listener receives the adapter, this holder and the activity. It is set once for
            // each created holder, not on each bind.
            init {
                binding.rootLayout.setOnClickListener(
                    ListItemClickListener(this@OrderListAdapter, this, this@OrderListActivity, 1)
                )
            }
        }

        @SuppressLint("DefaultLocale", "SetTextI18n")
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): OrderViewHolder {
            // attachToRoot is false because RecyclerView adds the row to the parent itself; the
            // parent only supplies layout params.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_order, parent, false)
            // The id of the first missing view ends up in the exception message
            var id = R.id.io_name
            val nameText = ViewBindings.findChildViewById<TextView>(view, id)
            if (nameText != null) {
                id = R.id.io_order_date
                val dateText = ViewBindings.findChildViewById<TextView>(view, id)
                if (dateText != null) {
                    id = R.id.io_order_num
                    val orderNumText = ViewBindings.findChildViewById<TextView>(view, id)
                    if (orderNumText != null) {
                        id = R.id.io_price
                        val priceText = ViewBindings.findChildViewById<TextView>(view, id)
                        if (priceText != null) {
                            id = R.id.io_real_price
                            val realPriceText = ViewBindings.findChildViewById<TextView>(view, id)
                            if (realPriceText != null) {
                                id = R.id.io_real_price_pre
                                // io_real_price_pre must be present, but it is not kept in the
                                // binding; this lookup only checks the layout.
                                if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                    id = R.id.io_state
                                    val stateText = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (stateText != null) {
                                        // The arguments must follow ItemOrderBinding's constructor
                                        // order: root, name, date, order number, price, real
                                        // price, state.
                                        return OrderViewHolder(
                                            ItemOrderBinding(
                                                view as ConstraintLayout,
                                                nameText,
                                                dateText,
                                                orderNumText,
                                                priceText,
                                                realPriceText,
                                                stateText
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // This is reached only when a lookup fails, and id then holds the first missing view's
            // id.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
            val item = items[position]
            holder.binding.nameText.text = item.roleName
            holder.binding.orderNumText.text = "订单号: ${item.tid}"
            // Prices are shown as stored, with a ￥ prefix and no rounding, e.g. a rolePrice of
            // "9.9" becomes "￥9.9".
            holder.binding.priceText.text = "￥${item.rolePrice}"
            holder.binding.realPriceText.text = "￥${item.sfMoney}"
            // createDate is read as epoch milliseconds and formatted in the default time zone,
            // e.g. 0 shows as 1970.01.01 00:00:00 where the zone is UTC.
            val time = Calendar.getInstance()
            time.timeInMillis = item.createDate
            val simpleDateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault())
            holder.binding.dateText.text = "下单时间：${simpleDateFormat.format(time.time)}"
            // Statuses "1" to "4" set the state text; any other status clears it.
            when(item.status){
                "1" ->{//待付款
                    holder.binding.stateText.text = "待付款"
                }
                "2" ->{//已付款
                    holder.binding.stateText.text = "已付款"
                }
                "3" ->{//取消
                    holder.binding.stateText.text = "取消"
                }
                "4" ->{//退款
                    holder.binding.stateText.text = "退款"
                }
                else ->{
                    // Clearing the text matters because holders are recycled. Without it, a row
                    // with an unknown status would keep the state text of the order it showed
                    // before.
                    holder.binding.stateText.text = ""
                }
            }
        }
    }
}

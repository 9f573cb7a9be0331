/*
 * Lists the report records for one type and zhshiId, fetched through the view model's model.
 * newInstance stores the arguments and initArguments reads them back. initView checks type and
 * zhshiId, attaches the adapter and sends the request. initData observes viewModel.report and
 * either fills the adapter or shows a status text. The inner ReportAdapter reads the fragment's
 * type for every row title.
 */
package com.example.pklibrary.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.BaseRecyclerAdapter
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseFragment
import com.example.pklibrary.base.BaseModel
import com.example.pklibrary.bean.QtRecord
import com.example.pklibrary.bean.ReportListBean
import app.binding.ItemReportListBinding
import app.binding.RelativeListBinding2
import app.listeners.CommentReportClickListener
import network.ApiRequest
import app.viewmodel.ReportViewModel

class ReportListFragment : BaseFragment<RelativeListBinding2, ReportViewModel>() {
    var type: String? = null
    var lawId: String? = null
    var zhshiId: String? = null

    companion object {
        /**
         * Exposes the companion object itself as a static Java field named companion.
         */
        @JvmField
        val companion = this

        /**
         * type is required here, while lawId and zhshiId may be null; a null zhshiId makes
         * initView stop with the error status.
         */
        fun newInstance(type: String, lawId: String?, zhshiId: String?): ReportListFragment {
            val fragment = ReportListFragment()
            val args = Bundle()
            args.putString("type", type)
            args.putString("lawId", lawId)
            args.putString("zhshiId", zhshiId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initArguments(arguments: Bundle) {
        // getString returns null for an absent key, so each field is null when its argument was
        // not set.
        type = arguments.getString("type")
        lawId = arguments.getString("lawId")
        zhshiId = arguments.getString("zhshiId")
    }

    override fun initData() {
        viewModel.report.observe(this) {
            // A report with records replaces zhshiId with the one it carries and gives the list to
            // the adapter. A null report, or a null or empty list, shows the empty-state text
            // instead.
            if (it != null && !it.qtRecordList.isNullOrEmpty()) {
                zhshiId = it.zhshiId
                adapter.setData(it.qtRecordList)
            } else {
                showStatusSimple("暂无报告")
            }
        }
    }

    override fun initView() {
        // lawId is neither checked nor sent. When the check fails, neither the adapter nor the
        // request is set up.
        if (type.isNullOrEmpty() || zhshiId.isNullOrEmpty()) {
            showStatusSimple("数据异常，请退出重试")
            return
        }
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.adapter = adapter
        val model: BaseModel = viewModel.model
        val builder = ApiRequest.Builder()
        builder.url("api/doufa/fkmjQtRecord/list")
        // The JSON is built by string interpolation; for example, type "1" and zhshiId "42" give
        // {"type":"1","zhshiId":"42"}.
        builder.addParam("data", "{\"type\":\"${type!!}\",\"zhshiId\":\"${zhshiId!!}\"}")
        // Sent under the tag getReportData with ReportListBean as the response class; this method
        // does not read the result.
        model.request("getReportData", builder.build(), ReportListBean::class.java)
    }

    override fun initListener() {

    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): RelativeListBinding2 {
        val view = inflater.inflate(R.layout.fragment_report_list, container, false)
        val id = R.id.frl_rv
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return RelativeListBinding2(view as RelativeLayout, recyclerView)
    }

    override fun getViewModelClass() = ReportViewModel::class.java

    /**
     * Calling value at once builds the adapter during fragment construction, so the lazy wrapper
     * defers nothing; each fragment holds one adapter.
     */
    val adapter: ReportAdapter = lazy {
        ReportAdapter()
    }.value

    inner class ReportAdapter : BaseRecyclerAdapter<ViewBinding>() {
        override fun createViewBinding(parent: ViewGroup): ViewBinding {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_report_list, parent, false)
            // Every required child must exist; the last id tried names the missing view
            var id = R.id.irl_date
            val dateText = ViewBindings.findChildViewById<TextView>(view, id)
            if (dateText != null) {
                id = R.id.irl_details
                val detailsText = ViewBindings.findChildViewById<TextView>(view, id)
                if (detailsText != null) {
                    id = R.id.irl_title
                    val titleText = ViewBindings.findChildViewById<TextView>(view, id)
                    if (titleText != null) {
                        // The item layout's root must be a ConstraintLayout, or this cast throws.
                        return ItemReportListBinding(view as ConstraintLayout, dateText, detailsText, titleText)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        override fun bindItem(
            viewBinding: ViewBinding,
            holder: BaseRecyclerAdapter.BaseViewHolder<ViewBinding>
        ) {
            val itemBinding = viewBinding as ItemReportListBinding
            // Each bind attaches a new listener to the details text, giving it the adapter, the
            // holder and this fragment.
            itemBinding.detailsText.setOnClickListener(
                CommentReportClickListener(this, holder, this@ReportListFragment, 2)
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Every data entry must be a QtRecord, or this cast throws ClassCastException.
            val item = data[position] as QtRecord
            val binding = (holder as BaseRecyclerAdapter.BaseViewHolder<*>).binding as ItemReportListBinding
            // Type "1" gets one title; any other type, including null, gets the other.
            binding.titleText.text = if (type == "1") {
                "测试报告"
            } else {
                "练习报告"
            }
            try {
                if (item.createDate.isNotEmpty()) {
                    // Keeps at most the first 16 characters. For example, "yyyy-MM-dd HH:mm:ss" becomes
                    // "yyyy-MM-dd HH:mm".
                    binding.dateText.text = item.createDate.take(16)
                } else {
                    // An empty date clears the text, so a recycled row does not keep the previous
                    // record's date.
                    binding.dateText.text = ""
                }
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        }
    }
}

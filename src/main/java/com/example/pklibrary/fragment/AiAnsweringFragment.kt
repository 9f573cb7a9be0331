/*
 * Runs a paged keyword search and shows the hits in a pull-to-refresh list. load advances pageNum
 * and sends keyword, page and size through the view model; the page that comes back through
 * aiDetailsLive reaches showPage, which replaces or extends the adapter's rows and decides whether
 * more can be loaded. pageNum is shared state: load moves it forward before each request, and an
 * empty page or an error steps it back so the same page is asked for next time. showPage ends the
 * refresh and load-more animations before it touches the rows.
 */
package com.example.pklibrary.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.SearchListBinding
import app.binding.TextPairBinding
import app.listeners.LawsAiClickListener
import app.listeners.ObserverDispatcher2
import app.viewmodel.AiDetailsViewModel
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseFragment
import com.example.pklibrary.bean.AiDetailsBean
import com.example.pklibrary.bean.AiDetailsObjectBean
import com.example.pklibrary.bean.BaseErrorBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import network.ApiRequest
import org.json.JSONObject

/**
 * "知道": the AI answers to law questions, searched by keyword (the "keyword" argument, or the
 * search box), ten a page. A row opens the whole answer (AiAnswerDetailsActivity).
 */
class AiAnsweringFragment : BaseFragment<SearchListBinding, AiDetailsViewModel>() {

    companion object {
        @JvmField
        val companion = this

        /**
         * The keyword is stored under "keyword", where initArguments reads it back; a null keyword
         * becomes an empty search there.
         */
        fun newInstance(keyword: String?) = AiAnsweringFragment().apply {
            arguments = Bundle().apply { putString("keyword", keyword) }
        }
    }

    val adapter = AiAnsweringAdapter()
    private var keyword = ""
    /**
     * Number of the last page asked for, counting from 1; 0 before the first request.
     */
    private var pageNum = 0
    /**
     * Also the full-page size: a reply with fewer rows switches load-more off.
     */
    private val pageSize = 10

    override fun getViewModelClass() = AiDetailsViewModel::class.java

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): SearchListBinding {
        val view = inflater.inflate(R.layout.fragment_ai_answering, container, false)
        // id always holds the view being looked up, so the exception below names the first one
        // that is missing.
        var id = R.id.fai_search_bar
        val searchBar = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
        if (searchBar != null) {
            id = R.id.fai_rv
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (recyclerView != null) {
                id = R.id.fai_srl
                val refreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(view, id)
                if (refreshLayout != null) {
                    id = R.id.fai_search
                    val searchInput = ViewBindings.findChildViewById<EditText>(view, id)
                    if (searchInput != null) {
                        return SearchListBinding(view as LinearLayout, searchBar, recyclerView, refreshLayout, searchInput)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initArguments(arguments: Bundle) {
        keyword = arguments.getString("keyword") ?: ""
    }

    override fun initView() {
        val binding = binding!!
        binding.searchInput.setText(keyword)
        // Only the keyboard's search action is handled; returning false for other actions leaves
        // them to the default handling.
        binding.searchInput.setOnEditorActionListener { v, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
            // The trimmed text becomes the new keyword and the list restarts at page 1.
            keyword = v.text.toString().trim()
            showLoading()
            load(true)
            true
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Load-more stays off until showPage receives a full page.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) = load(true)

            override fun onLoadMore(refreshLayout: RefreshLayout) = load(false)
        })
        showLoading()
        load(true)
    }

    override fun initModel() {
        // A null page is shown as an empty one.
        model.aiDetailsLive.observe(viewLifecycleOwner, ObserverDispatcher2({ page: Any? ->
            showPage((page as AiDetailsObjectBean?)?.list.orEmpty())
        }, 3))
    }

    /**
     * Stops both indicators, since either a refresh or a load-more may be pending.
     */
    override fun resetLoadingState() {
        super.resetLoadingState()
        binding?.refreshLayout?.finishRefresh()
        binding?.refreshLayout?.finishLoadMore()
    }

    override fun handleError(error: BaseErrorBean) {
        super.handleError(error)
        // Undoes the increment made by load, so the failed page is asked for again: after page 2,
        // load(false) sets 3, the error puts it back to 2, and the next load-more requests 3
        // again.
        pageNum--
    }

    /** Asks for the first page again (refresh) or for the next one. */
    fun load(refresh: Boolean) {
        // A refresh resets to 0 so the increment below gives 1; load-more just goes one page
        // further.
        if (refresh) pageNum = 0
        pageNum++
        val data = JSONObject().put("keyword", keyword).put("pageNum", pageNum).put("pageSize", pageSize)
        val builder = ApiRequest.Builder()
        builder.url("http://content.example/api/repository/v2/anon/doufa/list")
        // The whole query travels as one JSON string in the "data" parameter.
        builder.addParam("data", data.toString())
        model.model.requestObject("getDataList", builder.build(), AiDetailsObjectBean::class.java)
    }

    private fun showPage(list: List<AiDetailsBean>) {
        resetLoadingState()
        // Page 1 replaces the rows; later pages append to them.
        if (pageNum == 1) adapter.items.clear()
        adapter.items.addAll(list)
        adapter.notifyDataSetChanged()
        // A full page of 10 rows may have more behind it; 7 rows means the end, so load-more is
        // switched off.
        binding?.refreshLayout?.setEnableLoadMore(list.size >= pageSize)
        if (list.isEmpty()) {
            // An empty page is not counted, so the next load-more asks for the same number again;
            // with no rows at all the empty-state view is shown instead.
            pageNum--
            if (adapter.items.isEmpty()) binding?.refreshLayout?.let { showStatusView(it, "暂无相关回答") }
        }
    }

    inner class AiAnsweringAdapter : RecyclerView.Adapter<AiAnsweringAdapter.AiAnsweringViewHolder>() {
        val items = ArrayList<AiDetailsBean>()

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AiAnsweringViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ai_answering, parent, false)
            return AiAnsweringViewHolder(TextPairBinding(view as LinearLayout,
                view.findViewById<TextView>(R.id.iai_name), view.findViewById<TextView>(R.id.iai_answer)))
        }

        override fun onBindViewHolder(holder: AiAnsweringViewHolder, position: Int) {
            holder.binding.first.text = items[position].name
            // Each row shows the question's name and its answer text.
            holder.binding.second.text = items[position].source.answner
        }

        inner class AiAnsweringViewHolder(val binding: TextPairBinding) : RecyclerView.ViewHolder(binding.root) {
            init {
                binding.root.setOnClickListener(LawsAiClickListener(this@AiAnsweringAdapter, this, this@AiAnsweringFragment, 1))
            }
        }
    }
}

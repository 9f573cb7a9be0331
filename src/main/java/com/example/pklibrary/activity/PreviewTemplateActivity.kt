/*
 * Previews a template by sending the TemplateAddBean received in the intent to TemplateViewModel
 * and listing the groups that come back as a two-level list. handleIntent stores the bean,
 * initData wires the outer RecyclerView, shows loading and calls addTemplate, and the
 * templatesData observer registered in initView hides loading and fills the outer adapter. Each
 * outer row owns a nested RecyclerView driven by its own ChildAdapter, which shows the weight and
 * count of that group's children. A failed request goes through handleError, which shows a status
 * with a retry listener.
 */
package com.example.pklibrary.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ConstraintTextPairBinding
import app.binding.RecyclerBinding
import app.binding.TextListBinding
import app.listeners.ActionClickListener5
import app.listeners.NextStepClickListener
import app.listeners.StatisticsObserverDispatcher
import app.util.SpacingItemDecoration
import app.viewmodel.TemplateViewModel
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.bean.BaseErrorBean
import com.example.pklibrary.bean.PreviewTemplateBean
import com.example.pklibrary.bean.TemplateAddBean

class PreviewTemplateActivity : BaseActivity<RecyclerBinding, TemplateViewModel>() {

    @SuppressLint("SetTextI18n")
    class PreviewAdapter() : RecyclerView.Adapter<PreviewAdapter.LawViewHolder>() {
        var items: ArrayList<PreviewTemplateBean> = ArrayList()

        inner class LawViewHolder(val binding: TextListBinding) :
            RecyclerView.ViewHolder(binding.root) {
            // Each holder keeps one ChildAdapter for its whole life, and a rebind only swaps its
            // items, so the layout manager and decoration set up in init are reused as rows are
            // recycled.
            val childAdapter = ChildAdapter()

            init {
                binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
                // Converts 12 dp to pixels for the screen density, truncated by toInt. For
                // example, at density 2.0 this gives 24 px.
                val mItemHeight: Int = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 12f,
                    binding.root.context.resources.displayMetrics
                ).toInt()
                // The decoration is added once here, because adding it on every bind would stack
                // another spacing each time.
                binding.recyclerView.addItemDecoration(SpacingItemDecoration(mItemHeight))
                binding.recyclerView.adapter = childAdapter

                // The listener is attached once per holder rather than once per bind, so it is
                // given the holder itself and not a position, since the row a holder shows changes
                // as it is recycled.
                binding.titleText.setOnClickListener(
                    ActionClickListener5(
                        this@PreviewAdapter,
                        this,
                        0
                    )
                )
            }

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LawViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_preview_template, parent, false)
            // id is reassigned before each lookup so that the exception below names the first
            // required view that was not found.
            var id = R.id.ipt_lawName
            val titleView = ViewBindings.findChildViewById<TextView>(view, id)
            if (titleView != null) {
                id = R.id.ipt_rv
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                if (recyclerView != null) {
                    // The root view is cast to LinearLayout, so a layout with another root type
                    // fails here with ClassCastException.
                    val binding = TextListBinding(view as LinearLayout, titleView, recyclerView)
                    return LawViewHolder(binding)
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        override fun onBindViewHolder(holder: LawViewHolder, position: Int) {
            holder.binding.titleText.text = items[position].lawName
            // Clearing first drops the children of whatever row this recycled holder showed
            // before; without it, children from earlier rows would pile up.
            holder.childAdapter.items.clear()
            holder.childAdapter.items.addAll(items[position].list)
            holder.childAdapter.notifyDataSetChanged()
            // Both branches set visibility because a recycled holder keeps the state of its
            // previous row.
            if (items[position].isShowChild) {
                holder.binding.recyclerView.visibility = View.VISIBLE
            } else {
                holder.binding.recyclerView.visibility = View.GONE
            }
        }

        override fun getItemCount() = items.size

    }

    /**
     * Inner list with one row per ChildBean. Its items are filled only by PreviewAdapter's
     * onBindViewHolder.
     */
    class ChildAdapter() : RecyclerView.Adapter<ChildAdapter.ChildViewHolder>() {
        val items: ArrayList<PreviewTemplateBean.ChildBean> = ArrayList()

        class ChildViewHolder(
            val binding: ConstraintTextPairBinding
        ) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ChildViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_child_preview_template, parent, false)
            var id = R.id.icpt_count
            val titleView = ViewBindings.findChildViewById<TextView>(view, id)
            if (titleView != null) {
                id = R.id.icpt_weight
                val subtitleView = ViewBindings.findChildViewById<TextView>(view, id)
                if (subtitleView != null) {
                    val binding = ConstraintTextPairBinding(view as ConstraintLayout, titleView, subtitleView)
                    return ChildViewHolder(binding)
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        override fun onBindViewHolder(holder: ChildViewHolder, position: Int) {
            // subtitleView is the icpt_weight view and titleView is the icpt_count view (see
            // onCreateViewHolder), so each value lands in the view whose id matches it.
            holder.binding.subtitleView.text = "重要度：" + items[position].weight
            holder.binding.titleView.text = "数量：" + items[position].knowCount

        }

        override fun getItemCount() = items.size
    }


    /**
     * Read from the "jsonBean" extra. It is null when the extra is absent, and initData then stops
     * with a status message.
     */
    @JvmField var templateBean: TemplateAddBean? = null

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        templateBean = intent.getSerializableExtra("jsonBean") as TemplateAddBean?
    }


    private val adapter: PreviewAdapter by lazy { PreviewAdapter() }

    override fun initView() {
        viewModel.templatesData.observe(this, StatisticsObserverDispatcher({ data: List<PreviewTemplateBean>? ->
            hideLoading()
            // A null list and an empty list both count as failure. On success only the first group
            // starts expanded, because isShowChild is set on data[0] before the list reaches the
            // adapter.
            if (data.isNullOrEmpty()) {
                showStatusSimple("预览生成失败，请稍候再试")
            } else {
                data[0].isShowChild = true
                adapter.items.clear()
                adapter.items.addAll(data)
                adapter.notifyDataSetChanged()
            }
        }, 0))

    }

    override fun initListener() {

    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        setTitleText("模板预览")

        // Without a bean the list is never wired and no request is sent.
        if (templateBean == null) {
            showStatusSimple("暂时无法预览")
            return
        }
        binding!!.recyclerView.layoutManager = LinearLayoutManager(this)
        val mItemHeight: Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 12f,
            resources.displayMetrics
        ).toInt()
        binding!!.recyclerView.addItemDecoration(SpacingItemDecoration(mItemHeight))
        binding!!.recyclerView.adapter = adapter

        // This loading state is cleared either by the templatesData observer or by the status that
        // handleError shows.
        showLoading(R.mipmap.custom_loading)
        viewModel.addTemplate(templateBean!!)
    }

    override fun handleError(bean: BaseErrorBean) {
        super.handleError(bean)
        // Falls back to a default network-error message when msg is null, and attaches
        // NextStepClickListener with code 1 as the retry action.
        showStatus(bean.msg ?: "网络错误请稍候点击重试", NextStepClickListener(this, 1))
    }

    override fun createBinding(): RecyclerBinding {
        // The view is inflated with no parent, and the root must be a LinearLayout containing
        // apt_rv, or creation throws.
        val view = layoutInflater.inflate(R.layout.activity_preview_template, null, false)
        val id = R.id.apt_rv
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        return RecyclerBinding(view as LinearLayout, recyclerView)
    }

    override fun getViewModelClass(): Class<TemplateViewModel> {
        return TemplateViewModel::class.java
    }

    companion object
}

/*
 * Shows a law's knowledge points as a list of level groups, with a summary header first and a laws
 * entry last. loadData requests the directory; the observer in initData then rebuilds the rows
 * from the view model's adapterList, opens the group holding the user's current point and posts a
 * task to scroll to it. Each group row holds its own nested list of points (MasterAdapter),
 * visible only while the group's showChild is set. A second view model, LawsViewModel, loads the
 * law's regulations and redraws the last row, which hides itself while there are none.
 */
package com.example.pklibrary.fragment

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.KnowledgePointsBinding
import app.listeners.NavClickListener2
import app.ui.listeners.DelayedActionTask
import app.ui.listeners.ExpandToggleListener
import app.ui.listeners.FragmentNavClickListener
import app.ui.listeners.KnowledgePointClickListener
import app.ui.listeners.ResumeObserver
import app.ui.listeners.ScrollRestoreTask
import app.util.UserStore
import app.viewmodel.KnowledgePointViewModel
import app.viewmodel.LawsViewModel
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseFragment
import com.example.pklibrary.bean.KnowledgePointAdapterBean
import com.example.pklibrary.bean.KnowledgePointsBean
import com.example.pklibrary.bean.KnowledgePointsBean.MustMaster
import com.example.pklibrary.utils.DialogUtil
import app.util.StorageHelper
import network.ApiRequest

/**
 * The knowledge-point directory of one law (argument "lawId"): the points grouped by level, each
 * group folding open to its points, the user's current point scrolled into view, and at the end
 * the law's new and revised laws and regulations. It reloads on every resume.
 */
class KnowledgePointsFragment : BaseFragment<KnowledgePointsBinding, KnowledgePointViewModel>() {

    companion object {
        @JvmField
        val companion = this
    }

    /**
     * Read from the "lawId" argument; used for both requests, the bought check on each point and
     * the buy prompt.
     */
    var lawId: String? = null

    /** The laws and regulations of the law, for the entry at the end of the list. */
    var lawsViewModel: LawsViewModel? = null

    @JvmField
    var pointsAdapter: PointsAdapter? = null

    /** The group whose points are open in the child panel, -1 for none. */
    @JvmField
    var currentPosition = -1

    override fun getViewModelClass() = KnowledgePointViewModel::class.java

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        KnowledgePointsBinding.inflate(inflater, container, false)

    override fun initArguments(arguments: android.os.Bundle) {
        lawId = arguments.getString("lawId")
    }

    override fun initView() {
        pointsAdapter = PointsAdapter(this)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.adapter = pointsAdapter
        binding!!.childLayout.setOnClickListener(FragmentNavClickListener(this, 3))
        // Registered on the view's lifecycle rather than the fragment's, so the observer ends with
        // the view.
        viewLifecycleOwner.lifecycle.addObserver(ResumeObserver(this))
    }

    override fun initData() {
        model.pointData.observe(viewLifecycleOwner) { bean: KnowledgePointsBean? ->
            resetLoadingState()
            // Without an adapter there is nothing to fill.
            val adapter = pointsAdapter ?: return@observe
            adapter.adapterData.clear()
            // The rows come from model.adapterList, not from the bean itself.
            adapter.adapterData.addAll(model.adapterList)
            adapter.notifyDataSetChanged()
            // A null reply or no groups shows the empty state and skips the scrolling.
            if (bean == null || adapter.adapterData.isEmpty()) {
                showStatusSimple("暂无知识点")
                return@observe
            }
            // Scrolls to the user's current point once the list is laid out.
            val group = bean.showChildIndex
            // getOrNull guards a showChildIndex outside the groups, e.g. 5 with three groups;
            // child stays -1 when the group lacks the current point, and then nothing is opened.
            val child = adapter.adapterData.getOrNull(group)?.data?.indexOfFirst { it.zhishiId == bean.currentZhishiId } ?: -1
            if (child >= 0) {
                // The group is opened before the post, so its child list is visible once it is
                // bound.
                adapter.adapterData[group].showChild = true
                // Posting defers the task to a later turn of the main thread; group is an index
                // into adapterData, one less than its row position because of the header.
                binding?.recyclerView?.post(DelayedActionTask(this, intArrayOf(group, child), 0))
            }
        }
        // Scoped to this fragment through the fragment's own factory.
        val laws = ViewModelProvider(this, createViewModelFactory()).get(LawsViewModel::class.java)
        lawsViewModel = laws
        // Only the last row, the laws entry, depends on the laws, so only it is redrawn; with 3
        // groups itemCount is 5 and row 4 is updated.
        laws.lawsData.observe(viewLifecycleOwner) { pointsAdapter?.notifyItemChanged((pointsAdapter?.itemCount ?: 1) - 1) }
        // A missing lawId is sent as an empty id.
        laws.loadLaws(lawId ?: "")
        showLoading()
    }

    /** Requests the directory; it runs on every resume. */
    fun loadData() {
        val builder = ApiRequest.Builder()
        builder.url("api/doufa/aiclass/anon/knowledge/point/list")
        // The body is built by hand as {"lawId":…,"learnType":…}, with learnType read from
        // UserStore.
        builder.addParam("data", "{\"lawId\":\"" + lawId + "\",\"learnType\":\"" + UserStore.getLearnType(requireContext()) + "\"}")
        model.model.requestObject("getKnowledgePoints", builder.build(), KnowledgePointsBean::class.java)
    }

    /** One row per group of points, after a summary header and before the laws entry. */
    class PointsAdapter(val fragment: KnowledgePointsFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Group rows only; a group's row position is its index here plus the header count.
         */
        @JvmField
        val adapterData = ArrayList<KnowledgePointAdapterBean>()

        /** The row and the point in it to scroll to on its next bind, -1 for none. */
        @JvmField
        var selectedPosition = -1

        @JvmField
        var selectedChildIndex = -1

        /**
         * One header row precedes the groups.
         */
        fun getHeaderCount() = 1

        /**
         * Subtracted from a row position to get the index into adapterData.
         */
        fun getOffset() = getHeaderCount()

        /**
         * Header and laws entry plus one row per group: 3 groups give 5 rows, with the groups at
         * rows 1 to 3.
         */
        override fun getItemCount() = adapterData.size + 2

        /**
         * Layout ids double as view types, so onCreateViewHolder can inflate the type directly;
         * with no groups, row 0 is the header and row 1 the laws entry.
         */
        override fun getItemViewType(position: Int) = when (position) {
            0 -> R.layout.item_point_header
            itemCount - 1 -> R.layout.item_point_header_new_law
            else -> R.layout.item_knowledge_points_one
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            // Header and laws entry need no holder fields; onBindViewHolder looks up their views
            // itself.
            return if (viewType == R.layout.item_knowledge_points_one) PointViewHolder(view, this) else object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is PointViewHolder -> {
                    val bean = adapterData[position - getOffset()]
                    holder.binding.name.text = bean.name
                    holder.binding.msg.text = bean.listMsg
                    // The label reads "收起" while the group is open and "展开" while it is closed.
                    holder.binding.arrow.text = if (bean.showChild) "收起" else "展开"
                    // Holders are recycled between groups, so the child adapter gets this group's
                    // points on every bind.
                    holder.childAdapter.masters = bean.data
                    holder.childAdapter.notifyDataSetChanged()
                    holder.binding.childList.visibility = if (bean.showChild) View.VISIBLE else View.GONE
                    // selectedPosition is a row position, header included; only that row posts
                    // ScrollRestoreTask, which runs after this bind.
                    if (position == selectedPosition) {
                        holder.binding.childList.post(ScrollRestoreTask(holder, this, fragment))
                    }
                }
                else -> if (position == 0) {
                    // The header joins every group as name, a space and its message, separated by
                    // four spaces.
                    holder.itemView.findViewById<TextView>(R.id.iph_summary).text =
                        adapterData.joinToString("    ") { it.name + " " + it.listMsg }
                } else {
                    val laws = holder.itemView.findViewById<TextView>(R.id.iphnl_laws)
                    // The entry is hidden while the laws are not loaded or the law has none; the
                    // laws observer in initData redraws this row when they arrive.
                    laws.visibility = if (fragment.lawsViewModel?.lawsData?.value.isNullOrEmpty()) View.GONE else View.VISIBLE
                    laws.setOnClickListener(NavClickListener2(fragment, 8))
                }
            }
        }

        /** The views of a group row. */
        class PointBinding(view: View) {
            @JvmField
            val name: TextView = view.findViewById(R.id.ikpo_name)
            @JvmField
            val msg: TextView = view.findViewById(R.id.ikpo_msg)
            @JvmField
            val arrow: TextView = view.findViewById(R.id.ikpo_arrow)
            @JvmField
            val childList: RecyclerView = view.findViewById(R.id.ikpo_child_list)
        }

        /**
         * Each group holder owns a nested list with its own layout manager and child adapter.
         */
        class PointViewHolder(view: View, adapter: PointsAdapter) : RecyclerView.ViewHolder(view) {
            @JvmField
            val binding = PointBinding(view)

            @JvmField
            val childAdapter = MasterAdapter(adapter.fragment)

            init {
                binding.childList.layoutManager = LinearLayoutManager(view.context)
                binding.childList.adapter = childAdapter
                view.setOnClickListener(ExpandToggleListener(this, adapter))
            }
        }
    }

    /** The points of one group; a tap opens the point (KnowledgePointClickListener). */
    class MasterAdapter(val fragment: KnowledgePointsFragment) : RecyclerView.Adapter<MasterAdapter.MasterViewHolder>() {

        /**
         * Replaced by the group row's bind; starts empty.
         */
        var masters: List<MustMaster> = emptyList()

        override fun getItemCount() = masters.size

        /**
         * The click listener is set once per holder here, not on every bind.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MasterViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_knowledge_points_two, parent, false)
        ).also { it.itemView.setOnClickListener(KnowledgePointClickListener(this, it, fragment, 1)) }

        override fun onBindViewHolder(holder: MasterViewHolder, position: Int) {
            val master = masters[position]
            // Shown as the sort label, two spaces, then the point name.
            holder.name.text = master.sortName + "  " + master.zhishiName
            // The point being learned now is drawn in blue (#217FF3), all others in dark grey
            // (#333333).
            holder.name.setTextColor(Color.parseColor(if (master.learnNow) "#217FF3" else "#333333"))
            // The free points of a law that the user has not bought carry the badge.
            val bought = UserStore.getPermissionState(holder.itemView.context, fragment.lawId ?: "").isNotEmpty()
            // For example, isFree "1" with no stored permission for lawId shows the badge; any
            // stored permission for the law hides it.
            holder.free.visibility = if (master.isFree == "1" && !bought) View.VISIBLE else View.GONE
            // "2" reads as done, "1" as learning, "0" as locked; any other state gives an empty
            // label, which also clears text left by a recycled holder.
            holder.state.text = when (master.tipsState) {
                "2" -> "已完成"
                "1" -> "学习中"
                "0" -> "未解锁"
                else -> ""
            }
        }

        class MasterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById(R.id.ikpt_name)
            val free: TextView = view.findViewById(R.id.ikpt_free)
            val state: TextView = view.findViewById(R.id.ikpt_state)

            /** Confirms the prompt for a point out of the free range: buy the law's course. */
            class PointDialogListener(private val fragment: KnowledgePointsFragment) : DialogUtil.DialogListener {
                override fun onConfirm() = StorageHelper.start(fragment.requireContext(), fragment.lawId ?: "")

                // Cancel takes no action here.
                override fun cancel() {
                }
            }
        }
    }
}

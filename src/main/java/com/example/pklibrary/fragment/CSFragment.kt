/*
 * Shows a list of law rows, each with a question count and a collapsible nested list of knowledge
 * points. The rows are loaded from one of two list endpoints, picked by the type argument. The
 * type travels through the arguments Bundle from newInstance to initArguments, and initView
 * refuses to build the list when it is missing. Every onResume calls loadData, which sends the
 * request through the view model's repository. Results return through the view model's LiveData:
 * csQuestions fills the row adapter, and a non-empty questionData is serialized to JSON and handed
 * to ObjectQuestionActivity. A request error replaces the list with a status view whose retry
 * action calls loadData again.
 */
package com.example.pklibrary.fragment

import app.base.BaseRecyclerAdapter
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.pklibrary.R
import com.example.pklibrary.activity.ObjectQuestionActivity
import com.example.pklibrary.base.BaseFragment
import com.example.pklibrary.base.BaseModel
import com.example.pklibrary.bean.BaseErrorBean
import com.example.pklibrary.bean.CSQuestionBean
import com.example.pklibrary.bean.QuestionDataBean
import com.example.pklibrary.bean.Zhshi
import app.binding.ItemCsOneBinding
import app.binding.ItemCsTwoBinding
import app.binding.RelativeListBinding
import app.ui.listeners.CsQuestionClickListener
import app.ui.listeners.KnowledgePointClickListener
import network.ApiRequest
import app.util.JsonUtil
import app.util.SpacingItemDecoration
import app.viewmodel.QuestionDataViewModel

class CSFragment : BaseFragment<RelativeListBinding, QuestionDataViewModel>() {
    /**
     * Built once per fragment on first use, then shared by initView and the csQuestions observer.
     */
    private val csAdapter: CSAdapter by lazy {
        CSAdapter()
    }
    /**
     * Set only from the "type" argument. loadData reads it with !!, and only "ctb" and "scb" lead
     * to a request.
     */
    var type: String? = null

    companion object Factory {
        @JvmField
        val factory = this

        /**
         * The "type" key written here must match the key that initArguments reads back.
         */
        fun newInstance(type: String): CSFragment {
            val args: Bundle = Bundle()
            args.putString("type", type)
            val fragment: CSFragment = CSFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * An empty csQuestions list shows a status message and does not call setData, so the adapter
     * keeps any rows from an earlier load.
     */
    override fun initModel() {
        (model as QuestionDataViewModel).csQuestions.observe(viewLifecycleOwner, Observer<ArrayList<CSQuestionBean>> { data ->
            if (data.isEmpty()) {
                showStatus("暂无内容")
                return@Observer
            }
            csAdapter.setData(data)
        })
        (model as QuestionDataViewModel).questionData.observe(this@CSFragment, Observer<List<QuestionDataBean>?> { data ->
            if ((data == null) || data.isEmpty()) {
                showStatus("暂无内容", null)
                return@Observer
            }
            // The question list is written as JSON for a raw List and passed through
            // ObjectQuestionActivity.fromJson to build the launch. A null or empty result only
            // shows a status message.
            launchActivity(
                ObjectQuestionActivity::class.java,
                ObjectQuestionActivity.fromJson(JsonUtil.toJson(JsonUtil.converter.adapter(List::class.java), data))
            )
        })
    }

    override fun initView() {
        // Without a type there is no endpoint to load from, so the list gets neither a layout
        // manager nor an adapter.
        if ((type.isNullOrEmpty())) {
            showToast("参数错误")
            return
        }
        binding!!.recyclerView.setLayoutManager((LinearLayoutManager(requireContext())))
        // 12dp is converted to pixels for the current screen density. For example, at density 2.0
        // it gives 24 px between rows.
        val spaceHeight: Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            12f,
            requireContext().getResources().getDisplayMetrics()
        ).toInt()
        binding!!.recyclerView.addItemDecoration((SpacingItemDecoration(spaceHeight)))
        binding!!.recyclerView.setAdapter(csAdapter)
    }

    override fun initListener() {}

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list is requested again each time the fragment returns to
        // the foreground.
        loadData()
    }

    /**
     * 加载数据
     */
    fun loadData() {
        // Throws if type is null. A value other than "ctb" or "scb" sends no request. The two
        // branches differ only in URL and in the first argument passed to requestList.
        val t: String = type!!
        if (t == "ctb") {
            val repository: BaseModel = (model as QuestionDataViewModel).model
            val builder = ApiRequest.Builder()
            builder.url("api/doufa/aiUserErrorQt/tab/list")
            repository.requestList("getCtbData", builder.build(), CSQuestionBean::class.java)
        } else if (t == "scb") {
            val repository: BaseModel = (model as QuestionDataViewModel).model
            val builder = ApiRequest.Builder()
            builder.url("api/doufa/aiUserCollectionsQt/tab/list")
            repository.requestList("getScbData", builder.build(), CSQuestionBean::class.java)
        }
    }

    override fun handleError(bean: BaseErrorBean) {
        // The retry callback ignores the clicked view and repeats the same request for the current
        // type.
        showStatus(bean.msg, { v: View? -> loadData() })
    }

    protected override fun getViewModelClass(): Class<QuestionDataViewModel> {
        return QuestionDataViewModel::class.java
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): RelativeListBinding {
        return RelativeListBinding.inflate(inflater, parent, false)
    }

    protected override fun initArguments(bundle: Bundle) {
        // Sets null if the key is absent, and initView then reports the missing type.
        this.type = bundle.getString("type")
    }

    /**
     * Lists the knowledge points under one law row. CSAdapter reassigns lawId on every rebind, so
     * it follows the row that the nested list currently shows.
     */
    inner class CSChildAdapter(var lawId: String) :
        BaseRecyclerAdapter<ItemCsTwoBinding>() {
        protected override fun onCreateViewHolder(parent: ViewGroup): ItemCsTwoBinding {
            return ItemCsTwoBinding.inflate(LayoutInflater.from(parent.getContext()), parent)
        }

        override fun onBindViewHolder(
            holder: BaseRecyclerAdapter.BaseViewHolder<ItemCsTwoBinding>,
            position: Int
        ) {
            // Items are cast to Zhshi, so setData must only receive zhshiList entries.
            val bean = data[position] as Zhshi
            holder.binding.lawName.text = (bean.zhshiName)
            holder.binding.qtNum.text = (bean.qtNum.toString())
        }

        protected override fun bindListener(
            binding: ItemCsTwoBinding,
            holder: BaseRecyclerAdapter.BaseViewHolder<ItemCsTwoBinding>
        ) {
            binding.root.setOnClickListener(KnowledgePointClickListener(this, holder, this@CSFragment, 0))
        }
    }

    /**
     * Builds one top-level row per CSQuestionBean, and the expand state lives on the bean in
     * showChild.
     */
    inner class CSAdapter : BaseRecyclerAdapter<ItemCsOneBinding>() {
        protected override fun onCreateViewHolder(parent: ViewGroup): ItemCsOneBinding {
            return ItemCsOneBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        }

        override fun onBindViewHolder(
            holder: BaseRecyclerAdapter.BaseViewHolder<ItemCsOneBinding>,
            position: Int
        ) {
            val bean = data[position] as CSQuestionBean
            val binding = holder.binding
            binding.lawName.text = (bean.lawName)
            binding.qtNum.text = (bean.qtNum.toString())
            // The bean's showChild flag sets the arrow icon and the nested list visibility on
            // every bind, so expanded state survives view recycling.
            if (bean.showChild) {
                binding.icon.setImageResource(R.mipmap.icon_top_arrow)
                binding.rv.visibility = View.VISIBLE
            } else {
                binding.icon.setImageResource(R.mipmap.icon_down_arrow)
                binding.rv.visibility = View.GONE
            }
            // The nested list is updated only when it already has an adapter, and that adapter
            // must be a CSChildAdapter or the cast fails.
            if (binding.rv.getAdapter() != null) {
                val adapter = binding.rv.getAdapter()!!
                // The child list is replaced when its item count or its items differ from
                // zhshiList; the law id always follows the row's law.
                (adapter as CSChildAdapter).lawId = bean.lawId
                // For example, a recycled holder showing 3 items that is bound to a row with 5
                // gets reloaded. An equal list is left alone.
                if (adapter.itemCount != bean.zhshiList.size || adapter.data != bean.zhshiList) {
                    (binding.rv.getAdapter() as CSChildAdapter).setData(bean.zhshiList)
                }
            }
        }

        protected override fun bindListener(
            binding: ItemCsOneBinding,
            holder: BaseRecyclerAdapter.BaseViewHolder<ItemCsOneBinding>
        ) {
            // Only the lawParent area takes clicks. The listener also receives the row binding
            // along with the adapter, holder and fragment.
            binding.lawParent.setOnClickListener(CsQuestionClickListener(this, holder, this@CSFragment, binding))
        }
    }
}

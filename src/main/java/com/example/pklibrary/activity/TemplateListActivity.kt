/*
 * Shows a list of learning templates and lets the user switch the active one, delete templates, or
 * start adding a new one. The activity builds its view binding by hand and asks
 * TemplateListViewModel to load templates. When templatesLive emits a non-empty list, the activity
 * fills the inner TemplateAdapter; a null or empty list starts refreshTask on a new thread
 * instead. The Edit action in the title bar toggles the adapter's selection mode and relabels the
 * atl_btn button. Row clicks go through listener objects that hold the holder, adapter and
 * activity, and the nested dialog callbacks send ApiRequest calls through the view model's model.
 */
package com.example.pklibrary.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import callback.ConfirmCallback
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.bean.TempLateListBean
import com.example.pklibrary.utils.DialogUtil
import app.binding.TemplateListItemBinding
import app.binding.TitleListBinding
import app.listeners.BackgroundTask
import app.listeners.ListActivityObserver
import app.listeners.LiveDataForwarder
import app.listeners.OptionClickHandler
import app.listeners.ResultObserver
import app.listeners.ResultObserver2
import app.listeners.TemplateActionClickListener
import app.listeners.TemplateShareClickListener
import network.ApiRequest
import app.viewmodel.TemplateListViewModel
import java.util.TreeSet

/**
 * The two type parameters tie the base class to TitleListBinding for views and
 * TemplateListViewModel for data; getViewModelClass must return the same class.
 */
class TemplateListActivity : BaseActivity<TitleListBinding, TemplateListViewModel>() {
    /**
     * The adapter stays null until initViewAndData creates it, so every use goes through a
     * null-safe let and a list emitted earlier is silently dropped.
     */
    @JvmField var adapter: TemplateAdapter? = null

    @Suppress("UNCHECKED_CAST")
    override fun getViewModelClass(): Class<TemplateListViewModel> {
        return TemplateListViewModel::class.java
    }

    /**
     * The layout is checked one required child at a time; id always holds the last ID looked up,
     * so the exception names the first view that is missing.
     */
    override fun createViewBinding(): TitleListBinding {
        // 查找布局中的必需控件，缺失时抛出异常
        val view = layoutInflater.inflate(R.layout.activity_template_list, null, false)
        var id = R.id.atl_btn
        val button = ViewBindings.findChildViewById<View>(view, id) as TextView?
        if (button != null) {
            id = R.id.atl_rv
            val recyclerView = ViewBindings.findChildViewById<View>(view, id) as RecyclerView?
            if (recyclerView != null) {
                return TitleListBinding(view as LinearLayout, button, recyclerView)
            }
        }
        // Only reached when a lookup returned null, so getResourceName resolves the ID of the
        // missing view, not a later one.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The task is built once with the activity and the value 0, and it is reused every time an
     * empty template list arrives.
     */
    val refreshTask = BackgroundTask(
        this,
        0
    )
    @JvmField var position = 0

    /**
     * The listener gets the activity plus the value 1; what a tap does is decided inside
     * TemplateActionClickListener.
     */
    override fun initListener() {
        binding!!.title.setOnClickListener(
            TemplateActionClickListener(
                this,
                1
            )
        )
    }

    override fun initViewAndData() {
        setTitleText("学习模版")
        // The second lambda parameter is the right-hand view itself, which is why its text can be
        // swapped between "编辑" and "取消" below.
        setRightText("编辑", Color.parseColor("#217ff3")) {
            adapter?.let { adapter ->  // 使用let进行null安全调用
                if (adapter.getItemCount() == 1) {
                    showToast("模版数量为1，不能删除。")
                } else {
                    adapter.selectionMode = !adapter.selectionMode
                    // Selections are cleared on every toggle, so entering selection mode starts
                    // empty and leaving it drops all picks; notifyDataSetChanged rebinds every row
                    // so checkboxes appear or disappear.
                    adapter.selectedPositions.clear()
                    adapter.notifyDataSetChanged()

                    if (adapter.selectionMode) {
                        binding!!.title.text = "删除模版"
                        (it as TextView).text = "取消"
                    } else {
                        binding!!.title.text = "新增模版"
                        (it as TextView).text = "编辑"
                    }
                }
            }
        }
        binding!!.recyclerView.layoutManager = LinearLayoutManager(this)
        // The decoration adds spacing between cards without a margin on the first one.
        binding!!.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // 12dp converted to pixels for the current screen; at a density of 2.0 this gives
                // 24f, and toInt truncates any fraction.
                val height =
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        12f,
                        this@TemplateListActivity.resources.displayMetrics
                    )
                val pos = parent.getChildAdapterPosition(view)
                // The first row (pos 0) gets no top gap, and neither does a view that is not bound
                // to an adapter position (NO_POSITION is -1).
                if (pos > 0) {
                    outRect.top = height.toInt()
                }
            }
        })

        // The adapter is assigned before loadTemplates is called so that the observer in initModel
        // can find it when data arrives.
        adapter = TemplateAdapter().also {  // 使用also扩展函数
            binding!!.recyclerView.adapter = it
        }

        // 显示加载状态
        showLoading()

        // 加载模板列表
        model.loadTemplates()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initModel() {
        // ListActivityObserver wraps the lambda together with the value 3; the lambda receives the
        // possibly null list.
        model.templatesLive.observe(this, ListActivityObserver({ list: List<TempLateListBean>? ->
            if (list.isNullOrEmpty()) {
                try {
                    // A new Thread is created on every empty result, and a start that throws
                    // IllegalThreadStateException is only printed, so the loading state stays as
                    // it was.
                    Thread(refreshTask).start()
                } catch (e: IllegalThreadStateException) {
                    println("################################################")
                    e.printStackTrace()
                    println("################################################")
                }
            } else {
                // Loading is reset only on the non-empty path; an empty list leaves it for
                // refreshTask to handle.
                resetLoadingState()

                // 隐藏加载界面
                if (stateManager!!.statusView != null) {
                    // hideStatus runs only when a status view exists; stateManager is assumed
                    // non-null here and throws otherwise.
                    hideStatus()
                }

                // 更新数据
                adapter?.let { adapter ->  // 使用let进行null安全调用
                    adapter.items.clear()
                    // The list is replaced wholesale rather than merged, so the row order matches
                    // the emitted list.
                    adapter.items.addAll(list)
                    adapter.notifyDataSetChanged()
                }
            }
        }, 3))

        // A successful switch reloads the list so the state badges are redrawn; a failure only
        // shows a toast and leaves the list unchanged.
        model.templateSwitchLive.observe(this, LiveDataForwarder({ b: Boolean ->
            if (b){
                model.loadTemplates()
            }else{
                showToast("模版切换失败")
            }
        }, 5))

        // Results of single and bulk deletes are handled by observer classes that receive this
        // activity and the value 1.
        model.deleteResultLive.observe(this,ResultObserver2(this,1))
        model.deleteAllResultLive.observe(this,ResultObserver(this,1))
    }

    /**
     * A child screen reporting RESULT_OK is passed on to this activity's caller, and the list is
     * refetched.
     */
    override fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            model.loadTemplates()
        }
    }

    /**
     * The adapter is an inner class so that it can reach the activity's view binding, model and
     * dialogs through the holders and listeners it creates.
     */
    inner class TemplateAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val items = arrayListOf<TempLateListBean>()
        var selectionMode = false
        /**
         * Indices into items are kept in a TreeSet, so they stay unique and are always iterated in
         * ascending order.
         */
        val selectedPositions: TreeSet<Int> = TreeSet()
        /**
         * The same step-by-step lookup as createViewBinding: id tracks the current child, and the
         * first missing one is named in the thrown exception. itl_bottom_tv_1 is only checked for
         * presence and is not passed to the binding.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // 查找条目布局中的必需控件，缺失时抛出异常
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_template_list, parent, false)
            var id = R.id.itl_bottom_tv_1
            if ((ViewBindings.findChildViewById<View>(view, id) as TextView?) != null) {
                id = R.id.itl_bottom_tv_2
                val bottomTv2 = ViewBindings.findChildViewById<View>(view, id) as TextView?
                if (bottomTv2 != null) {
                    id = R.id.itl_bottom_tv_3
                    val bottomTv3 = ViewBindings.findChildViewById<View>(view, id) as TextView?
                    if (bottomTv3 != null) {
                        id = R.id.itl_create_type
                        val createType = ViewBindings.findChildViewById<View>(view, id) as TextView?
                        if (createType != null) {
                            id = R.id.itl_num
                            val num = ViewBindings.findChildViewById<View>(view, id) as TextView?
                            if (num != null) {
                                id = R.id.itl_select
                                val select = ViewBindings.findChildViewById<View>(view, id) as CheckBox?
                                if (select != null) {
                                    id = R.id.itl_state
                                    val state = ViewBindings.findChildViewById<View>(view, id) as TextView?
                                    if (state != null) {
                                        id = R.id.itl_title
                                        val title = ViewBindings.findChildViewById<View>(view, id) as TextView?
                                        if (title != null) {
                                            val binding = TemplateListItemBinding(
                                                view as ConstraintLayout,
                                                bottomTv2,
                                                bottomTv3,
                                                createType,
                                                num,
                                                select,
                                                state,
                                                title
                                            )
                                            return TemplateViewHolder(binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        /**
         * A row offers a checkbox only in selection mode, and only when the template is not in
         * state "2" and its templateId is empty; other rows keep the state button clickable.
         */
        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as TemplateViewHolder).binding.let {
                items[position].let { bean->
                    if (selectionMode && bean.state!="2" && bean.templateId.isEmpty()) {
                        it.select.visibility = View.VISIBLE
                        it.select.isChecked = selectedPositions.contains(position)
                        it.state.isClickable = false
                    } else {
                        it.select.visibility = View.GONE
                        it.state.isClickable = true
                    }

                    // Numbers are 1-based: position 0 shows "1".
                    it.num.text = "${position + 1}"
                    it.title.text = bean.name

                    // State "2" gets the red "使用中" badge; every other state value gets the blue
                    // "选择" badge.
                    if (bean.state == "2") {
                        it.state.text = "使用中"
                        it.state.setBackgroundResource(R.drawable.bg_ff2d2d_radio_20_store_1)
                        it.state.setTextColor(Color.parseColor("#ff2d2d"))
                    } else {
                        it.state.text = "选择"
                        it.state.setBackgroundResource(R.drawable.bg_217ff3_radio_20_store_1)
                        it.state.setTextColor(Color.parseColor("#217ff3"))
                    }

                    // Only veidoo "1" maps to "批次维度"; any other value, including null, shows
                    // "年份维度".
                    it.createType.text = if (bean.veidoo == "1") "批次维度" else "年份维度"
                    it.bottomTv2.text = "${bean.level1}\n${bean.level2}"
                    it.bottomTv3.text = "${bean.level3}\n${bean.level4}"
                }
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Joins the ids of the selected rows with commas in ascending position order; for example
         * positions {0, 2} with ids "a" and "c" give "a,c". An empty selection returns "".
         */
        fun getSelectedIds(): String {
            if (selectedPositions.size==0)return ""
            val result = StringBuilder()
            selectedPositions.forEach { position ->
                result.append(items[position].id).append(",")
            }
            // The last comma is dropped by cutting one character off the end.
            return if (result.isNotEmpty()) {
                result.substring(0, result.length - 1) // 移除最后一个逗号
            } else {
                ""
            }
        }

        /**
         * Each holder attaches its click listeners once in init, so listeners must read the
         * adapter position at click time and not capture one here.
         */
        inner class TemplateViewHolder(@JvmField val binding: TemplateListItemBinding) : RecyclerView.ViewHolder(binding.root) {
            /**
             * The index 1 entry of each list is the one the callbacks below compare the chosen
             * message against.
             */
            val keepOptions = listOf("保留记录", "重新开始")
            val discardOptions = listOf("保留记录", "不保留记录")

            /**
             * The row click and the state badge click both go to listener classes that get this
             * holder and the adapter; the badge listener also gets the activity.
             */
            init {
                binding.root.setOnClickListener(OptionClickHandler(this, this@TemplateAdapter, 0))
                binding.state.setOnClickListener(
                    TemplateShareClickListener(
                        this@TemplateAdapter,
                        this,
                        this@TemplateListActivity,
                        0
                    )
                )
            }

            /** Switching to this year's points: asks whether the old records stay (DeleteAllCallback). */
            inner class KeepLatestConfirmListener(
                private val activity: TemplateListActivity,
                private val holder: TemplateViewHolder
            ) : DialogUtil.DialogListener {
                /**
                 * The confirm step opens a second, radio-choice dialog, so the delete request is
                 * sent only after both steps.
                 */
                override fun onConfirm() {
                    DialogUtil.showRadioDialog(activity, null, holder.discardOptions, DeleteAllCallback(holder, activity))
                }

                override fun cancel() {}
            }

            /** Changing the template: asks whether the progress is kept (SwitchTemplateCallback). */
            inner class ChangeTemplateConfirmListener(
                private val activity: TemplateListActivity,
                private val holder: TemplateViewHolder,
                private val bean: TempLateListBean
            ) : DialogUtil.DialogListener {
                override fun onConfirm() {
                    DialogUtil.showRadioDialog(activity, null, holder.keepOptions, SwitchTemplateCallback(activity, holder, bean))
                }

                override fun cancel() {}
            }

            inner class DeleteAllCallback(
                private val holder: TemplateViewHolder,
                private val activity: TemplateListActivity
            ) : ConfirmCallback {
                override fun onConfirm(message: String?) {
                    // Only an exact match with discardOptions[1] gives "1"; any other message,
                    // including null, gives "2".
                    val code = if (message == holder.discardOptions[1]) {
                        "1"
                    } else {
                        "2"
                    }
                    activity.showLoading()
                    // The request goes through the view model's model object with the tag
                    // "deleteAllTemplates", and the response type is Any.
                    val repository = activity.getViewModel().model
                    val builder = ApiRequest.Builder()
                    builder.url("api/doufa/userTemplate/deleteAllTemplate")
                    builder.addParam("type", code)
                    repository.request("deleteAllTemplates", builder.build(), Any::class.java)
                }
            }

            inner class SwitchTemplateCallback(
                private val activity: TemplateListActivity,
                private val holder: TemplateViewHolder,
                private val bean: TempLateListBean
            ) : ConfirmCallback {
                override fun onConfirm(message: String?) {
                    activity.showLoading(R.mipmap.custom_loading)
                    // A match with keepOptions[1] sends type "3"; any other message, including the
                    // first option or null, sends "2". The bean's id selects the template.
                    val type = if (message == holder.keepOptions[1]) {
                        "3"
                    } else {
                        "2"
                    }
                    val repository = activity.getViewModel().model
                    val id = bean.id
                    val builder = ApiRequest.Builder()
                    builder.url("api/doufa/userTemplate/templateSwitch")
                    builder.addParam("type", type)
                    builder.addParam("id", id)
                    repository.request("templateSwitch", builder.build(), Any::class.java)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_MODE = 0

        /**
         * A private extension kept in the companion so that the nested callbacks can reach the
         * typed view model from an activity reference.
         */
        private fun TemplateListActivity.getViewModel(): TemplateListViewModel {
            return model as TemplateListViewModel
        }
    }
}

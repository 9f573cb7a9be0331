/*
 * Shows the user's learning progress. initData sends one progress request for the stored learn
 * type. The schedule observer fills four summary texts and, when the per-law list is not empty,
 * sets up the list with 12dp spacing and hands it to ScheduleAdapter. ScheduleAdapter draws up to
 * four level rows per law and a fifth bar summing the shown rows. The error observer shows the
 * empty status and a toast.
 */
package com.example.pklibrary.activity

import app.base.BaseRecyclerAdapter
import android.app.Application
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import network.ApiRequest
import app.binding.ProgressListBinding
import app.binding.TextRecyclerBinding
import util.ImageLoader
import util.LawIconUtil
import app.util.SpacingItemDecoration
import app.util.UserStore
import app.viewmodel.ScheduleViewModel
import com.example.pklibrary.PkApplication
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.bean.ScheduleBean
import helper.JoinUtil

class ScheduleActivity : BaseActivity<TextRecyclerBinding, ScheduleViewModel>() {

    /** 学习进度列表适配器。 */
    private var adapter = ScheduleAdapter()

    override fun createViewBinding(): TextRecyclerBinding =
        TextRecyclerBinding.inflate(layoutInflater)

    override fun initData() {
        setTitleText("学习进度")
        // 请求进度接口，后续真正显示进度信息。
        val learnType = UserStore.getLearnType(model.getApplication<Application>())
        val builder = ApiRequest.Builder()
        builder.url("api/doufa/aiclass/anon/learn/progress")
        model.repository.request(
            "",
            JoinUtil.buildRequest("{\"learnType\":\"", learnType, "\"}", builder, "data"),
            ScheduleBean::class.java
        )
    }

    override fun getViewModelClass(): Class<ScheduleViewModel> =
        ScheduleViewModel::class.java

    override fun initModel() {
        // 注册请求异常观察者，用于显示空态和错误提示。
        model.errorData.observe(this) {
            showStatusSimple("暂无数据")
            showToast(it?.msg)

        }  // 注册学习进度观察者；返回为空时显示空态，返回非空时更新四个概览指标并开启列表。
        // The binding is force-unwrapped, so this observer expects the view to still be bound when
        // a value arrives.
        model.schedule.observe(this) {
            val binding = binding!!
            if (it == null) {
                showStatusSimple("暂无数据")
                return@observe
            }
            // The texts are assigned as the bean gives them, with no formatting applied here.
            binding.fourthText.text = it.studyDay
            binding.thirdText.text = it.countDay
            // 学习进度
            binding.firstText.text = "${it.finishCount}/${it.allCount}"

            // The caption under the ratio depends on PkApplication.isLearnMode, so the same
            // numbers read as learned or mastered.
            binding.secondText.text =
                if (PkApplication.isLearnMode()) "已学习/需掌握知识点个数"
                else "已掌握/需掌握知识点个数"

            // 各科目进度列表，无数据时不设置列表
            val data = it.learnLawList
            // With an empty law list the observer returns before any layout manager or adapter is
            // attached, so the list stays blank while the summary texts remain filled.
            if (data.isNotEmpty().not()) return@observe
            val layoutManager = LinearLayoutManager(this@ScheduleActivity)
            binding.recyclerView.layoutManager = layoutManager

            // 12dp is converted to pixels with the screen density, so at density 3.0 the spacing
            // is 36px.
            binding.recyclerView.addItemDecoration(
                SpacingItemDecoration(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        12.0F,
                        this@ScheduleActivity.resources.displayMetrics
                    ).toInt()
                )
            )
            binding.recyclerView.adapter = adapter
            adapter.setItems(data)
        }
    }

    override fun initListener() {
        // 当前页未注册额外点击事件。
    }

    /**
     * 学习进度列表适配器，负责渲染法律维度进度。
     */
    private class ScheduleAdapter : BaseRecyclerAdapter<ProgressListBinding>() {
        override fun createViewBinding(parent: ViewGroup): ProgressListBinding =
            ProgressListBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        /**
         * Every item is cast to ScheduleBean.LearnLaw, so the list given to setItems must hold
         * only that type or binding throws.
         */
        override fun onBindViewHolder(holder: BaseRecyclerAdapter.BaseViewHolder<ProgressListBinding>, position: Int) {
            val item = items[position] as ScheduleBean.LearnLaw
            val binding = holder.binding
            // The law name is mapped to a short code for LawIconUtil. Unknown names fall through
            // to an empty code.
            val name = when (item.lawName) {
                "刑法" -> "XF"
                "民法" -> "MF"
                "三国法" -> "SGF"
                "商经法" -> "SJF"
                "行政法" -> "XZF"
                "民诉" -> "MS"
                "刑诉" -> "XS"
                "理论法" -> "LLF"
                else -> ""
            }
            // 加载法的icon
            ImageLoader.load(holder.itemView.context, LawIconUtil.getLawIcon(name), binding.icon)

            // mustZ sums the finished counts and needZ the totals, but only for rows that are
            // shown.
            var mustZ = 0
            var needZ = 0

            // 确定为空不显示
            if (item.level40Count == 0)
                // Both branches set visibility explicitly, because a recycled holder may still
                // carry the state of an earlier law.
                binding.firstRow.visibility = View.GONE
            else {
                binding.firstRow.visibility = View.VISIBLE
                binding.firstProgress.max = item.level40Count
                binding.firstProgress.progress = item.level40finishCount
                binding.label.text = "${item.level40finishCount}/${item.level40Count}"
                // DEFAULT_VALUE is 0, so this adds nothing beyond the level count itself.
                needZ += item.level40Count + DEFAULT_VALUE
                mustZ += item.level40finishCount + DEFAULT_VALUE
            }

            if (item.level30Count == 0)
                binding.secondRow.visibility = View.GONE
            else {
                binding.secondRow.visibility = View.VISIBLE
                binding.secondProgress.max = item.level30Count
                binding.secondProgress.progress = item.level30finishCount
                // Each level writes its ratio into the next text view: level40 goes to label,
                // level30 to firstValue, and so on down to level10 in thirdValue.
                binding.firstValue.text = "${item.level30finishCount}/${item.level30Count}"
                needZ += item.level30Count
                mustZ += item.level30finishCount
            }

            if (item.level20Count == 0)
                binding.thirdRow.visibility = View.GONE
            else {
                binding.thirdRow.visibility = View.VISIBLE
                binding.thirdProgress.max = item.level20Count
                binding.thirdProgress.progress = item.level20finishCount
                binding.secondValue.text = "${item.level20finishCount}/${item.level20Count}"
                needZ += item.level20Count
                mustZ += item.level20finishCount
            }

            if (item.level10Count == 0)
                binding.fourthRow.visibility = View.GONE
            else {

                binding.fourthRow.visibility = View.VISIBLE
                binding.fourthProgress.max = item.level10Count
                binding.fourthProgress.progress = item.level10finishCount
                binding.thirdValue.text = "${item.level10finishCount}/${item.level10Count}"
                needZ += item.level10Count
                mustZ += item.level10finishCount
            }

            // The fifth bar totals the visible rows. For example, 4/10, 5/20, a hidden level20 and
            // 5/5 give 14/35. If all four counts are 0, the bar gets max 0 and the text reads 0/0.
            binding.fifthProgress.max = needZ
            binding.fifthProgress.progress = mustZ
            binding.fourthValue.text = "${mustZ}/${needZ}"
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

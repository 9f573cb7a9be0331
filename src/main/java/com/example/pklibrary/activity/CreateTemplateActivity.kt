package com.example.pklibrary.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CreateTemplateBinding
import app.binding.TemplateWeightItemBinding
import app.listeners.ActionClickListener3
import app.listeners.AddWeightClickListener
import app.listeners.ClickHandler
import app.listeners.DialogClickListener
import app.listeners.SubWeightClickListener
import app.listeners.WeightClickListener
import app.viewmodel.TemplateWeightViewModel
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.bean.TemplateAddBean
import com.example.pklibrary.bean.TemplateWeightBean
import com.example.pklibrary.utils.DialogUtil
import network.ApiRequest

/**
 * Sets up a new study template, by batch (extra "type" "1") or by year ("2"): one row per point
 * weight that the server lists, each with its weight and its score per question. "查看预览" shows
 * what the template would hold (PreviewTemplateActivity); "保存模版" adds it, and the screen then
 * closes with RESULT_OK.
 */
class CreateTemplateActivity : BaseActivity<CreateTemplateBinding, TemplateWeightViewModel>() {
    /** "1" by batch, "2" by year. */
    var type = "1"

    val adapter = TemplateAdapter()

    override fun getViewModelClass(): Class<TemplateWeightViewModel> = TemplateWeightViewModel::class.java

    override fun createViewBinding(): CreateTemplateBinding = CreateTemplateBinding.inflate(layoutInflater)

    override fun initIntent(intent: Intent) {
        type = intent.getStringExtra("type") ?: "1"
    }

    override fun initViewAndData() {
        setTitleText(if (type == "1") "批次设置" else "年份设置")
        binding!!.recyclerView.layoutManager = LinearLayoutManager(this)
        binding!!.recyclerView.adapter = adapter
        showLoading()
        val builder = ApiRequest.Builder()
        builder.path("api/doufa/userTemplate/weightList")
        model.model.requestList("getTemplateWeightList", builder.build(), String::class.java)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initModel() {
        model.templateWeights.observe(this) { weights ->
            resetLoadingState()
            adapter.levels.clear()
            adapter.data.clear()
            weights?.forEach {
                adapter.levels.add(it)
                adapter.data.add(TemplateWeightBean(weightScore = it))
            }
            adapter.notifyDataSetChanged()
        }
        model.addTemplateResult.observe(this) {
            resetLoadingState()
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun initClick() {
        binding!!.previewButton.setOnClickListener(ActionClickListener3(this, 0))
        binding!!.submitButton.setOnClickListener(DialogClickListener(this, 0))
    }

    /** The template as set so far; null, with a toast, while there are no rows to set. */
    fun buildTemplateBean(): TemplateAddBean? {
        if (adapter.data.isEmpty()) {
            showToast("暂无可设置的权重")
            return null
        }
        return TemplateAddBean(veidoo = type, weightList = ArrayList(adapter.data))
    }

    /** The weight rows: data holds one bean per row and levels the weight each row is for. */
    class TemplateAdapter : RecyclerView.Adapter<TemplateAdapter.TemplateHolder>() {
        @JvmField
        val data = ArrayList<TemplateWeightBean>()

        val levels = ArrayList<String>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateHolder {
            val holder = TemplateHolder(TemplateWeightItemBinding.inflate(LayoutInflater.from(parent.context), parent))
            holder.binding.weightSubView.setOnClickListener(SubWeightClickListener(this, holder))
            holder.binding.weightAddView.setOnClickListener(WeightClickListener(this, holder, 0))
            holder.binding.eachSubView.setOnClickListener(ClickHandler(this, holder, 1))
            holder.binding.eachAddView.setOnClickListener(AddWeightClickListener(this, holder))
            return holder
        }

        override fun onBindViewHolder(holder: TemplateHolder, position: Int) {
            holder.binding.titleText.text = "重要度 " + levels[position]
            holder.binding.weightScoreView.text = data[position].weightScore
            holder.binding.eachScoreView.text = data[position].eachScore
        }

        override fun getItemCount(): Int = data.size

        class TemplateHolder(@JvmField val binding: TemplateWeightItemBinding) : RecyclerView.ViewHolder(binding.root) {
            companion object {
                const val DEFAULT_POSITION = 0
            }
        }
    }

    /** "前往查看" in the confirm dialog opens the preview of bean. */
    class PreviewConfirmCallback(
        private val activity: CreateTemplateActivity,
        private val bean: TemplateAddBean
    ) : DialogUtil.DialogListener {
        override fun onConfirm() {
            val bundle = Bundle()
            bundle.putSerializable("jsonBean", bean)
            activity.navigateTo(PreviewTemplateActivity::class.java, bundle)
        }

        override fun cancel() {}
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

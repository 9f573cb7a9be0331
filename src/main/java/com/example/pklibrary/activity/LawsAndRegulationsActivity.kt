/*
 * Lists the laws added or revised for one law id in a RecyclerView. handleIntent reads "lawId".
 * initData sets up the list with a spacing decoration, shows loading and asks the view model to
 * load. The observer set up in initView clears the loading state, then either shows an empty
 * message or passes the list to LawsAdapter. Each row shows a law name and gets a click listener
 * on its root.
 */
package com.example.pklibrary.activity

import android.content.Intent
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.ItemCsTwoBinding
import app.binding.RecyclerBinding
import app.base.BaseRecyclerAdapter
import app.util.SpacingItemDecoration
import app.viewmodel.LawsViewModel
import app.listeners.LawsAiClickListener
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.bean.BaseErrorBean
import com.example.pklibrary.bean.LawsAndRegulationsBean

class LawsAndRegulationsActivity : BaseActivity<RecyclerBinding, LawsViewModel>() {
	
	companion object
	
	var lawId: String? = null
	
	override fun getViewModelClass(): Class<LawsViewModel>? {
		return LawsViewModel::class.java
	}
	
	override fun createViewBinding(): RecyclerBinding {
		val view = layoutInflater.inflate(R.layout.activity_laws_and_regulations, null, false)
		val id = R.id.alar_rv
		val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
		if (recyclerView == null) {
			val resourceName = view.resources.getResourceName(id)
			throw NullPointerException("Missing required view with ID: " + resourceName)
		}
		return RecyclerBinding(view as LinearLayout, recyclerView)
	}
	
	override fun handleIntent(intent: Intent) {
		lawId = intent.getStringExtra("lawId")
	}
	
	override fun initView() {
		model.lawsData.observe(this) {
			resetLoadingState()
			// A null list and an empty list both end in the same "暂无数据" message.
			if (it.isNullOrEmpty()) {
				showStatusSimple("暂无数据")
				return@observe
			}
			adapter.setData(it)
		}
	}
	
	override fun initListener() {
	}
	
	override fun initData() {
		setTitleText("法律法规新增\\修订详情")
		
		if (lawId.isNullOrEmpty()) {
			// Returning here skips the RecyclerView setup and the load, so no adapter is attached.
			showStatusSimple("出错啦，请退出稍候再试~")
			return
		}
		
		binding!!.recyclerView.layoutManager = LinearLayoutManager(this@LawsAndRegulationsActivity)
		// The spacing is 1dp converted to pixels. At density 2.625 that gives 2.625, which toInt
		// truncates to 2 px.
		binding!!.recyclerView.addItemDecoration(SpacingItemDecoration(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, resources.displayMetrics).toInt()))
		binding!!.recyclerView.adapter = adapter
		
		showLoading()
		model.loadLaws(lawId!!)
	}
	
	override fun handleError(bean: BaseErrorBean) {
		super.handleError(bean)
		showStatus(bean.msg, null)
	}
	
	/**
	 * Property initializers run during construction, so adapter exists before initView or initData
	 * use it, even though it is declared below them.
	 */
	val adapter = LawsAdapter()
	
	inner class LawsAdapter : BaseRecyclerAdapter<ViewBinding>() {
		override fun onBindViewHolder(holder1: RecyclerView.ViewHolder, position: Int) {
			// These casts assume the holder comes from BaseRecyclerAdapter and every item is a
			// LawsAndRegulationsBean. Any other item type throws ClassCastException.
			val holder = holder1 as BaseRecyclerAdapter.BaseViewHolder<*>
			val binding = holder.binding as ItemCsTwoBinding
			val value = dataList[position] as LawsAndRegulationsBean
			binding.lawName.text = value.name
		}
		
		override fun onCreateViewHolder(parent: ViewGroup): ViewBinding {
			// Each row uses the ItemCsTwoBinding layout, whose lawName view is filled in
			// onBindViewHolder.
			return ItemCsTwoBinding.inflate(LayoutInflater.from(parent.context), parent)
		}
		
		override fun bindItemClick(binding: ViewBinding, holder: BaseRecyclerAdapter.BaseViewHolder<ViewBinding>) {
			// Opens the law's PDF, for users with a permission for the law.
			binding.root.setOnClickListener(LawsAiClickListener(this@LawsAndRegulationsActivity, this, holder, 0))
		}
	}
}

/*
 * Shows the knowledge points of one law in a tab layout bound to a ViewPager2. The law id arrives
 * as the "lawId" extra, and the companion builds bundles with that same key. initData creates one
 * KnowledgePointsFragment for the id and attaches the tabs through TabLayoutMediator. It then
 * selects the tab whose index matches the id's position in lawCodes, and finally shows a mask
 * dialog.
 */
package com.example.pklibrary.activity

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.binding.TabPagerBinding3
import app.listeners.TabTitleBinder
import app.viewmodel.KnowledgePointViewModel
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.fragment.KnowledgePointsFragment
import com.example.pklibrary.utils.DialogUtil
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class KnowledgePointsActivity : BaseActivity<TabPagerBinding3, KnowledgePointViewModel>() {
	
	@JvmField var lawId: String? = null
	
	companion object {
		@JvmField
		val companion = this

		/**
		 * The key "lawId" matches the extra that handleIntent reads.
		 */
		fun createArgs(lawId: String): Bundle {
			return Bundle().apply { putString("lawId", lawId) }
		}

		fun createBundle(lawId: String) = createArgs(lawId)
		
		/**
		 * The order of this list sets the tab index used in initData, so "MF" maps to tab 1.
		 */
		val lawCodes = arrayListOf("XF", "MF", "XZF", "MS", "XS", "SJF", "LLF", "SGF")
	}

	override fun getViewModelClass(): Class<KnowledgePointViewModel> {
		return KnowledgePointViewModel::class.java
	}

	override fun createViewBinding(): TabPagerBinding3 {
		val view = layoutInflater.inflate(R.layout.activity_knowledge_points, null, false)
		var id = R.id.akp_tab
		val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, id)
		if (tabLayout != null) {
			id = R.id.akp_vp2
			val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, id)
			if (viewPager != null) {
				return TabPagerBinding3(view as LinearLayout, tabLayout, viewPager)
			}
		}
		val resourceName = view.resources.getResourceName(id)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}

	override fun handleIntent(intent: Intent) {
		lawId = intent.getStringExtra("lawId")
	}

	override fun initListener() {

	}

	override fun initView() {
	}

	override fun initData() {
		setTitleText("知识点目录")
		
		val fragment = KnowledgePointsFragment()
		val bundle = Bundle()
		// This throws if the "lawId" extra was absent.
		bundle.putString("lawId", lawId!!)
		fragment.arguments = bundle
		// The list has a single page, and the adapter hands back this same fragment instance.
		val fragmentList = arrayListOf(fragment)
		binding!!.viewPager.adapter = KnowledgePointsPagerAdapter(fragmentList, this)
		// Every tab is labelled with the name of the same law.
		TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager, TabTitleBinder(this, 1)).attach()
		
		// indexOf gives -1 for a code not in lawCodes. getTabAt then returns null, and the select
		// is skipped.
		val indexOf = lawCodes.indexOf(lawId)
		// The selection is posted so it runs later on the main thread, after attach has created
		// the tabs.
		binding!!.viewPager.post {
			binding!!.tabLayout.getTabAt(indexOf)?.select()
		}
		
		DialogUtil.showMaskDialog(this, 1)
	}
	
	/**
	 * Returns prebuilt fragment instances by position instead of creating new ones in
	 * createFragment.
	 */
	class KnowledgePointsPagerAdapter(val fragmentList: ArrayList<KnowledgePointsFragment>, activity: AppCompatActivity) : FragmentStateAdapter(activity) {
		override fun getItemCount(): Int {
			return fragmentList.size
		}
		
		override fun createFragment(position: Int): Fragment {
			return fragmentList[position]
		}
	}
}

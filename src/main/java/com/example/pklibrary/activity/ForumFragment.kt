/*
 * Shows the forum as tabs over a ViewPager2 whose pages are built from a tab list loaded by
 * ForumViewModel. initView shows loading and requests the list. The tabList observer turns each
 * item into a page fragment, installs TabPagerAdapter, and links the tabs with TabLayoutMediator
 * using ForumTabConfigurator. Each page change sends an analytics event named by the selected
 * page's type. A getTabList error or an empty list shows a retry status instead.
 */
package com.example.pklibrary.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.binding.TabPagerBinding
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseFragment
import com.example.pklibrary.fragment.AiAnsweringFragment
import com.example.pklibrary.fragment.ForumPagerFragment
import com.example.pklibrary.fragment.VideoListFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.analytics.EventTracker
import app.viewmodel.ForumViewModel
import app.listeners.ForumTabConfigurator
import app.listeners.MultiClickListener
import app.listeners.NavClickListener
import app.listeners.NextStepClickListener

class ForumFragment : BaseFragment<TabPagerBinding, ForumViewModel>() {

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): TabPagerBinding {
        // Views are looked up in order with id tracking the current one, so the exception names
        // the first missing view; tv_home_search is only checked, not kept.
        val view = inflater.inflate(R.layout.fragment_forum, container, false)
        var id = R.id.af_search
        val searchLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
        if (searchLayout != null) {
            id = R.id.af_tb
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, id)
            if (tabLayout != null) {
                id = R.id.af_vp
                val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, id)
                if (viewPager != null) {
                    id = R.id.tv_home_search
                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                        return TabPagerBinding(view as LinearLayout, searchLayout, tabLayout, viewPager)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {

        binding!!.contentLayout.setOnClickListener(MultiClickListener(this, 0))

        binding!!.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // pagerAdapter stays null until the tab list arrives, so the safe calls yield null
                // and the "unknow" tag before then. ForumPagerFragment maps its fragmentTag to a
                // tag, AiAnsweringFragment has a fixed tag, and any other page, such as
                // VideoListFragment, is "unknow".
                val fragment = pagerAdapter?.fragments?.get(position)
                val tag = if (fragment is ForumPagerFragment) {
                    when (fragment.fragmentTag) {
                        "文章" -> "share_navigation_article"
                        "心情" -> "share_navigation_mood"
                        "广场" -> "share_navigation_square"
                        else -> "unknow"
                    }
                } else if (fragment is AiAnsweringFragment) {
                    "share_navigation_know"
                } else {
                    "unknow"
                }
                EventTracker.Analytics.onEvent("share", tag)
            }
        })
    }

    override fun initData() {

        getModel().errorData.observe(this) {
            if (it.tag == "getTabList") {
                showStatus(it.msg, NavClickListener(this@ForumFragment, 0))
            }
        }

        getModel().tabList.observe(this) {
            resetLoadingState()
            if (it.isNullOrEmpty()) {
                showStatus("点击重试", NextStepClickListener(this, 0))
                return@observe
            } else {
                val fragment = mutableListOf<Fragment>()
                // Cleared before refilling so the map holds only this list's names; entries are
                // keyed by name, so a repeated name keeps the type of its last item.
                ForumPagerFragment.typeMap.clear()
                it.forEachIndexed { index, item ->
                    val pagerFragment = if (item.type.isEmpty()) {
                        AiAnsweringFragment()
                    } else if (item.id == "10") {
                        VideoListFragment()
                    } else {
                        ForumPagerFragment.typeMap[item.name] = item.type
                        ForumPagerFragment.newInstance(item.name)
                    }

                    fragment.add(pagerFragment)
                }
                // The adapter holds these ready-made instances, and createFragment returns the
                // same one for a position each time.
                pagerAdapter = TabPagerAdapter(this, fragment)
                binding!!.viewPager.adapter = pagerAdapter
                // Attached only after the adapter is set, because TabLayoutMediator throws if the
                // ViewPager2 has no adapter when attach runs.
                TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager, ForumTabConfigurator(it)).attach()
            }
        }
    }

    override fun initView() {
        showLoading()
        getModel().loadTabList()
    }


    override fun getViewModelClass(): Class<ForumViewModel> = ForumViewModel::class.java
    private val initialTab = 0
    private var pagerAdapter: TabPagerAdapter? = null
    class TabPagerAdapter(
        fragment: Fragment,
        val fragments: List<Fragment>
    ) : FragmentStateAdapter(fragment) {
        override fun getItemCount() = fragments.size
        override fun createFragment(position: Int) = fragments[position]
    }
}

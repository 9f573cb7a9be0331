/*
 * Shows a user's answer records as two swipeable tabs. handleIntent reads lawId and zhshiId from
 * the launching intent. initData then builds two ReportListFragment pages from those ids, the
 * first with type "1" and the second with "3", and hands them to a ViewPager2 adapter. Tab titles
 * come from tabTitles by position. The view binding is built by hand from activity_report_list and
 * must exist before initData casts it.
 */
package com.example.pklibrary.activity

import android.content.Intent
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.fragment.ReportListFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.TabViewPagerBinding
import app.viewmodel.ReportViewModel

class ReportListActivity : BaseActivity<ViewBinding, ReportViewModel>() {

    /**
     * Tab labels are read by position in the TabLayoutMediator callback, so index 0 names the
     * first fragment and index 1 the second; this order must match fragmentList.
     */
    @JvmField val tabTitles: ArrayList<String> = arrayListOf(
        "测试记录",
        "练习记录"
    )

    var lawId: String? = null

    var zhshiId: String? = null

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        // Either id is null when its extra is absent, and only zhshiId is checked before use.
        lawId = intent.getStringExtra("lawId")
        zhshiId = intent.getStringExtra("zhshiId")
    }

    override fun initData() {
        setTitleText("答题记录")
        // Without zhshiId no pager is set up, so a status message is shown and no tabs appear; a
        // null lawId is passed to the fragments as it is.
        if (zhshiId.isNullOrEmpty()) {
            showStatus("数据错误，请退出重试", null)
            return
        }
        var fragment1 = ReportListFragment.newInstance("1", lawId, zhshiId)
        var fragment2 = ReportListFragment.newInstance("3", lawId, zhshiId)
        var fragmentList = arrayListOf(fragment1, fragment2)
        (binding!! as TabViewPagerBinding).viewPager.adapter = ReportListAdapter(fragmentList, this)
        // attach() links the tabs and pager so that choosing a tab pages and paging selects the
        // tab, and the adapter has to be set before this call, as it is above.
        TabLayoutMediator(
            (binding!! as TabViewPagerBinding).tabLayout,
            (binding!! as TabViewPagerBinding).viewPager
        ) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
    }


    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Serves the two prebuilt fragments: position 0 gets the first list entry and any other
     * position gets the second.
     */
    inner class ReportListAdapter(val fragments: List<Fragment>, activity: AppCompatActivity)
        : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                fragments[0]
            } else {
                fragments[1]
            }
        }
    }

    override fun createViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_report_list, null, false)
        // 依次查找布局中必需的子视图，缺少任一视图即抛出异常
        var id = R.id.arl_tl
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, id)
        if (tabLayout != null) {
            id = R.id.arl_vp2
            val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, id)
            if (viewPager != null) {
                return TabViewPagerBinding(view as LinearLayout, tabLayout, viewPager)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initModel() {

    }

    override fun getViewModelClass(): Class<ReportViewModel> {
        return ReportViewModel::class.java
    }

    override fun initListener() {

    }
}

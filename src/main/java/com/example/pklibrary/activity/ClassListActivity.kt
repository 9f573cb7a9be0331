/*
 * Shows one teacher's free-class page: it reads a lawId from the intent, sends a request through
 * the view model's model, then fills a header and a tab per year once mediaObjectiveIntroduceLive
 * publishes a result. handleIntent has to run before initData, because initData stops with an
 * error status when lawId is null or empty. Every outcome of the observer ends the loading state
 * first. YearPagerAdapter reads its page count from the same LiveData value, so the pager only
 * gets an adapter after a non-empty yearList has arrived.
 */
package com.example.pklibrary.activity

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import network.ApiRequest
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.fragment.ClassListFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.TabPagerBinding2
import app.listeners.YearTabConfigurator
import org.json.JSONObject
import app.viewmodel.MediaObjectiveViewModel

class ClassListActivity : BaseActivity<TabPagerBinding2, MediaObjectiveViewModel>() {
    companion object{
        @JvmField
        val INSTANCE = this
    }
    /**
     * Set only from the "lawId" intent extra and read once in initData to build the request body.
     */
    private var lawId: String? = null
    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        lawId = intent.getStringExtra("lawId")
    }

    override fun initModel() {
        viewModel.mediaObjectiveIntroduceLive.observe(this) {
            // Loading is reset before any branch, so the error and empty paths also clear the
            // spinner.
            this@ClassListActivity.resetLoadingState()
            val teacher = it?.teacher

            // A missing payload or a missing teacher only shows a status message; the header and
            // the pager are left untouched.
            if (it == null || teacher == null) {
                showStatus("数据错误，请稍候重新进入", null)
                return@observe
            }
            loadImage(binding?.imageView, teacher.appImg)
            binding?.titleText?.text = teacher.name
            binding?.subtitleText?.text = teacher.description
            val yearList = it.yearList
            // With no years, a status view is shown over the pager, and no adapter or tabs are
            // created.
            if (yearList.isNullOrEmpty()) {
                this@ClassListActivity.showStatusView(binding!!.viewPager, "暂无课程")
                return@observe
            }
            // The adapter must be set before attach(), because TabLayoutMediator throws if the
            // ViewPager2 has no adapter when it is attached.
            binding!!.viewPager.adapter = YearPagerAdapter(this@ClassListActivity)
            // The configurator gets the same yearList whose size the adapter reports, so there is
            // one tab for each page.
            TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager, YearTabConfigurator(yearList)).attach()

        }
    }

    override fun initData() {
        if (lawId.isNullOrEmpty()) {
            showStatus("数据错误，请稍候重新进入")
            return
        }
        setTitleText("免费课堂")
        showLoading()
        // The null-or-empty check above makes this non-null assertion hold.
        val lawId = this.lawId!!
        val model = viewModel.model
        val builder = ApiRequest.Builder()
        builder.url("api/doufa/freeclass/anon/getId")
        // The body is a single "data" parameter holding a JSON string; for example, lawId "12" is
        // sent as {"lawId":"12"}.
        builder.addParam("data", JSONObject().put("lawId", lawId).toString())
        model.request("getTeacherId", builder.build(), String::class.java)
    }

    override fun initClick() {

    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
            // Landscape makes the status bar transparent and hides the toolbar. Portrait sets the
            // status bar to white and shows the toolbar again. Any other orientation changes nothing.
            if (newConfig.orientation ==Configuration.ORIENTATION_LANDSCAPE){
                // 设置状态栏为透明
                setStatusBarColor(Color.TRANSPARENT)
                // 隐藏导航栏
                toolbarBinding?.toolbar?.visibility = View.GONE
            }else if(newConfig.orientation ==Configuration.ORIENTATION_PORTRAIT){
                setStatusBarColor(Color.WHITE)
                toolbarBinding?.toolbar?.visibility = View.VISIBLE
            }
    }
    override fun getViewModelClass(): Class<MediaObjectiveViewModel>? {
        return MediaObjectiveViewModel::class.java
    }

    override fun createViewBinding(): TabPagerBinding2 {
        // Inflated with no parent, so the root view keeps its own layout params and is not
        // attached anywhere yet.
        val view = layoutInflater.inflate(R.layout.activity_class_list, null, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var id = R.id.iv_icon
        val ivIcon = ViewBindings.findChildViewById<ImageView>(view, id)
        if (ivIcon != null) {
            id = R.id.ll_root
            // ll_root is only checked for presence and is not passed to the binding.
            if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                id = R.id.media_container
                val mediaContainer = ViewBindings.findChildViewById<ViewPager2>(view, id)
                if (mediaContainer != null) {
                    id = R.id.media_list_tab
                    val mediaListTab = ViewBindings.findChildViewById<TabLayout>(view, id)
                    if (mediaListTab != null) {
                        id = R.id.tv_name
                        val tvName = ViewBindings.findChildViewById<TextView>(view, id)
                        if (tvName != null) {
                            id = R.id.tv_tip
                            val tvTip = ViewBindings.findChildViewById<TextView>(view, id)
                            if (tvTip != null) {
                                // The root is cast to LinearLayout, so the layout's top-level view
                                // must be one, or the cast throws.
                                return TabPagerBinding2(view as LinearLayout, ivIcon, mediaContainer, mediaListTab, tvName, tvTip)
                            }
                        }
                    }
                }
            }
        }
        // id still holds the first lookup that failed; for example, if iv_icon exists but ll_root
        // does not, the message names ll_root.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    inner class YearPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int {
            // Reads the current LiveData value at the time of the call and gives 0 when there is
            // no value or no year list.
            return viewModel.mediaObjectiveIntroduceLive.value?.yearList?.size ?: 0
        }

        override fun createFragment(position: Int): Fragment {
            val fragment = ClassListFragment()
            // Each page gets only its position under "index"; the fragment has to look up its own
            // year from that index.
            fragment.arguments = Bundle().apply {
                putInt("index", position)
            }
            return fragment
        }
    }
}

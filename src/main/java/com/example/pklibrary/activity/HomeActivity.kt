/*
 * Hosts the app's five-tab home screen and, on startup, asks the server whether the app should be
 * upgraded. createViewBinding builds the binding. initViewAndData makes the status bar
 * transparent, installs a swipe-disabled ViewPager2 and posts a version-check request that carries
 * the installed version code. initModel watches model.upgrade and shows one of two update dialogs
 * unless the code is 1. Tab clicks go through per-button listeners, and page changes go through
 * selectPage, which sends a logged-out user to LoginActivity instead of switching.
 * requestStoragePermission runs its callback at once when storage write is already granted, and
 * otherwise shows an explanation dialog first.
 */
package com.example.pklibrary.activity

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.StringUtils
import com.example.pklibrary.PkApplication
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.base.BaseFragment
import com.example.pklibrary.base.BaseModel
import com.example.pklibrary.bean.RequestUpgradeEntity
import com.example.pklibrary.bean.UpgradeEntity
import com.example.pklibrary.fragment.HomeFragment
import com.example.pklibrary.fragment.MineFragment
import com.example.pklibrary.fragment.ShopFragment
import com.example.pklibrary.utils.DialogUtil
import app.binding.RadioPagerBinding
import fragments.SecondTabFragment
import app.listeners.ActionClickListener3
import app.listeners.ButtonClickListener
import app.listeners.DialogClickListener
import app.listeners.HomeDialogListener
import app.listeners.LogoutDialogCallback
import app.listeners.NavigationClickListener
import app.listeners.NavigationClickListener3
import app.listeners.UpgradeResultCallback
import mvvm.PermissionDialogListener
import network.ApiRequest
import app.util.JsonUtil
import util.StatusBarUtil
import app.viewmodel.UpgradeViewModel

open class HomeActivity : BaseActivity<RadioPagerBinding, UpgradeViewModel>() {

    companion object {
        /** The tab the home screen opens on. */
        @JvmField
        var defaultTabIndex = 0
    }

    final override fun getViewModelClass(): Class<UpgradeViewModel>
        = UpgradeViewModel::class.java

    /**
     * Every lookup reassigns id before it runs, so when a nested check fails, id still holds the
     * view that was missing. For example, if am_menu_3 is absent, the exception names am_menu_3.
     * The RadioGroup am_menu_ll must exist, but it is not passed into the binding.
     */
    final override fun createViewBinding(): RadioPagerBinding {
        val view = layoutInflater.inflate(R.layout.activity_home, null, false)
        var id = R.id.am_menu_1
        val button = ViewBindings.findChildViewById<RadioButton>(view, id)
        if (button != null) {
            id = R.id.am_menu_2
            val button1 = ViewBindings.findChildViewById<RadioButton>(view, id)
            if (button1 != null) {
                id = R.id.am_menu_3
                val button2 = ViewBindings.findChildViewById<RadioButton>(view, id)
                if (button2 != null) {
                    id = R.id.am_menu_4
                    val button3 = ViewBindings.findChildViewById<RadioButton>(view, id)
                    if (button3 != null) {
                        id = R.id.am_menu_5
                        val button4 = ViewBindings.findChildViewById<RadioButton>(view, id)
                        if (button4 != null) {
                            id = R.id.am_menu_ll
                            if (ViewBindings.findChildViewById<RadioGroup>(view, id) != null) {
                                id = R.id.am_vp
                                val pager = ViewBindings.findChildViewById<ViewPager2>(view, id)
                                if (pager != null) {
                                    return RadioPagerBinding(
                                        view as ConstraintLayout, button, button1, button2, button3, button4,
                                        pager
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * A null value is ignored and code 1 shows nothing. Code 2 opens the update dialog with
     * LogoutDialogCallback and a false last argument. Every other code opens it with
     * HomeDialogListener and true.
     */
    final override fun initModel() {
        model.upgrade.observe(this@HomeActivity) { value ->
            value?.let {
                if (value.code != 1) {
                    if (it.code == 2) {
                        DialogUtil.showUpdateDialog(this@HomeActivity, it.remarks, LogoutDialogCallback(this@HomeActivity), false)
                    } else {
                        DialogUtil.showUpdateDialog(this@HomeActivity, it.remarks, HomeDialogListener(this@HomeActivity), true)
                    }
                }
            }
        }
    }

    final override fun initViewAndData() {
        val win = window
        // The status bar colour only takes effect once FLAG_TRANSLUCENT_STATUS is cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set. The two layout flags let the content extend
        // under the now transparent bar.
        win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        win.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        win.statusBarColor = Color.TRANSPARENT

        StatusBarUtil.fitStatusBar(binding!!.root, true)
        binding!!.viewPager.adapter = HomePagerAdapter(this)
        // Swiping is off, so the pager moves only through code such as selectPage.
        binding!!.viewPager.isUserInputEnabled = false
        // This sets the selected state, not the RadioButton's checked state.
        binding!!.firstRadio.isSelected = true

        // Ask the server whether a newer version of the app exists
        val upgradeModel: BaseModel = model.dataModel
        val appPackageName = Utils.getApp().packageName
        // Falls back to -1 when the package name is blank, when getPackageInfo gives null,
        // or when the package is not found. The -1 is sent to the server unchanged.
        val versionCode = if (!StringUtils.isSpace(appPackageName)) {
            try {
                val packageInfo: PackageInfo? = Utils.getApp().packageManager.getPackageInfo(appPackageName, 0)
                packageInfo?.versionCode ?: -1
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                -1
            }
        } else {
            -1
        }
        // The entity is turned into JSON with the shared Moshi adapter and sent as the single
        // "data" parameter. The reply is requested as an UpgradeEntity under the key
        // "checkVersion".
        val entity = RequestUpgradeEntity("hddf", "ANDROID", versionCode)
        val builder = ApiRequest.Builder()
        builder.url("api/sys/appinfo/anon/check/version/update")
        builder.addParam("data", JsonUtil.toJson(JsonUtil.moshi.adapter(RequestUpgradeEntity::class.java), entity))
        upgradeModel.requestObject("checkVersion", builder.build(), UpgradeEntity::class.java)
    }

    /**
     * i is a pager index into HomePagerAdapter's list (0 to 4). The smooth flag is only handed to
     * fitStatusBar; the page itself always changes without animation.
     */
    fun selectPage(i: Int, smooth: Boolean) {
        // The login check comes first, so a logged-out user never changes page and only gets the
        // toast and the login screen.
        if (!PkApplication.isLogin) {
            showToast("请先登录")
            navigateTo(LoginActivity::class.java, null)
            return
        }
        StatusBarUtil.fitStatusBar(binding!!.root, smooth)
        binding!!.viewPager.setCurrentItem(i, false)
    }

    fun requestStoragePermission() {
        val callback = UpgradeResultCallback(this)
        // Appending hashCode() ties the request key to this activity instance. The key and the
        // callback go to PermissionDialogListener together.
        val key = "startRequestPermission" + hashCode()
        val results = LinkedHashMap<String, Boolean>()
        // A result of 0 equals PackageManager.PERMISSION_GRANTED.
        val granted = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0
        results["android.permission.WRITE_EXTERNAL_STORAGE"] = granted
        if (granted) {
            callback.onActivityResult(true)
        } else {
            // Explain why storage access is needed before asking for it
            DialogUtil.showConfirmDialog(
                this,
                "为了能正常下载内容，我们需要访问您的存储卡",
                "取消", "确定", PermissionDialogListener(this, this, key, callback)
            )
        }
    }

    /** The forced update's confirm: ask for storage, then update (as the optional update does). */
    fun handleConfirm() = requestStoragePermission()

    /**
     * A screen that a tab's fragment, or a page inside a tab, opened reports back here: hand its
     * result on to the tabs and their pages.
     */
    override fun handleActivityResult(result: ActivityResult) = supportFragmentManager.fragments
        .flatMap { listOf(it) + it.childFragmentManager.fragments }
        .forEach { (it as? BaseFragment<*, *>)?.handleActivityResult(result) }

    /**
     * The fields are not wired in index order: fifthRadio is set before thirdRadio. Match the
     * listeners to the buttons by field name.
     */
    final override fun initListener() {
        binding!!.firstRadio.setOnClickListener(DialogClickListener(this, 1))
        binding!!.secondRadio.setOnClickListener(ActionClickListener3(this, 1))
        binding!!.fifthRadio.setOnClickListener(NavigationClickListener(this, 0))
        binding!!.thirdRadio.setOnClickListener(NavigationClickListener3(this, 1))
        binding!!.fourthRadio.setOnClickListener(ButtonClickListener(this, 0))
    }

    /**
     * List order sets the page indices used by selectPage: 0 is HomeFragment and 4 is
     * MineFragment. A new fragment is built each time the pager asks for a page.
     */
    class HomePagerAdapter(c: FragmentActivity) : FragmentStateAdapter(c) {

        /**
         * The list holds factories rather than fragment instances. FragmentStateAdapter creates
         * and restores fragments itself and expects a new instance from each createFragment call.
         */
        val fragments = arrayListOf<() -> Fragment>(
            { HomeFragment() },
            { SecondTabFragment.newInstance("", false) },
            { ShopFragment() },
            { ForumFragment() },
            { MineFragment() }
        )

        override fun getItemCount(): Int = fragments.size

        /**
         * position comes from the pager and stays below getItemCount, which is 5.
         */
        override fun createFragment(position: Int): Fragment = fragments[position]()
    }
}

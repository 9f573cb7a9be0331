/*
 * Plays a class's videos above a tabbed pager. Intent extras read in handleIntent decide what
 * initData requests: with a phaseId it asks for a video list, otherwise for the tab menu. The
 * observer on menuLiveData turns the menu into a fixed first page plus optional tabs, each of
 * which may start its own request, and then asks for play details. The play-details observer sets
 * selectedVideo to the first video, and the observer on selectedVideoLiveData loads a video into
 * the player and updates the title. Orientation changes hide or show the tab area, and back in
 * landscape returns to portrait instead of closing.
 */
package com.example.pklibrary.activity

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.bean.HandoutBean
import com.example.pklibrary.bean.MediaDetailEntity
import com.example.pklibrary.bean.MediaVideoMenuBean
import com.example.pklibrary.bean.MediaXiaoCeBean
import com.example.pklibrary.bean.MediaZiLiaoBean
import com.example.pklibrary.bean.UserInfoBean
import com.example.pklibrary.fragment.HandoutListFragment
import com.example.pklibrary.fragment.MediaListFragment
import com.example.pklibrary.utils.DialogUtil
import com.example.pklibrary.viewmodel.MediaVideoViewModel
import com.example.pklibrary.weight.CustomVideoView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.VideoTabsBinding
import app.listeners.PortraitUnlockListener
import network.ApiRequest
import app.util.ToastUtils
import app.util.UserStore

class MediaVideoActivity : BaseActivity<VideoTabsBinding, MediaVideoViewModel>() {

    companion object

    /**
     * Each field is set from an intent extra in handleIntent and is null when that extra is
     * absent.
     */
    var classId: String? = null
    var lawId: String? = null
    var year: String? = null
    var phaseName: String? = null
    var phaseId: String? = null

    override fun initModel() {
        getModel().menuLiveData.observe(this) { list: ArrayList<MediaVideoMenuBean>? ->
            if (list.isNullOrEmpty()) {
                showStatus("请稍后重试", null)
                return@observe
            }
            // The list always starts with the catalogue fragment. fragmentList and titles grow in
            // step, so titles[position] in the mediator labels the matching page. For example, a
            // menu that shows two optional entries yields three pages.
            val fragmentList = arrayListOf<Fragment>(MediaListFragment())
            val titles = arrayListOf<String>("目录")

            for (bean in list) {
                // An entry adds a tab only when its isShow is "1". The tab is added even when the
                // request is skipped, and in that case handoutData is set to an empty list so it
                // still receives a value.
                if (bean.name == "讲义" && bean.isShow == "1") {
                    val model = getModel()
                    val law = lawId
                    val yr = year
                    val phase = phaseName
                    // The handout request is made only when lawId, year and phaseName are all
                    // non-empty.
                    if (!law.isNullOrEmpty() && !yr.isNullOrEmpty() && !phase.isNullOrEmpty()) {
                        val builder = ApiRequest.Builder()
                        builder.path("api/doufa/userTemplate/handoutList")
                        builder.addParam("lawId", law)
                        builder.addParam("year", yr)
                        builder.addParam("phaseName", phase)
                        builder.addParam("data", "{\"classId\":\"$law\"}")
                        model.repository.requestList("get_handout_data", builder.build(), HandoutBean::class.java)
                    } else {
                        model.handoutData.value = ArrayList()
                    }
                    fragmentList.add(HandoutListFragment.newInstance("讲义"))
                    titles.add("讲义")
                } else if (bean.name == "资料" && bean.isShow == "1") {
                    val model = getModel()
                    val cls = classId
                    val law = lawId
                    // The request needs both classId and lawId. Without them, ziLiaoData is set to
                    // null instead.
                    if (!law.isNullOrEmpty() && !cls.isNullOrEmpty()) {
                        val builder = ApiRequest.Builder()
                        builder.setUrl("http://media.example/api/other/freeclassvideo/anon/get/details/zl")
                        builder.addParam("classId", cls)
                        builder.addParam("data", "{\"classId\":\"$cls\",\"lawId\":\"$law\"}")
                        model.repository.requestObject("get_zi_liao_data", builder.build(), MediaZiLiaoBean::class.java)
                    } else {
                        model.ziLiaoData.value = null
                    }
                    fragmentList.add(HandoutListFragment.newInstance("资料"))
                    titles.add("资料")
                } else if (bean.name == "小测" && bean.isShow == "1") {
                    val model = getModel()
                    val cls = classId
                    // Only classId is needed here. When it is missing, xiaoCeData is set to null.
                    if (cls.isNullOrEmpty()) {
                        model.xiaoCeData.value = null
                    } else {
                        val builder = ApiRequest.Builder()
                        builder.setUrl("http://media.example/api/other/freeclassvideo/anon/get/details/test")
                        builder.addParam("classId", cls)
                        builder.addParam("data", "{\"classId\":\"$cls\"}")
                        model.repository.requestObject("get_xiao_ce_data", builder.build(), MediaXiaoCeBean::class.java)
                    }
                    fragmentList.add(HandoutListFragment.newInstance("小测"))
                    titles.add("小测")
                }
            }

            // The adapter and mediator are rebuilt from the collected lists each time the menu
            // LiveData emits.
            binding?.viewPager?.adapter = MediaPagerAdapter(fragmentList, this)
            TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager) { tab, position ->
                tab.text = titles[position]
            }.attach()

            // Play details are requested only when the first menu entry's id is not "-1". initData
            // asks for the menu only after it has checked that classId is non-empty.
            if (list[0].id != "-1") {
                val cls = classId!!
                val builder = ApiRequest.Builder()
                builder.setUrl("http://media.example/api/other/freeclassvideo/anon/get/details/new")
                builder.addParam("data", "{\"classId\":\"$cls\"}")
                getModel().repository.requestObject("get_media_play_data", builder.build(), MediaDetailEntity::class.java)
            }
        }

        getModel().mediaPlayLiveData.observe(this) { entity: MediaDetailEntity? ->
            hideLoading()
            if (entity == null) {
                showStatus("视频加载失败，请重试")
                return@observe
            }

            val videoList = entity.videoList
            if (videoList.isNullOrEmpty()) {
                showStatus("视频加载失败，请重试")
            } else {
                // The first video becomes the selection. The title prefers the detail's phaseName
                // and falls back to that video's name, so with an empty phaseName and a first
                // video named "A" the title shows "A".
                getModel().selectedVideo.value = videoList[0]

                binding!!.titleText.text = if (entity.phaseName.isNullOrEmpty()) {
                    videoList[0].name ?: ""
                } else {
                    entity.phaseName
                }
            }
        }

        getModel().selectedVideoLiveData.observe(this) { bean: MediaDetailEntity.VideoListBean ->
            try {
                // Without a phase name the title follows the selected video
                val currentDetail = getModel().mediaPlayLiveData.value
                if (currentDetail?.phaseName.isNullOrEmpty()) {
                    binding!!.titleText.text = bean.name ?: ""
                }

                // Anything thrown in this block, including by setVideoPath, is caught and printed,
                // so a bad entry does not crash the observer.
                binding?.videoView?.setVideoPath(bean.video)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun initData() {
        // lawId is stored in the model before any request is made.
        getModel().mediaUrl = lawId

        // A non-empty phaseId takes priority. Only the video-list request is made, with no menu
        // request, no loading indicator and no classId check.
        if (!phaseId.isNullOrEmpty()) {
            val id = phaseId!!
            val builder = ApiRequest.Builder()
            builder.path("api/doufa/lsxyFreeClass/anon/video")
            builder.addParam("data", "{\"phaseId\":\"$id\"}")
            getModel().repository.requestList("getVideoList", builder.build(), MediaDetailEntity.VideoListBean::class.java)
            return
        }

        if (classId.isNullOrEmpty()) {
            showStatus("班级错误，请重试")
        } else {
            // The full view is made visible and loading is shown before the menu request. The
            // play-details observer hides the loading indicator again.
            binding?.videoView?.setFullViewVisibility(View.VISIBLE)
            showLoading()
            val builder = ApiRequest.Builder()
            builder.path("api/doufa/freeclass/anon/tab")
            getModel().repository.requestList("getMenuData", builder.build(), MediaVideoMenuBean::class.java)
        }
    }

    /**
     * Holds fragment instances built in advance and returns them by position. createFragment hands
     * back the stored instance rather than constructing a new one.
     */
    class MediaPagerAdapter(
            val fragments: ArrayList<Fragment>,
            fragmentActivity: FragmentActivity
    ) : FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int = fragments.size
        override fun createFragment(position: Int): Fragment = fragments[position]
    }

    /**
     * Every extra overwrites its field, so a missing extra clears any earlier value to null.
     */
    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        classId = intent.getStringExtra("classId")
        lawId = intent.getStringExtra("lawId")
        year = intent.getStringExtra("year")
        phaseName = intent.getStringExtra("phaseName")
        phaseId = intent.getStringExtra("phaseId")
    }

    /**
     * The content area, tabs and pager are toggled together, while the player stays visible.
     */
    fun setTabsVisibility(visibility: Int) {
        binding?.contentLayout?.visibility = visibility
        binding?.tabLayout?.visibility = visibility
        binding?.viewPager?.visibility = visibility
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The change is posted to the root layout's message queue, so it runs later on the UI
        // thread. Landscape hides the tab area and any other orientation shows it.
        binding?.rootLayout?.post {
            setTabsVisibility(
                    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) View.GONE else View.VISIBLE
            )
        }
    }

    /**
     * The listener is created on first use. If back was never pressed in landscape, calling
     * disable in onDestroy creates it at that point.
     */
    private val portraitUnlock by lazy { PortraitUnlockListener(this) }

    override fun onDestroy() {
        // The player is released before the base class teardown runs.
        binding?.videoView?.release()
        portraitUnlock.disable()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // In landscape, back only rotates the screen and is consumed, so the activity stays open.
        // Forcing portrait and then resetting to unspecified once the phone is held upright lets
        // the sensor rotate the screen again later.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            portraitUnlock.enable()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        val model = getModel()
        // On every resume the stored user's mobile is checked. With none, a toast asks the user to
        // log in. Otherwise the power flag is requested under the tag GET_ZI_LIAO_POWER with a
        // String result.
        val userInfo: UserInfoBean? = UserStore.getUserInfo(model.getApplication<Application>())
        val mobile = userInfo?.mobile
        if (mobile.isNullOrEmpty()) {
            ToastUtils.show(model.getApplication<Application>(), "请重新登陆")
        } else {
            val builder = ApiRequest.Builder()
            builder.path("api/sys/pk/pkUser/anon/getPowerFlag")
            builder.addParam("mobile", mobile)
            builder.addParam("data", "{\"mobile\":\"$mobile\"}")
            model.repository.requestObject("GET_ZI_LIAO_POWER", builder.build(), String::class.java)
        }
    }

    override fun createViewBinding(): VideoTabsBinding {
        // Binds the views by hand. Each lookup assigns id before searching, so when a view is
        // missing the throw below names the first one not found. The root view must be a
        // LinearLayout for the cast to succeed.
        val view = layoutInflater.inflate(R.layout.activity_media_video, null, false)
        var id = R.id.amv_player
        val videoView = ViewBindings.findChildViewById<CustomVideoView>(view, id)
        if (videoView != null) {
            id = R.id.amv_player_parent
            val playerParent = ViewBindings.findChildViewById<RelativeLayout>(view, id)
            if (playerParent != null) {
                id = R.id.amv_tab
                val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, id)
                if (tabLayout != null) {
                    id = R.id.amv_top_view
                    val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                    if (contentLayout != null) {
                        id = R.id.amv_vp
                        val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, id)
                        if (viewPager != null) {
                            id = R.id.back
                            val backImage = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                            if (backImage != null) {
                                id = R.id.rightImg
                                val icon = ViewBindings.findChildViewById<ImageView>(view, id)
                                if (icon != null) {
                                    id = R.id.toolBar_title
                                    val titleText = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (titleText != null) {
                                        return VideoTabsBinding(view as LinearLayout, videoView, playerParent,
                                                tabLayout, contentLayout, viewPager, backImage, icon, titleText)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last ID searched, which is the one whose view was not found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        binding!!.icon.setOnClickListener {
            // Opens the speed dialog with the player's current speed. The chosen speed comes back
            // through SpeedChangeListener.
            DialogUtil.showSpeedDialog(this, binding!!.videoView.getSpeed(), SpeedChangeListener(this))
        }
        binding!!.backImage.setOnClickListener {
            finish()
        }
    }

    override fun getViewModelClass(): Class<MediaVideoViewModel>? {
        return MediaVideoViewModel::class.java
    }

    /**
     * Holds the activity and applies a selected speed to its player. Nothing happens if the
     * binding or the player is null.
     */
    class SpeedChangeListener(val activity: MediaVideoActivity) : DialogUtil.SpeedListener {

        override fun onSpeedSelected(speed: Float) {
            activity.binding?.videoView?.setSpeed(speed)
        }
    }
}

/*
 * Plays a single video and lists its timed entries as time and text rows. handleIntent stores the
 * intent extras, and initData and initListener read them afterwards. initData starts playback at
 * the requested offset and, when zhishiId is set, sends the list request. The observer in initView
 * then passes the result to VideoDotAdapter, or shows a status view when the result is null or
 * empty. Back in landscape turns the screen to portrait instead of closing it, and the lifecycle
 * callbacks pause the player on stop and release it on destroy.
 */
package com.example.pklibrary.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.TextPairBinding
import app.binding.VideoDetailBinding
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.base.BaseModel
import com.example.pklibrary.bean.VideoAndHandout
import com.example.pklibrary.weight.CustomVideoView
import app.base.BaseRecyclerAdapter
import network.ApiRequest
import com.example.pklibrary.utils.DialogUtil
import app.listeners.ActionClickListener2
import app.listeners.ConfigChangeRunnable
import app.listeners.FeedbackClickListener
import app.listeners.OperationClickListener
import app.listeners.PortraitUnlockListener
import app.listeners.VideoItemClickListener
import app.listeners.ViewModelObserver
import model.VideoListModel
import app.viewmodel.VideoListViewModel

class VideoActivity: BaseActivity<VideoDetailBinding, VideoListViewModel>() {

    /**
     * Set from the launching intent in handleIntent, and null when that extra is absent.
     */
    var url: String? = null
    /**
     * Start offset as 'HH:mm:ss'. It is required, because initData unwraps it with !! and splits
     * it.
     */
    var time: String? = null
    var zhishiId: String? = null
    var zhishiName: String? = null
    /**
     * Created together with the activity. The observer in initView and the RecyclerView set up in
     * initData both use this same instance.
     */
    val adapter = VideoDotAdapter()

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        url = intent.getStringExtra("url")
        time = intent.getStringExtra("time")
        zhishiId = intent.getStringExtra("zhishiId")
        zhishiName = intent.getStringExtra("zhishiName")
    }

    /**
     * Each emission first clears the loading state and only then decides between showing the
     * status view and filling the adapter.
     */
    override fun initView() {
        (model as VideoListViewModel).videosLive.observe(this, ViewModelObserver({
            resetLoadingState()
            if (it == null || (it as List<*>).isEmpty()) {
                (binding as VideoDetailBinding?)?.list?.let { list ->
                    showStatusView(list, "暂无关键词")
                }
                return@ViewModelObserver Unit
            }
            adapter.setData(it)
        }, 3))
    }

    override fun initData() {
        (binding as VideoDetailBinding).let { binding ->
            binding.avatar.setColorFilter(Color.WHITE)
            binding.image.setColorFilter(Color.WHITE)
            binding.footer.text = zhishiName
            binding.video.setFullViewVisibility(View.VISIBLE)
            binding.video.setVideoPath(url)
            // start position is given as HH:mm:ss
            val parts = time!!.split(":")
            // Any value without exactly two colons is rejected. For example, '02:03' splits into
            // two parts and throws here, and a non-numeric part throws NumberFormatException from
            // toInt below.
            if (parts.size != 3) {
                throw IllegalArgumentException("Invalid time format. Expected 'HH:mm:ss'")
            }
            val hours = parts[0].toInt()
            // For example, '01:02:03' gives 2*60 + 1*3600 + 3 = 3723 seconds, so seekTo receives
            // 3,723,000 ms.
            val totalSeconds = parts[1].toInt() * 60 + hours * 3600 + parts[2].toInt()
            binding.video.seekTo(totalSeconds * 1000L)
            binding.list.layoutManager = LinearLayoutManager(this)
            binding.list.adapter = adapter

            // The request, and the loading shown while it is out, only when zhishiId is non-null
            // and non-empty.
            (model as VideoListViewModel).let { model ->
                zhishiId?.let { id ->
                    if (id.isNotEmpty()) {
                        showLoading()
                        // The view model's inner model is cast to VideoListModel and then used
                        // through the BaseModel type for requestList. Any other model type makes
                        // this cast throw.
                        val baseModel: BaseModel = model.model as VideoListModel
                        val builder = ApiRequest.Builder()
                        builder.url("api/doufa/knowledgepointai/videoDot")
                        builder.addParam("zhishiId", id)
                        baseModel.requestList("getVideoDotData", builder.build(), VideoAndHandout::class.java)
                    }
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        (binding as VideoDetailBinding?)?.let {
            // The ConfigChangeRunnable is queued on the root view rather than run inside this
            // callback, so it executes later on the UI thread.
            it.root.post(
                ConfigChangeRunnable(newConfig, this)
            )
        }
    }

    /**
     * Created on first use. onKeyDown enables it when forcing portrait and onDestroy disables it,
     * so if Back was never pressed in landscape, onDestroy creates it just to disable it.
     */
    private val portraitUnlock by lazy { PortraitUnlockListener(this) }

    override fun onDestroy() {
        (binding as VideoDetailBinding?)?.video?.release()
        portraitUnlock.disable()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            // In landscape, Back rotates to portrait instead of leaving. Orientation is set back
            // to unspecified once the phone is held upright, so the screen is not left locked to
            // portrait. Returning true keeps the activity open.
            if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                portraitUnlock.enable()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStop() {
        (binding as VideoDetailBinding?)?.video?.player?.pause()
        super.onStop()
    }

    /**
     * Inflates activity_video and looks up each required child in a fixed order. missingId is
     * updated before every lookup, so when a view is absent the NullPointerException names the
     * first missing one. The root must be a LinearLayout, or the cast below fails.
     */
    override fun createViewBinding(): VideoDetailBinding {
        with(layoutInflater.inflate(R.layout.activity_video, null, false)) {
            var missingId = R.id.amv_player
            val player = ViewBindings.findChildViewById<CustomVideoView>(this, missingId)
            if (player != null) {
                missingId = R.id.amv_player_parent
                val playerParent = ViewBindings.findChildViewById<RelativeLayout>(this, missingId)
                if (playerParent != null) {
                    missingId = R.id.amv_rv
                    val list = ViewBindings.findChildViewById<RecyclerView>(this, missingId)
                    if (list != null) {
                        missingId = R.id.amv_tab_tv
                        val tab = ViewBindings.findChildViewById<TextView>(this, missingId)
                        if (tab != null) {
                            missingId = R.id.amv_top_view
                            val topView = ViewBindings.findChildViewById<ConstraintLayout>(this, missingId)
                            if (topView != null) {
                                missingId = R.id.back
                                val back = ViewBindings.findChildViewById<AppCompatImageView>(this, missingId)
                                if (back != null) {
                                    missingId = R.id.rightImg
                                    val rightImg = ViewBindings.findChildViewById<ImageView>(this, missingId)
                                    if (rightImg != null) {
                                        missingId = R.id.rightTv
                                        val rightTv = ViewBindings.findChildViewById<TextView>(this, missingId)
                                        if (rightTv != null) {
                                            missingId = R.id.toolBar_title
                                            val toolBarTitle = ViewBindings.findChildViewById<TextView>(this, missingId)
                                            if (toolBarTitle != null) {
                                                return VideoDetailBinding(
                                                    this as LinearLayout, player,
                                                    playerParent, list,
                                                    tab, topView,
                                                    back, rightImg,
                                                    rightTv, toolBarTitle
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = this.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * The subtitle feedback listener is attached only when zhishiId is non-null at this moment,
     * and it keeps the id value it was given.
     */
    override fun initListener() {
        with(binding as VideoDetailBinding) {
            avatar.setOnClickListener(OperationClickListener(this@VideoActivity, 5))
            zhishiId?.let {
                subtitle.setOnClickListener(FeedbackClickListener(this@VideoActivity, it))
            }

            image.setOnClickListener(ActionClickListener2(this@VideoActivity, 3))
        }
    }

    override fun getViewModelClass(): Class<VideoListViewModel> {
        return VideoListViewModel::class.java
    }

    /**
     * Binds VideoAndHandout items as time and text rows and highlights the row at
     * selectedPosition. Row clicks go to VideoItemClickListener, which receives this adapter, the
     * holder and the activity.
     */
    inner class VideoDotAdapter: BaseRecyclerAdapter<ViewBinding>() {
        var previousPosition = -1
        /**
         * -1 matches no position, so no row is highlighted until this is set.
         */
        var selectedPosition = -1
        /**
         * Uses the same missingId pattern as createViewBinding, so an absent tv_time or tv_title
         * is named in the exception. The item root must be a LinearLayout.
         */
        override fun createItemBinding(parent: ViewGroup): ViewBinding {
            with(layoutInflater.inflate(R.layout.item_video_dot, parent, false)) {
                var missingId = R.id.tv_time
                val timeView = ViewBindings.findChildViewById<TextView>(this, missingId)
                if (timeView != null) {
                    missingId = R.id.tv_title
                    val titleView = ViewBindings.findChildViewById<TextView>(this, missingId)
                    if (titleView != null) {
                        return TextPairBinding(
                            this as LinearLayout,
                            timeView,
                            titleView
                        )
                    }
                }
                val resourceName = this.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            with((holder as BaseRecyclerAdapter.BaseViewHolder<*>).binding as TextPairBinding) {
                (this@VideoDotAdapter.items[position] as VideoAndHandout).run {
                    this@with.first.text = this.beginSecString
                    this@with.second.text = this.contentNormal
                    // Both branches set a background, so a recycled row that was highlighted is
                    // reset when it is rebound to an unselected position.
                    if (selectedPosition == position) this@with.root.setBackgroundColor(Color.parseColor("#DFEDFF"))
                    else this@with.root.setBackgroundColor(Color.parseColor("#ffffff"))
                }
            }
        }
        override fun bindClickListener(binding: ViewBinding, holder: BaseRecyclerAdapter.BaseViewHolder<ViewBinding>) {
            (binding as TextPairBinding).root.setOnClickListener(
                VideoItemClickListener(this, holder, this@VideoActivity)
            )
        }
    }

    companion object

    /**
     * Passes a speed chosen through DialogUtil to the video view, and does nothing once the
     * binding is null.
     */
    class SpeedChangeListener(private val activity: VideoActivity) : DialogUtil.SpeedListener {
        override fun onSpeedSelected(speed: Float) {
            (activity.binding as VideoDetailBinding?)?.video?.setSpeed(speed)
        }
    }
}

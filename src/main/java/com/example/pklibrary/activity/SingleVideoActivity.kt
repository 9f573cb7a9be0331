/*
 * Plays a single video whose URL and title arrive as intent extras, inside a view binding the
 * activity builds by hand. inflateViewBinding checks each required child before constructing the
 * binding. initData then shows the title and starts the video path, and initListener wires the
 * back image and right icon. A configuration change posts a VideoRunnable on the root view. Back
 * in landscape forces portrait and enables the portrait listener, which onDestroy disables after
 * releasing the player. SpeedChangeListener passes a chosen playback speed to the video view.
 */
package com.example.pklibrary.activity

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.VideoPlayerBinding2
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.base.BaseModel
import com.example.pklibrary.weight.CustomVideoView
import app.listeners.MultiClickListener
import app.listeners.NavigationClickListener2
import app.listeners.PortraitUnlockListener
import app.listeners.VideoRunnable
import base.BaseViewModel
import com.example.pklibrary.utils.DialogUtil

class SingleVideoActivity : BaseActivity<VideoPlayerBinding2, BaseViewModel>() {
    /**
     * Both extras are read lazily on first use and stay null when absent, so initData then skips
     * the matching step.
     */
    private val videoUrl: String? by lazy { intent.getStringExtra("videoUrl") }
    private val name: String? by lazy { intent.getStringExtra("name") }

    override fun initView() {
    }

    override fun initData() {
        (viewBinding as VideoPlayerBinding2?)?.video?.setFullViewVisibility(0)
        name?.let {
            (viewBinding as VideoPlayerBinding2?)?.title?.text = it
        }
        videoUrl?.let {
            (viewBinding!! as VideoPlayerBinding2).video.setVideoPath(it)
        }
    }

    /**
     * The activity uses no view model and returns null for its class.
     */
    override fun getViewModelClass(): Class<BaseViewModel>? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The runnable is posted rather than run directly, so it runs from the root view's message
        // queue after the new configuration has been applied.
        super.onConfigurationChanged(newConfig)
        (viewBinding as VideoPlayerBinding2?)?.root?.post(VideoRunnable(newConfig, this, 0))
    }

    /**
     * The listener is created on first access: when back is pressed in landscape, or at the latest
     * in onDestroy.
     */
    private val portraitUnlock by lazy { PortraitUnlockListener(this) }

    override fun onDestroy() {
        (viewBinding as VideoPlayerBinding2?)?.video?.release() //无论横竖屏都要释放播放器
        // Because the listener is lazy, this line creates it if it was never used, then disables
        // it.
        portraitUnlock.disable()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The match is on event.keyCode, not on the keyCode parameter.
        return when (event.keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    //设置竖屏，同时禁止传感器，禁止后用户无法通过物理旋转手机触发切换
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    //手机竖起后恢复自动旋转，用户再次旋转手机可正常切换横竖屏
                    portraitUnlock.enable()
                    // Returning true consumes the back press, so the first press in landscape only
                    // rotates to portrait; a later press in portrait reaches super and follows the
                    // default back handling.
                    true
                } else {
                    super.onKeyDown(keyCode, event)
                }
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    // Inflates the layout and binds every required child view, failing on the first missing one
    override fun inflateViewBinding(): VideoPlayerBinding2 {
        val view = layoutInflater.inflate(R.layout.activity_single_video, null, false)
        // id always holds the last ID looked up, so the exception names the first missing view;
        // for example, if asv_cvv is absent, the message reports asv_cvv.
        var id = R.id.amv_player_parent
        if (ViewBindings.findChildViewById<RelativeLayout>(view, id) != null) {
            id = R.id.amv_top_view
            val topView = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
            if (topView != null) {
                id = R.id.asv_cvv
                val video = ViewBindings.findChildViewById<CustomVideoView>(view, id)
                if (video != null) {
                    id = R.id.back
                    val cover = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                    if (cover != null) {
                        id = R.id.rightImg
                        val icon = ViewBindings.findChildViewById<ImageView>(view, id)
                        if (icon != null) {
                            id = R.id.toolBar_title
                            val title = ViewBindings.findChildViewById<TextView>(view, id)
                            if (title != null) {
                                // The parent RelativeLayout is only checked for presence and is
                                // not kept; the root is cast to LinearLayout.
                                return VideoPlayerBinding2(view as LinearLayout, topView, video, cover, icon, title)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Both views exist here because inflateViewBinding fails on any missing child.
     */
    override fun initListener() {
        (viewBinding!! as VideoPlayerBinding2).cover.setOnClickListener(NavigationClickListener2(this, 3))
        (viewBinding!! as VideoPlayerBinding2).icon.setOnClickListener(MultiClickListener(this, 2))
    }

    companion object

    class SpeedChangeListener(private val activity: SingleVideoActivity) : DialogUtil.SpeedListener {
        /**
         * If the binding is null, the speed is dropped without effect.
         */
        override fun onSpeedSelected(speed: Float) {
            (activity.viewBinding as VideoPlayerBinding2?)?.video?.setSpeed(speed)
        }
    }
}

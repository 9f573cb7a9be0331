package com.example.pklibrary.weight

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.VideoPlayerBinding
import app.listeners.ButtonClickListener2
import app.listeners.ClickListenerAdapter
import com.example.pklibrary.R
import com.jcodeing.kmedia.APlayer

/**
 * The video player of the media screens (layout custom_video_simple): a KMedia player with its
 * cover, play and fullscreen images. Tapping the picture pauses, the play image resumes, and the
 * fullscreen image turns the screen; the screens lay themselves out again on the rotation.
 */
class CustomVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    companion object {
        /** The player's state before any video is given. */
        const val INITIAL_STATE = 0
    }

    @JvmField
    var player: APlayer? = APlayer()

    @JvmField
    val binding: VideoPlayerBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_video_simple, this, true)
        binding = VideoPlayerBinding(findViewById(R.id.player_view), findViewById(R.id.control_layer),
            findViewById(R.id.cover_image), findViewById(R.id.play_image), findViewById(R.id.fullscreen_image))
        binding.controlLayer.setOnClickListener(ClickListenerAdapter(this, 6))
        binding.playImage.setOnClickListener(ButtonClickListener2(this, 6))
        binding.fullscreenImage.setOnClickListener { toggleFullScreen() }
    }

    /** Plays the video at path from its start; a null or empty path changes nothing. */
    fun setVideoPath(path: String?) {
        if (path.isNullOrEmpty()) return
        player?.play(Uri.parse(path))
        binding.playImage.visibility = GONE
        binding.coverImage.visibility = VISIBLE
    }

    fun seekTo(ms: Long) {
        player?.seekTo(ms)
    }

    fun setSpeed(speed: Float) {
        player?.setPlaybackSpeed(speed)
    }

    fun getSpeed(): Float = player?.playbackSpeed ?: 1f

    fun setFullViewVisibility(visibility: Int) {
        binding.fullscreenImage.visibility = visibility
    }

    /** Stops the player for good; the view no longer plays afterwards. */
    fun release() {
        player?.pause()
        player?.release()
        player = null
    }

    private fun toggleFullScreen() {
        var c = context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        (c as? Activity)?.requestedOrientation =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }
}

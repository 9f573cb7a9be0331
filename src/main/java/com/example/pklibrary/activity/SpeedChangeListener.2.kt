package com.example.pklibrary.activity

import app.binding.VideoPlayerBinding2
import com.example.pklibrary.utils.DialogUtil

class SpeedChangeListener(private val activity: SingleVideoActivity) : DialogUtil.SpeedListener {
    /**
     * Does nothing when the activity has no binding yet.
     */
    override fun onSpeedSelected(speed: Float) {
        (activity.viewBinding as VideoPlayerBinding2?)?.video?.setSpeed(speed)
    }
}

package com.example.pklibrary.activity

import app.binding.VideoDetailBinding
import com.example.pklibrary.utils.DialogUtil

class SpeedChangeListener(private val activity: VideoActivity) : DialogUtil.SpeedListener {
    /**
     * Does nothing if the activity's binding is null.
     */
    override fun onSpeedSelected(speed: Float) {
        (activity.binding as VideoDetailBinding?)?.video?.setSpeed(speed)
    }
}

package com.example.pklibrary.activity

import com.example.pklibrary.utils.DialogUtil

/**
 * Applies the speed chosen in the dialog to the player; nothing happens without a binding.
 */
class SpeedChangeListener(val activity: MediaVideoActivity) : DialogUtil.SpeedListener {

    override fun onSpeedSelected(speed: Float) {
        activity.binding?.videoView?.setSpeed(speed)
    }
}

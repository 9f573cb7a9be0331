package app.listeners

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.OrientationEventListener

/**
 * Back on a landscape video asks for portrait and enables this listener. It gives the rotation
 * back to the sensor only once the phone is held upright (within 30 degrees), so the portrait
 * request is not undone at once while the phone is still held sideways.
 */
class PortraitUnlockListener(private val activity: Activity) : OrientationEventListener(activity) {
    override fun onOrientationChanged(orientation: Int) {
        if (orientation != ORIENTATION_UNKNOWN && (orientation <= 30 || orientation >= 330)) {
            disable()
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }
}

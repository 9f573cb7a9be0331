/*
 * Two one-shot entrance animations of DURATION (500 ms): animateView fades a view in while it
 * rises, and animateText pops a text up past full size and back.
 */
package app.util

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.TextView

/** The PK result's entrance: the result panel fades in from below, then the badge pops up. */
object AnimUtil {
    private const val DURATION = 500L

    fun animateView(view: View) {
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        // The view starts a quarter of its height below: a 400 px panel rises from 100 px, and an
        // unmeasured view (height 0) only fades.
        val slide = ObjectAnimator.ofFloat(view, "translationY", view.height / 4f, 0f)
        AnimatorSet().apply {
            playTogether(alpha, slide)
            duration = DURATION
            start()
        }
    }

    fun animateText(view: TextView) {
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1.2f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1.2f, 1f)
        AnimatorSet().apply {
            playTogether(scaleX, scaleY)
            duration = DURATION
            start()
        }
    }
}

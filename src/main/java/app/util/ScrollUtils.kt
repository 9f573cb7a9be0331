package app.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import androidx.core.widget.NestedScrollView

/**
 * The PK screen's animations. Each one is kept in animatorMap by its view and its follow-up in
 * callbackMap by the animator; animatorListener runs the follow-up when the animation ends.
 */
object ScrollUtils {
    private const val DURATION = 300L

    /** What runs once an animation has ended. */
    fun interface AnimEndCallback {
        fun onAnimEnd()
    }

    @JvmField
    val animatorMap = HashMap<Int, Animator>()

    @JvmField
    val callbackMap = HashMap<Int, AnimEndCallback>()

    @JvmField
    val animatorListener: Animator.AnimatorListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            animatorMap.values.remove(animation)
            callbackMap.remove(animation.hashCode())?.onAnimEnd()
        }
    }

    private fun play(view: View, animator: Animator, callback: AnimEndCallback) {
        animatorMap.remove(view.hashCode())?.cancel()
        callbackMap[animator.hashCode()] = callback
        animator.addListener(animatorListener)
        animatorMap[view.hashCode()] = animator
        animator.start()
    }

    /** Starts the PK's intro with the given view; callback follows. */
    @JvmStatic
    fun runAnimation(view: View, callback: AnimEndCallback) {
        play(view, ObjectAnimator.ofFloat(view, "translationX", -1000f, 0f).setDuration(DURATION), callback)
    }

    /** The first question slides up into view. */
    fun playEnterAnimation(view: NestedScrollView, callback: AnimEndCallback) {
        play(view, ObjectAnimator.ofFloat(view, "translationY", view.height.toFloat(), 0f).setDuration(DURATION), callback)
    }

    /** The next question slides in from the right over the last one. */
    fun playSwitchAnimation(view: NestedScrollView, callback: AnimEndCallback) {
        view.scrollTo(0, 0)
        play(view, ObjectAnimator.ofFloat(view, "translationX", view.width.toFloat(), 0f).setDuration(DURATION), callback)
    }

    /** Puts a view that an animation scaled back to its own size. */
    fun resetScale(view: View) {
        view.scaleX = 1f
        view.scaleY = 1f
    }
}

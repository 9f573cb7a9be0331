package app.listeners;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.util.ScrollUtils;
import com.example.pklibrary.activity.FightingActivity;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Pre-match phase 1 animation.
 * Makes the opponent's photo visible and fires a 500ms horizontal slide
 * from 1000f to 0f. On completion, chains FightingVsAnimator.
 */
public final class ReadyIntroAnimator implements ScrollUtils.AnimEndCallback {

    private final FightingActivity activity;

    public ReadyIntroAnimator(FightingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimEnd() {
        // The head is made visible before the slide starts, so it is seen moving in rather than
        // appearing at its end position.
        activity.readyBinding.photo.setVisibility(View.VISIBLE);
        ShapeableImageView readyOtherHead = activity.readyBinding.photo;
        FightingVsAnimator next = new FightingVsAnimator(activity);
        // The head starts 1000 px right of its layout position and ends exactly on it. With a
        // linear interpolator that is 2 px per ms over 500 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(readyOtherHead, "translationX", 1000f, 0f);
        animator.setDuration(500L);
        animator.setInterpolator(new LinearInterpolator());
        // register the end callback and the running animation with the shared helper
        ScrollUtils.callbackMap.put(animator.hashCode(), next);
        animator.addListener(ScrollUtils.animatorListener);
        // The running animation is keyed by the view and the callback by the animator. Both
        // entries are in place before start().
        ScrollUtils.animatorMap.put(readyOtherHead.hashCode(), animator);
        animator.start();
    }
}

package app.listeners;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import androidx.appcompat.widget.AppCompatImageView;

import app.util.ScrollUtils;
import com.example.pklibrary.activity.FightingActivity;

/**
 * Pre-match VS badge animation.
 * Scales the fighting-ready VS badge from 0→1.5→1 (via both X and Y)
 * over 500ms, then hands off to FightingResultUpdater to populate the
 * opponent data and switch the screen to the fighting view.
 */
public final class FightingVsAnimator implements ScrollUtils.AnimEndCallback {

    private final FightingActivity activity;

    public FightingVsAnimator(FightingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimEnd() {
        AppCompatImageView fightingVsImg = activity.readyBinding.badge;
        FightingResultUpdater next = new FightingResultUpdater(activity);
        // Three values give keyframes at the start, the middle and the end. The badge grows from
        // nothing to 1.5x, then settles back to 1x.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(fightingVsImg, "scaleX", 0f, 1.5f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(fightingVsImg, "scaleY", 0f, 1.5f, 1f);
        AnimatorSet set = new AnimatorSet();
        // X and Y start together, so the badge keeps its aspect ratio the whole time.
        set.play(scaleX).with(scaleY);
        // A set-level duration applies to both child animators, so each one runs for 500 ms.
        set.setDuration(500L);
        // register the end callback and the running animation with the shared helper
        ScrollUtils.callbackMap.put(set.hashCode(), next);
        set.addListener(ScrollUtils.animatorListener);
        ScrollUtils.animatorMap.put(fightingVsImg.hashCode(), set);
        set.start();
    }
}

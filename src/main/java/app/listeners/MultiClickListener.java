/*
 * Handles clicks for five screens, picking one action from the kind given at construction. The
 * same instance holds the target whose class kind 0–4 expects: ForumFragment, MediaVideoActivity,
 * SingleVideoActivity, StudyActivity or UserActivity. The actions either open a speed dialog
 * seeded with the player's current speed or navigate to another screen, some with a Bundle. Any
 * other kind does nothing.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import app.binding.VideoPlayerBinding2;
import app.binding.VideoTabsBinding;
import com.example.pklibrary.activity.CxqxActivity;
import com.example.pklibrary.activity.ForumFragment;
import com.example.pklibrary.activity.MediaVideoActivity;
import com.example.pklibrary.activity.SearchActivity;
import com.example.pklibrary.activity.SingleVideoActivity;
import com.example.pklibrary.activity.StudyActivity;
import com.example.pklibrary.activity.StudyKindActivity;
import com.example.pklibrary.activity.UserActivity;
import com.example.pklibrary.base.BaseActivity;
import com.example.pklibrary.base.BaseFragment;
import com.example.pklibrary.bean.HomeBean;
import com.example.pklibrary.utils.DialogUtil;
import com.luck.picture.lib.PictureSelectorActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/**
 * Unified implementation of android.view.View.OnClickListener,
 * dispatched by the "kind" value.
 */
public final class MultiClickListener implements android.view.View.OnClickListener {

    /**
     * Fixed at construction; it decides both which branch runs and which class target is cast to.
     */
    private final int kind;
    /**
     * Must be an instance of the class the kind's branch casts to, or onClick throws
     * ClassCastException.
     */
    private final Object target;

    public MultiClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {

            // ── kind=0: ForumFragment → open search ───────────────
            case 0 -> {
                ForumFragment forumFragment = (ForumFragment) target;
                Intrinsics.checkNotNullParameter(forumFragment, "this$0");
                // Opens the search screen with a null Bundle, so SearchActivity receives no
                // extras.
                forumFragment.launchActivity(SearchActivity.class, null, false, true);
            }

            // ── kind=1: MediaVideoActivity → speed dialog ──────────
            case 1 -> {
                MediaVideoActivity mediaVideoActivity = (MediaVideoActivity) target;
                Intrinsics.checkNotNullParameter(mediaVideoActivity, "this$0");
                // The dialog receives the player's current speed, and the chosen speed goes to the
                // activity's SpeedChangeListener.
                DialogUtil.showSpeedDialog(mediaVideoActivity, ((VideoTabsBinding) mediaVideoActivity.binding).videoView.getSpeed(), new MediaVideoActivity.SpeedChangeListener(mediaVideoActivity));
            }

            // ── kind=2: SingleVideoActivity → speed dialog ──────────
            case 2 -> {
                SingleVideoActivity singleVideoActivity = (SingleVideoActivity) target;
                Intrinsics.checkNotNullParameter(singleVideoActivity, "this$0");
                // Same flow as kind 1, except the player view is read from the binding field video
                // instead of videoView.
                DialogUtil.showSpeedDialog(singleVideoActivity, ((VideoPlayerBinding2) singleVideoActivity.binding).video.getSpeed(), new SingleVideoActivity.SpeedChangeListener(singleVideoActivity));
            }

            // ── kind=3: StudyActivity → open StudyKindActivity ───────────────
            case 3 -> {
                StudyActivity studyActivity = (StudyActivity) target;
                Intrinsics.checkNotNullParameter(studyActivity, "this$0");
                // When getTypeTwoUnlock() returns "0", only the activity's not-unlocked notice is
                // shown and no navigation happens.
                if (Intrinsics.areEqual(studyActivity.getTypeTwoUnlock(), "0")) {
                    studyActivity.showNotUnlocked();
                    return;
                }
                HomeBean.CurrentLearn currentLearn = studyActivity.currentLearn;
                // Throws NullPointerException if the current learning entry was never set, before
                // any Bundle is built.
                Objects.requireNonNull(currentLearn);
                Bundle bundle = new Bundle();
                // StudyKindActivity receives the whole entry under the key "jsonData";
                // putSerializable compiles here only because HomeBean.CurrentLearn is
                // Serializable.
                bundle.putSerializable("jsonData", currentLearn);
                studyActivity.navigateTo(StudyKindActivity.class, bundle, false, true);
            }

            // ── kind=4: UserActivity → open CxqxActivity ────────────────
            case 4 -> {
                UserActivity userActivity = (UserActivity) target;
                Intrinsics.checkNotNullParameter(userActivity, "this$0");
                Bundle bundle2 = new Bundle();
                // The flag isMine is always true from this button, so CxqxActivity is opened in
                // its own-content mode.
                bundle2.putBoolean("isMine", true);
                userActivity.navigateTo(CxqxActivity.class, bundle2, false, true);
            }

            // ── default: no screen of the app uses another kind
            default -> {
            }
        }
    }
}

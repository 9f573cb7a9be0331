/*
 * Provides one click listener that several screens share, with the int type choosing which branch
 * runs and what target is cast to. A target whose class does not match its branch fails with
 * ClassCastException at click time, not at construction. Most branches change UI state or start
 * another screen through the target's own navigation helpers. Case 5 only dismisses a dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.example.pklibrary.R;
import com.example.pklibrary.activity.JsWebViewActivity;
import com.example.pklibrary.activity.LoginActivity;
import com.example.pklibrary.activity.QuestionCardActivity;
import com.example.pklibrary.activity.ScheduleActivity;
import com.example.pklibrary.activity.StudyKindActivity;
import com.example.pklibrary.activity.UserActivity;
import com.example.pklibrary.base.BaseActivity;
import com.example.pklibrary.base.BaseFragment;
import com.example.pklibrary.bean.HomeBean;
import com.example.pklibrary.enum_.LoginType;
import com.example.pklibrary.fragment.MineFragment;
import com.example.pklibrary.weight.CustomVideoView;
import com.jcodeing.kmedia.APlayer;

import app.analytics.EventTracker;
import app.binding.AccountFormBinding;
import app.viewmodel.LearnViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener2 implements View.OnClickListener {
    /**
     * Values 0 to 5 pick explicit branches. Any other value falls to the default video-view
     * branch.
     */
    public final int type;

    /**
     * Its runtime class must match the cast in the branch chosen by type, for example
     * LoginActivity for 0 and Dialog for 5.
     */
    public final Object target;

    public ButtonClickListener2(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                LoginActivity loginActivity = (LoginActivity) this.target;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                // Switches the login form to account mode. It shows the agreement text, password
                // label and eye icon, hides the register and account labels, clears the account
                // input and sets its hint to the login_pw resource.
                loginActivity.loginType = LoginType.ACCOUNTS;
                ((AccountFormBinding) loginActivity.binding).agreementText.setVisibility(View.VISIBLE);
                ((AccountFormBinding) loginActivity.binding).passwordLabel.setVisibility(View.VISIBLE);
                ((AccountFormBinding) loginActivity.binding).eyeIcon.setVisibility(View.VISIBLE);
                ((AccountFormBinding) loginActivity.binding).registerLabel.setVisibility(View.GONE);
                ((AccountFormBinding) loginActivity.binding).accountLabel.setVisibility(View.GONE);
                ((AccountFormBinding) loginActivity.binding).accountInput.setText("");
                ((AccountFormBinding) loginActivity.binding).accountInput.setHint(R.string.login_pw);
                // Forces the password hidden. updatePasswordVisibility runs only when the flag
                // actually flips, so a form that is already hidden is left alone.
                if (!loginActivity.passwordHidden) {
                    loginActivity.passwordHidden = true;
                    loginActivity.updatePasswordVisibility();
                    break;
                }
                break;
            case 1:
                QuestionCardActivity questionCardActivity = (QuestionCardActivity) this.target;
                Intrinsics.checkNotNullParameter(questionCardActivity, "this$0");
                // The caller receives result code 1022 instead of the default result when this
                // screen finishes.
                questionCardActivity.setResult(1022);
                questionCardActivity.finish();
                break;
            case 2:
                StudyKindActivity studyKindActivity = (StudyKindActivity) this.target;
                Intrinsics.checkNotNullParameter(studyKindActivity, "this$0");
                // learnType is set to 3 and the loading state is shown before the PDF handout
                // request. currentLearn must be non-null, or checkNotNull throws before any
                // request is sent.
                studyKindActivity.learnType = 3;
                studyKindActivity.showLoading();
                LearnViewModel learnViewModel = (LearnViewModel) studyKindActivity.getModel();
                HomeBean.CurrentLearn currentLearn = studyKindActivity.currentLearn;
                Intrinsics.checkNotNull(currentLearn);
                learnViewModel.requestPdfHandout(currentLearn.getZhishiId());
                break;
            case 3:
                UserActivity userActivity = (UserActivity) this.target;
                Intrinsics.checkNotNullParameter(userActivity, "this$0");
                Bundle bundle = new Bundle();
                // Opens a fixed page address in JsWebViewActivity, passed under the "url" key.
                bundle.putString("url", "http://www.pkstudy.example/site/resources/app/pkUser.html");
                userActivity.navigateTo(JsWebViewActivity.class, bundle, false, true);
                break;
            case 4:
                MineFragment mineFragment = (MineFragment) this.target;
                Intrinsics.checkNotNullParameter(mineFragment, "this$0");
                // The analytics event is recorded before ScheduleActivity is launched with no
                // arguments.
                EventTracker.INSTANCE.track("my", "my_progress");
                mineFragment.launchActivity(ScheduleActivity.class, null, false, true);
                break;
            case 5:
                Dialog dialog = (Dialog) this.target;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                break;
            default:
                // Default branch. It starts the player only if one exists, but hides the play
                // image and shows the cover image in every case.
                CustomVideoView customVideoView = (CustomVideoView) this.target;
                Intrinsics.checkNotNullParameter(customVideoView, "this$0");
                APlayer aPlayer = customVideoView.player;
                if (aPlayer != null) {
                    aPlayer.start();
                }
                customVideoView.binding.playImage.setVisibility(View.GONE);
                customVideoView.binding.coverImage.setVisibility(View.VISIBLE);
                break;
        }
    }
}

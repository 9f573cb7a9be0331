/*
 * One click handler serves seven screens: kind picks the branch, and target holds the object that
 * branch casts and acts on. Kind 0 stops token observation and calls exitPk. Kind 1 switches the
 * login form to SMS-code mode. Kind 2 goes back from the question screen, and kind 3 requests a
 * PDF handout. Kind 4 opens a year picker, kind 5 closes a dialog, and any other kind pauses a
 * video view. A target whose class does not match kind throws ClassCastException on click.
 */
package app.listeners;

import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.view.View;

import app.binding.AccountFormBinding;
import app.binding.VideoPlayerBinding;
import app.viewmodel.LearnViewModel;
import app.viewmodel.TokenViewModel;
import com.example.pklibrary.R;
import com.example.pklibrary.activity.FightingActivity;
import com.example.pklibrary.activity.LoginActivity;
import com.example.pklibrary.activity.ObjectQuestionActivity;
import com.example.pklibrary.activity.StudyKindActivity;
import com.example.pklibrary.activity.UserActivity;
import com.example.pklibrary.bean.HomeBean;
import com.example.pklibrary.enum_.LoginType;
import com.example.pklibrary.utils.DialogUtil;
import com.example.pklibrary.weight.CustomVideoView;
import com.jcodeing.kmedia.APlayer;

import java.util.ArrayList;

public final class ClickListenerAdapter implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickListenerAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                FightingActivity fightingActivity = (FightingActivity) this.target;
                int defaultIndex = FightingActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fightingActivity, "this$0");
                // The flag is set and the token observers are removed before exitPk, so any later
                // token result is no longer delivered to this activity.
                fightingActivity.destroyed = true;
                ((TokenViewModel) fightingActivity.getModel()).tokenResult.removeObservers(fightingActivity);
                fightingActivity.exitPk();
                return;
            }
            case 1: {
                LoginActivity loginActivity = (LoginActivity) this.target;
                int defaultValue = LoginActivity.defaultValue;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                // Switches the form to SMS-code login.
                loginActivity.loginType = LoginType.SMS_CODE;
                // The binding is re-read and null-checked before each view change. A null binding
                // throws at the first check, before any view has changed.
                ViewBinding binding = loginActivity.binding;
                Intrinsics.checkNotNull(binding);
                ((AccountFormBinding) binding).agreementText.setVisibility(View.GONE);
                binding = loginActivity.binding;
                Intrinsics.checkNotNull(binding);
                ((AccountFormBinding) binding).passwordLabel.setVisibility(View.GONE);
                binding = loginActivity.binding;
                Intrinsics.checkNotNull(binding);
                ((AccountFormBinding) binding).eyeIcon.setVisibility(View.GONE);
                binding = loginActivity.binding;
                Intrinsics.checkNotNull(binding);
                ((AccountFormBinding) binding).registerLabel.setVisibility(View.VISIBLE);
                binding = loginActivity.binding;
                Intrinsics.checkNotNull(binding);
                ((AccountFormBinding) binding).accountLabel.setVisibility(View.VISIBLE);
                binding = loginActivity.binding;
                Intrinsics.checkNotNull(binding);
                ((AccountFormBinding) binding).accountInput.setText("");
                binding = loginActivity.binding;
                Intrinsics.checkNotNull(binding);
                ((AccountFormBinding) binding).accountInput.setHint(R.string.login_sms_code);
                // Visibility is reset only when the password was hidden. If it was already shown,
                // the method returns with the form changes above still in place.
                if (!loginActivity.passwordHidden) return;
                loginActivity.passwordHidden = false;
                loginActivity.updatePasswordVisibility();
                return;
            }
            case 2: {
                ObjectQuestionActivity objectQuestionActivity = (ObjectQuestionActivity) this.target;
                ObjectQuestionActivity.ArgsBuilder argsBuilder = ObjectQuestionActivity.ARGS;
                Intrinsics.checkNotNullParameter(objectQuestionActivity, "this$0");
                objectQuestionActivity.onBackPressed();
                return;
            }
            case 3: {
                StudyKindActivity studyKindActivity = (StudyKindActivity) this.target;
                int defaultKind = StudyKindActivity.DEFAULT_KIND;
                Intrinsics.checkNotNullParameter(studyKindActivity, "this$0");
                // currentLearn must be non-null. Otherwise the click throws after learnType and
                // loading are set but before any request is made.
                studyKindActivity.learnType = 4;
                studyKindActivity.showLoading();
                LearnViewModel learnViewModel = (LearnViewModel) studyKindActivity.getModel();
                HomeBean.CurrentLearn currentLearn = studyKindActivity.currentLearn;
                Intrinsics.checkNotNull(currentLearn);
                learnViewModel.requestPdfHandout(currentLearn.getZhishiId());
                return;
            }
            case 4: {
                UserActivity userActivity = (UserActivity) this.target;
                ArrayList<String> yearList = UserActivity.yearList;
                Intrinsics.checkNotNullParameter(userActivity, "this$0");
                // The picker lists UserActivity.yearList. The chosen value goes to
                // YearSelectCallback, which shows it and sends it to the server.
                DialogUtil.showRadioDialog(userActivity, "\u9009\u62e9\u6cd5\u8003\u65f6\u95f4", UserActivity.yearList, new YearSelectCallback(userActivity));
                return;
            }
            case 5: {
                Dialog dialog = (Dialog) this.target;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            }
            default: {
                CustomVideoView customVideoView = (CustomVideoView) this.target;
                int initialState = CustomVideoView.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(customVideoView, "this$0");
                APlayer player = customVideoView.player;
                // With no player the pause is skipped, but the play icon and cover changes below
                // still run.
                if (player != null) {
                    player.pause();
                }
                VideoPlayerBinding binding = customVideoView.binding;
                Intrinsics.checkNotNull(binding);
                // Shows the play icon and hides the cover. A null binding throws here, after the
                // pause has already run.
                binding.playImage.setVisibility(View.VISIBLE);
                VideoPlayerBinding binding1 = customVideoView.binding;
                Intrinsics.checkNotNull(binding1);
                binding1.coverImage.setVisibility(View.GONE);
                return;
            }
        }
    }
}

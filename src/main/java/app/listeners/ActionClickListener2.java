/*
 * Turns a click into one of four activity-specific actions, chosen by the index fixed at
 * construction. The stored activity is cast to the type that branch expects, so a wrong pairing
 * fails with ClassCastException only when the view is clicked. Index 0 reads
 * AnswerReportActivity's report and picks StudyKindActivity, a dialog, a toast or navigateNext.
 * Index 1 forwards the current learning item to ObjectQuestionActivity, index 2 opens
 * CancelAccountActivity, and every other index opens a speed dialog for VideoActivity's player.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import com.example.pklibrary.PkApplication;
import com.example.pklibrary.activity.AnswerReportActivity;
import com.example.pklibrary.activity.LawStudyDialogListener;
import com.example.pklibrary.activity.UnlockDialogListener;
import com.example.pklibrary.activity.CancelAccountActivity;
import com.example.pklibrary.activity.InformationResultActivity;
import com.example.pklibrary.activity.ObjectQuestionActivity;
import com.example.pklibrary.activity.StudyKindActivity;
import com.example.pklibrary.activity.UserActivity;
import com.example.pklibrary.activity.VideoActivity;
import com.example.pklibrary.activity.VideoActivity.SpeedChangeListener;
import com.example.pklibrary.base.BaseActivity;
import com.example.pklibrary.bean.HomeBean;
import com.example.pklibrary.bean.QuestionAnswerReportBean;
import com.example.pklibrary.utils.DialogUtil;

import java.util.ArrayList;

import androidx.viewbinding.ViewBinding;
import app.binding.VideoDetailBinding;
import app.util.UserStore;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Screen the click acts on; its runtime class must match the branch that index selects.
     */
    public final BaseActivity activity;
    /**
     * Values 0, 1 and 2 have their own cases; every other value falls to the video speed case.
     */
    public final int index;

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                AnswerReportActivity reportActivity = (AnswerReportActivity) activity;
                AnswerReportActivity.ReportArgsFactory argsFactory = AnswerReportActivity.argsFactory;
                QuestionAnswerReportBean questionAnswerReportBean = reportActivity.report;
                Intrinsics.checkNotNull(questionAnswerReportBean);
                // A report counts as a study type when its type is "1" or "2"; the checkNotNull
                // calls throw if report or its current learning item is null.
                boolean studyType = Intrinsics.areEqual(questionAnswerReportBean.getType(), "2");
                if (!studyType) {
                    QuestionAnswerReportBean questionAnswerReportBean2 = reportActivity.report;
                    Intrinsics.checkNotNull(questionAnswerReportBean2);
                    studyType = Intrinsics.areEqual(questionAnswerReportBean2.getType(), "1");
                }
                // A study-type report that was not passed goes back to StudyKindActivity with the
                // same item and closes this report, so nothing below runs.
                if (studyType && !reportActivity.passed) {
                    QuestionAnswerReportBean questionAnswerReportBean7 = reportActivity.report;
                    Intrinsics.checkNotNull(questionAnswerReportBean7);
                    HomeBean.CurrentLearn currentLearn4 = questionAnswerReportBean7.getCurrentLearn();
                    Intrinsics.checkNotNull(currentLearn4);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("jsonData", currentLearn4);
                    reportActivity.navigateTo(StudyKindActivity.class, bundle, false, true);
                    reportActivity.finish();
                    return;
                }
                QuestionAnswerReportBean questionAnswerReportBean3 = reportActivity.report;
                Intrinsics.checkNotNull(questionAnswerReportBean3);
                HomeBean.CurrentLearn currentLearn = questionAnswerReportBean3.getCurrentLearn();
                Intrinsics.checkNotNull(currentLearn);
                // A next item marked not free ("0") opens the LawStudyDialogListener dialog
                // instead of navigating, but only when the permission state read here has length
                // zero.
                if (Intrinsics.areEqual(currentLearn.getNextZhishiFree(), "0")
                        && UserStore.INSTANCE.getPermissionState(reportActivity, "").length() == 0) {
                    DialogUtil.show2ButtonDialog(reportActivity, "下一知识点不在免费体验范围~", null, null, new LawStudyDialogListener(reportActivity));
                } else {
                    QuestionAnswerReportBean questionAnswerReportBean4 = reportActivity.report;
                    HomeBean.CurrentLearn currentLearn2;
                    String nextZhishiClick;
                    // This read tolerates nulls: a missing report or item yields null, which never
                    // equals "1".
                    if (questionAnswerReportBean4 != null && (currentLearn2 = questionAnswerReportBean4.getCurrentLearn()) != null) {
                        nextZhishiClick = currentLearn2.getNextZhishiClick();
                    } else {
                        nextZhishiClick = null;
                    }
                    // The last term needs isUnlockAll() false, so the test reduces to: next item
                    // not clickable, report not passed, unlock-all off. Example: click "0", passed
                    // false, unlock-all false enters; click "1", passed true or unlock-all true
                    // skips to navigateNext.
                    if ((!Intrinsics.areEqual(nextZhishiClick, "1") || PkApplication.isUnlockAll())
                            && !reportActivity.passed && !PkApplication.isUnlockAll()) {
                        QuestionAnswerReportBean questionAnswerReportBean5 = reportActivity.report;
                        // Only type "3" is gated here; types "1" and "2" reach this point only
                        // when passed, so they go straight to navigateNext.
                        if (Intrinsics.areEqual(questionAnswerReportBean5 != null ? questionAnswerReportBean5.getType() : null, "3")) {
                            QuestionAnswerReportBean questionAnswerReportBean6 = reportActivity.report;
                            Intrinsics.checkNotNull(questionAnswerReportBean6);
                            HomeBean.CurrentLearn currentLearn3 = questionAnswerReportBean6.getCurrentLearn();
                            Intrinsics.checkNotNull(currentLearn3);
                            if (Intrinsics.areEqual(currentLearn3.getIsfinish(), "1")) {
                                reportActivity.showToast("下个知识点未完成无法进入");
                                return;
                            }
                            // A null preference is treated like the default 1; any count above 0
                            // offers the unlock dialog, so 1 shows it and 0 shows the used-up
                            // toast.
                            Integer it = UserStore.INSTANCE.getPreference("unLockCount", 1, reportActivity);
                            if ((it != null ? it.intValue() : 1) > 0) {
                                DialogUtil.show2ButtonDialog(reportActivity, "是否强制解锁下一知识点~", null, null, new UnlockDialogListener(reportActivity));
                                return;
                            }
                            reportActivity.showToast("解锁次数用完。");
                            return;
                        }
                    }
                    // Reached when neither the free-range dialog nor the type "3" gate stopped the
                    // click.
                    reportActivity.navigateNext();
                }
                return;
            case 1:
                InformationResultActivity resultActivity = (InformationResultActivity) activity;
                int defaultCode = InformationResultActivity.DEFAULT_CODE;
                HomeBean.CurrentLearn currentLearn5 = resultActivity.currentLearn;
                Intrinsics.checkNotNull(currentLearn5);
                // Same extras as StudyActivity's question entry: the item under "jsonData" and
                // type "3"; 1001 is then set as this activity's result.
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("jsonData", currentLearn5);
                bundle2.putString("type", "3");
                resultActivity.navigateTo(ObjectQuestionActivity.class, bundle2, false, true);
                resultActivity.setResult(1001);
                return;
            case 2:
                UserActivity userActivity = (UserActivity) activity;
                ArrayList<String> arrayList = UserActivity.yearList;
                userActivity.navigateTo(CancelAccountActivity.class, null, false, true);
                return;
            default:
                VideoActivity activity2 = (VideoActivity) activity;
                VideoActivity.Companion companion = VideoActivity.Companion;
                ViewBinding binding = activity2.binding;
                Intrinsics.checkNotNull(binding);
                // binding must be non-null and a VideoDetailBinding or the cast fails; the dialog
                // starts from the player's current speed and reports the choice to
                // SpeedChangeListener.
                DialogUtil.showSpeedDialog(activity2, ((VideoDetailBinding) binding).video.getSpeed(), new SpeedChangeListener(activity2));
                return;
        }
    }

    /**
     * Stores the pair as given; nothing checks that index and activity type agree.
     */
    public ActionClickListener2(BaseActivity baseActivity, int i) {
        this.index = i;
        this.activity = baseActivity;
    }
}

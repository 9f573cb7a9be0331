/*
 * Routes clicks from four hosts, three activities and one fragment, held as a plain Object and
 * cast by kind; a kind paired with the wrong host throws ClassCastException on click. Two branches
 * open screens from report data that must already be loaded. One shows a mode-choice dialog, and
 * one records an analytics event and then launches CtbActivity.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import com.example.pklibrary.activity.AnswerReportActivity;
import com.example.pklibrary.activity.CtbActivity;
import com.example.pklibrary.activity.InformationResultActivity;
import com.example.pklibrary.activity.StudyKindActivity;
import com.example.pklibrary.activity.UserActivity;
import com.example.pklibrary.base.BaseActivity;
import com.example.pklibrary.base.BaseFragment;
import com.example.pklibrary.bean.HomeBean;
import com.example.pklibrary.bean.QuestionAnswerReportBean;
import com.example.pklibrary.fragment.MineFragment;
import com.example.pklibrary.utils.DialogUtil;
import app.analytics.EventTracker;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Objects;

public final class MixedClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public MixedClickListener(Object o, int i) {
        this.target = o;
        this.kind = i;
    }

    @Override
    public final void onClick(View view) {
        // kind selects which host's click action runs
        switch(kind) {
            case 0:
                AnswerReportActivity reportActivity = (AnswerReportActivity)this.target;
                QuestionAnswerReportBean reportBean = reportActivity.report;
                // Throws NullPointerException if the report has not been set yet, so openAnalysis
                // never runs without data.
                Objects.requireNonNull(reportBean);
                reportActivity.openAnalysis(reportBean.getQtList());
                break;
            case 1:
                InformationResultActivity resultActivity = (InformationResultActivity)this.target;
                QuestionAnswerReportBean resultBean = resultActivity.reportBean;
                Objects.requireNonNull(resultBean);
                HomeBean.CurrentLearn currentLearn = resultBean.getCurrentLearn();
                // The report and its current learning item must both be present; if either is
                // missing, this throws before any navigation happens.
                Objects.requireNonNull(currentLearn);
                Bundle bundle = new Bundle();
                // The learning item is passed as a Serializable extra under the key jsonData.
                bundle.putSerializable("jsonData", currentLearn);
                resultActivity.navigateTo(StudyKindActivity.class, bundle, false, true);
                // The result is set after navigation starts and before finish, so the calling
                // screen receives it when this screen closes.
                resultActivity.setResult(1001);
                resultActivity.finish();
                break;
            case 2:
                UserActivity userActivity = (UserActivity)this.target;
                // The same list goes to AccuracyCallback, so the dialog and the listener see the
                // options in one order.
                ArrayList contentList = CollectionsKt.arrayListOf("通关模式", "自由模式");
                // Shows the fixed dialog title and options; the chosen option goes to
                // AccuracyCallback together with the activity.
                DialogUtil.showRadioDialog(userActivity, "选择模式", contentList, new AccuracyCallback(contentList, userActivity));
                break;
            default:
                MineFragment mineFragment = (MineFragment)this.target;
                // The event is recorded first, then CtbActivity is launched with no extras.
                EventTracker.INSTANCE.trackEvent("my", "my_wrong_question_book");
                mineFragment.launchActivity(CtbActivity.class, (Bundle)null, false, true);
        }
    }
}

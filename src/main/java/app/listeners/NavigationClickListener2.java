/*
 * Handles one click action for several screens, and the int kind given at construction picks which
 * one runs. Each branch first casts the stored BaseActivity to a single concrete activity class,
 * so kind and activity must be paired correctly or the click throws ClassCastException. The
 * branches reload a report, submit an entered code through the screen's model, close a payment
 * result or video screen, move a study screen on by its status, or open another page from the user
 * screen. Network results are not handled here; they arrive through the models' request keys.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.binding.EditTextFormBinding;
import base.BaseViewModel;
import app.model.SystemModel;
import network.ApiRequest;
import app.viewmodel.ReportViewModel2;
import app.viewmodel.SystemMessageViewModel;
import com.example.pklibrary.activity.AnswerReportActivity;
import com.example.pklibrary.activity.HomeActivity;
import com.example.pklibrary.activity.JhActivity;
import com.example.pklibrary.activity.ObjectQuestionActivity;
import com.example.pklibrary.activity.PayResultActivity;
import com.example.pklibrary.activity.QxglActivity;
import com.example.pklibrary.activity.SingleVideoActivity;
import com.example.pklibrary.activity.StudyActivity;
import com.example.pklibrary.activity.UserActivity;
import com.example.pklibrary.base.BaseActivity;
import com.example.pklibrary.base.BaseModel;
import com.example.pklibrary.bean.AiAnswerDetailsBean;
import com.example.pklibrary.bean.HomeBean;
import com.example.pklibrary.bean.QuestionAnswerReportBean;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationClickListener2 implements View.OnClickListener {
    public final int kind;
    public final BaseActivity activity;

    public NavigationClickListener2(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 0 to 4 falls into the default branch, which expects a UserActivity.
        switch (this.kind) {
            case 0: {
                AnswerReportActivity reportActivity = (AnswerReportActivity) this.activity;
                // Loading is shown first. report must be non-null here, because its id is read
                // without a check.
                reportActivity.showLoading();
                ReportViewModel2 viewModel = (ReportViewModel2) reportActivity.getViewModel();
                QuestionAnswerReportBean bean = reportActivity.report;
                String reportId = bean.getReportId();
                // Only the report id is passed on, so the reload depends on the id already held in
                // the activity's report field.
                viewModel.reloadReport(reportId);
                return;
            }
            case 1: {
                JhActivity jhActivity = (JhActivity) this.activity;
                CharSequence text = ((EditTextFormBinding) jhActivity.binding).input.getText();
                // An empty or missing input shows a toast and sends nothing, so loading is only
                // shown when a request really goes out.
                if (text == null || text.length() == 0) {
                    jhActivity.showToast("\u6fc0\u6d3b\u7801\u4e0d\u80fd\u4e3a\u7a7a");
                } else {
                    jhActivity.showLoading();
                    BaseViewModel viewModel = (SystemMessageViewModel) jhActivity.getViewModel();
                    String code = text.toString();
                    BaseModel model = (SystemModel) viewModel.model;
                    // The request sends the raw entered text as the "cpjhm" parameter to the
                    // "api/doufa/jhm/jhmLog/jh" path.
                    ApiRequest.Builder builder = new ApiRequest.Builder();
                    builder.url("api/doufa/jhm/jhmLog/jh");
                    builder.param("cpjhm", code);
                    // "jh_activation_code" is the key the response is tagged with, and the
                    // response is parsed as AiAnswerDetailsBean, so the screen's observer has to
                    // match both.
                    model.request("jh_activation_code", builder.build(), AiAnswerDetailsBean.class);
                }
                return;
            }
            case 2: {
                PayResultActivity payActivity = (PayResultActivity) this.activity;
                // HomeActivity is started before finish so that, with returnHome set, the user
                // lands on the home screen; either way the result screen closes.
                if (payActivity.returnHome) {
                    payActivity.startActivity(new Intent(payActivity, HomeActivity.class));
                }
                payActivity.finish();
                return;
            }
            case 3: {
                Activity videoActivity = (SingleVideoActivity) this.activity;
                videoActivity.finish();
                return;
            }
            case 4: {
                StudyActivity studyActivity = (StudyActivity) this.activity;
                // "0": not started, "1": questions open, "2" and "3": already finished.
                switch (studyActivity.studyStatus) {
                    case "0":
                        studyActivity.startLearning();
                        return;
                    case "1": {
                        HomeBean.CurrentLearn current = studyActivity.currentLearn;
                        // The question screen is blocked only when both the level id is "50" and
                        // questionCount is "0"; a null currentLearn gives a null level id and goes
                        // on to navigate.
                        if (Intrinsics.areEqual(current != null ? current.getLevelId() : null, "50") && Intrinsics.areEqual(studyActivity.questionCount, "0")) {
                            studyActivity.showToast("\u6682\u65e0\u9898\u76ee\uff0c\u5148\u770b\u770b\u5176\u5b83\u77e5\u8bc6\u70b9\u5427");
                            return;
                        }
                        HomeBean.CurrentLearn learn = studyActivity.currentLearn;
                        Bundle bundle = new Bundle();
                        // The whole currentLearn, which may be null, goes to
                        // ObjectQuestionActivity under "jsonData", together with type "1".
                        bundle.putSerializable("jsonData", learn);
                        bundle.putString("type", "1");
                        studyActivity.navigateTo(ObjectQuestionActivity.class, bundle, false, true);
                        return;
                    }
                    case "2":
                        break;
                    case "3":
                        break;
                    default:
                        return;
                }
                studyActivity.showToast("\u5df2\u5b8c\u6210");
                return;
            }
            default: {
                // No bundle is passed, so QxglActivity opens with no extras.
                UserActivity userActivity = (UserActivity) this.activity;
                userActivity.navigateTo(QxglActivity.class, null, false, true);
                return;
            }
        }
    }
}

/*
 * Handles clicks for nine hosts picked by kind, casting each target to the class its branch
 * expects, so a mismatched pair throws ClassCastException on click. Some branches check screen
 * data first and show a toast instead of navigating when the data is empty. Others start a
 * permission query, choose between a WxUtil login and a confirmation dialog, open a page, reload a
 * video list, or start socket work on a new thread.
 */
package app.listeners;

import androidx.core.os.BundleKt;
import kotlin.Pair;
import android.text.TextUtils;
import android.view.View;

import com.example.pklibrary.activity.AnswerReportActivity;
import com.example.pklibrary.activity.InformationResultActivity;
import com.example.pklibrary.activity.ObjectQuestionActivity;
import com.example.pklibrary.activity.QxglActivity;
import com.example.pklibrary.activity.SelectQuestionActivity;
import com.example.pklibrary.activity.UserActivity;
import com.example.pklibrary.activity.VideoActivity;
import com.example.pklibrary.base.BaseActivity;
import com.example.pklibrary.base.BaseFragment;
import com.example.pklibrary.bean.QuestionDataBean;
import com.example.pklibrary.bean.UserInfoBean;
import com.example.pklibrary.fragment.MineFragment;
import com.example.pklibrary.fragment.VideoListFragment;
import com.example.pklibrary.utils.DialogUtil;
import com.example.pklibrary.utils.WxUtil;
import com.example.pklibrary.viewmodel.UserActivityViewModel;
import com.example.pktest.SocketActivity;
import app.analytics.EventTracker;
import app.util.JsonUtil;
import app.util.UserStore;
import app.viewmodel.QuestionListViewModel;
import app.viewmodel.ReportViewModel2;

import java.util.ArrayList;

public final class OperationClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public OperationClickListener(Object o, int i) {
        this.target = o;
        this.kind = i;
    }

    @Override
    public final void onClick(View view) {
        // kind selects which host's click action runs
        switch(kind) {
            case 0:
                AnswerReportActivity reportActivity = (AnswerReportActivity)this.target;
                // An empty question list shows a toast; otherwise the same list is passed to
                // openAnalysis.
                if (((ReportViewModel2)reportActivity.getModel()).questionList.size() == 0) {
                    reportActivity.showToast("没有错题");
                } else {
                    reportActivity.openAnalysis(((ReportViewModel2)reportActivity.getModel()).questionList);
                }
                break;
            case 1:
                InformationResultActivity resultActivity = (InformationResultActivity)this.target;
                // Passes key code 4 with a null KeyEvent, so the activity's onKeyDown decides what
                // the tap does and must not read the event.
                resultActivity.onKeyDown(4, null);
                break;
            case 2:
                QxglActivity qxglActivity = (QxglActivity)this.target;
                // The loading indicator is shown before the permission query starts.
                qxglActivity.showLoading();
                ((UserActivityViewModel)qxglActivity.getModel()).queryPermissionFlag();
                break;
            case 3:
                SelectQuestionActivity selectActivity = (SelectQuestionActivity)this.target;
                QuestionListViewModel questionViewModel = (QuestionListViewModel)selectActivity.getModel();
                String json;
                // An empty list becomes an empty string without being serialized, so the toast
                // below covers both an empty list and serialization that yields an empty string.
                if (questionViewModel.typeFourQuestions.isEmpty()) {
                    json = "";
                } else {
                    ArrayList<QuestionDataBean> questions = questionViewModel.typeFourQuestions;
                    // Serialized with an Object adapter, so the next screen receives a JSON string
                    // under json rather than the beans themselves.
                    json = JsonUtil.toJson(JsonUtil.moshi.adapter(Object.class), questions);
                }

                if (json.length() == 0) {
                    selectActivity.showToast("暂无判断");
                } else {
                    selectActivity.navigateTo(ObjectQuestionActivity.class, BundleKt.bundleOf(new Pair<>("json", json)), false, true);
                }
                break;
            case 4:
                UserActivity userActivity = (UserActivity)this.target;
                UserInfoBean userInfo = UserStore.INSTANCE.getUserInfo(userActivity);
                String wechat;
                if (userInfo != null) {
                    wechat = userInfo.getWechatId();
                } else {
                    wechat = null;
                }

                // A missing user record and an empty id lead to the same place: TextUtils.isEmpty
                // treats null as empty, so both go straight to WxUtil.login.
                if (!TextUtils.isEmpty(wechat)) {
                    // When an id is already present, the user must first confirm in a two-button
                    // dialog, and WxShareDialogListener handles the button that was pressed.
                    DialogUtil.show2ButtonDialog(
                            userActivity,
                            "更换微信后\n将无法使用当前微信登录",
                            "取消",
                            "更换微信",
                            new WxShareDialogListener(userActivity)
                    );
                } else {
                    WxUtil.login(userActivity);
                }
                break;
            case 5:
                VideoActivity videoActivity = (VideoActivity)this.target;
                videoActivity.finish();
                break;
            case 6:
                MineFragment mineFragment = (MineFragment)this.target;
                EventTracker.INSTANCE.trackEvent("my", "my_style");
                // The event is recorded before the fixed page opens.
                mineFragment.openWebPage("http://192.168.1.100/site/hd/resources/app/pk/year10.html", false, "");
                break;
            case 7:
                VideoListFragment videoListFragment = (VideoListFragment)this.target;
                videoListFragment.requestVideoList();
                break;
            default:
                // Socket work runs on a new thread so the click handler on the main thread returns
                // at once; every click creates a new Thread.
                SocketActivity socketActivity = (SocketActivity)this.target;
                (new Thread(new SocketRunnable(socketActivity, 1))).start();
        }
    }
}

/*
 * Dispatches clicks for five hosts chosen by kind: the home screen, login, the study-kind screen,
 * the user screen and a Dialog. Because of this, target is typed Object and cast in each branch,
 * and a kind paired with the wrong target throws ClassCastException on click.
 */
package app.listeners;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.example.pklibrary.activity.HomeActivity;
import com.example.pklibrary.activity.InformationActivity;
import com.example.pklibrary.activity.JsWebViewActivity;
import com.example.pklibrary.activity.LoginActivity;
import com.example.pklibrary.activity.StudyKindActivity;
import com.example.pklibrary.activity.UserActivity;
import com.example.pklibrary.base.BaseActivity;
import com.example.pklibrary.bean.HomeBean;
import app.analytics.EventTracker;

import java.util.Objects;

public final class NavigationClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public NavigationClickListener(Object host, int code) {
        this.target = host;
        this.kind = code;
    }

    @Override
    public final void onClick(View view) {
        // kind selects which host's click action runs
        switch(kind) {
            case 0:
                HomeActivity homeActivity = (HomeActivity)this.target;
                EventTracker.INSTANCE.trackEvent("home", "home_navigation_my");
                // Records the tap, then switches the home screen to page index 4.
                homeActivity.selectPage(4, false);
                break;
            case 1:
                LoginActivity loginActivity = (LoginActivity)this.target;
                // The hidden flag is flipped first so that updatePasswordVisibility applies the
                // new state; each tap alternates between shown and hidden.
                loginActivity.passwordHidden ^= true;
                loginActivity.updatePasswordVisibility();
                break;
            case 2:
                StudyKindActivity studyKindActivity = (StudyKindActivity)this.target;
                // learnType is set on the activity before leaving it, while the bundle separately
                // carries type as the string "2".
                studyKindActivity.learnType = 2;
                HomeBean.CurrentLearn currentLearn = studyKindActivity.currentLearn;
                // If there is no current learning item, this throws before the bundle is built.
                Objects.requireNonNull(currentLearn);
                Bundle learnBundle = new Bundle();
                learnBundle.putSerializable("currentLearn", currentLearn);
                learnBundle.putString("type", "2");
                studyKindActivity.navigateTo(InformationActivity.class, learnBundle, false, true);
                break;
            case 3:
                UserActivity userActivity = (UserActivity)this.target;
                Bundle webBundle = new Bundle();
                // Opens a fixed web page in JsWebViewActivity through the url extra.
                webBundle.putString("url", "http://www.pkstudy.example/site/hd/resources/app/pkUser1.html");
                userActivity.navigateTo(JsWebViewActivity.class, webBundle, false, true);
                break;
            default:
                Dialog dialog = (Dialog)this.target;
                // The default branch is the only one whose target is not an activity; it just
                // closes the dialog.
                dialog.dismiss();
        }
    }
}

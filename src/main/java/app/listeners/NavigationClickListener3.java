/*
 * Routes clicks from five screens through one listener, selected by the kind given at
 * construction. Kind 0 reloads an article, 1 logs an event and switches the home page, 2 opens
 * objective questions for the current learning item, 3 opens template creation with the template
 * type, and every other kind opens the error-question book from a UserActivity. The stored
 * activity must be the subclass that the kind expects, or the cast throws.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import com.example.pklibrary.activity.ArticleDetailsActivity;
import com.example.pklibrary.activity.CreateTemplateActivity;
import com.example.pklibrary.activity.ErrorQuestionActivity;
import com.example.pklibrary.activity.HomeActivity;
import com.example.pklibrary.activity.ObjectQuestionActivity;
import com.example.pklibrary.activity.StudyKindActivity;
import com.example.pklibrary.activity.TemplateModeActivity;
import com.example.pklibrary.activity.UserActivity;
import com.example.pklibrary.base.BaseActivity;
import com.example.pklibrary.bean.HomeBean;

import java.util.ArrayList;

import app.analytics.EventTracker;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationClickListener3 implements View.OnClickListener {
    public final BaseActivity activity;
    public final int kind;

    public NavigationClickListener3(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
    }

    @Override
    // onClick
    public final void onClick(View view) {
        // Nested if/else is used instead of a switch. The innermost else therefore covers every
        // kind except 0 to 3, so an out-of-range kind is cast to UserActivity.
        int i = this.kind;
        if (i == 0) {
            ArticleDetailsActivity articleDetailsActivity = (ArticleDetailsActivity) this.activity;
            Intrinsics.checkNotNullParameter(articleDetailsActivity, "this$0");
            ArticleDetailsActivity.Companion companion = ArticleDetailsActivity.companion;
            articleDetailsActivity.loadArticle();
        } else if (i != 1) {
            if (i == 2) {
                StudyKindActivity studyKindActivity = (StudyKindActivity) this.activity;
                int i2 = StudyKindActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(studyKindActivity, "this$0");
                // learnType is set to 1 before navigating, as kind 5 of ActionClickListener4 sets
                // it to 5.
                studyKindActivity.learnType = 1;
                HomeBean.CurrentLearn currentLearn = studyKindActivity.currentLearn;
                // Unlike the keyword lookup in ActionClickListener4, this branch requires
                // currentLearn and throws NullPointerException if it is null.
                Intrinsics.checkNotNull(currentLearn);
                Bundle bundle = new Bundle();
                // The learning item goes in as a Serializable under "jsonData", together with type
                // "2". The question screen reads those keys.
                bundle.putSerializable("jsonData", currentLearn);
                bundle.putString("type", "2");
                studyKindActivity.navigateTo(ObjectQuestionActivity.class, bundle, false, true);
            } else if (i != 3) {
                UserActivity userActivity = (UserActivity) this.activity;
                ArrayList<String> arrayList = UserActivity.yearList;
                Intrinsics.checkNotNullParameter(userActivity, "this$0");
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", "错题本");
                userActivity.navigateTo(ErrorQuestionActivity.class, bundle2, false, true);
            } else {
                TemplateModeActivity templateModeActivity = (TemplateModeActivity) this.activity;
                int i3 = TemplateModeActivity.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(templateModeActivity, "this$0");
                Bundle bundle3 = new Bundle();
                // templateType is passed as it is under "type", null included.
                bundle3.putString("type", templateModeActivity.templateType);
                templateModeActivity.navigateTo(CreateTemplateActivity.class, bundle3, false, true);
            }
        } else {
            HomeActivity homeActivity = (HomeActivity) this.activity;
            int i4 = HomeActivity.defaultTabIndex;
            Intrinsics.checkNotNullParameter(homeActivity, "this$0");
            // Logs "home_navigation_share" under "home" before switching to page index 3.
            EventTracker.Analytics.track("home", "home_navigation_share");
            homeActivity.selectPage(3, true);
        }
    }
}

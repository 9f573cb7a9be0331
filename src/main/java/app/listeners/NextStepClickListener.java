/*
 * Handles a click for one of four hosts picked by index. Index 0 reloads the forum tab list, index
 * 1 submits PreviewTemplateActivity's template through TemplateViewModel, index 2 moves
 * StudyActivity on from the current item, and any other index opens WtfkActivity. Case 2 holds
 * most of the logic. A clickable next item may first be blocked by checkLawLocked, then either
 * loads in place when a next id exists or leaves for a listing screen chosen by level. A
 * non-clickable item leaves for KnowledgeLawActivity only at level "50" with no next id, and
 * otherwise shows a toast.
 */
package app.listeners;

import android.view.View;

import com.example.pklibrary.activity.ForumFragment;
import com.example.pklibrary.activity.KnowledgeLawActivity;
import com.example.pklibrary.activity.KnowledgePointsActivity;
import com.example.pklibrary.activity.PreviewTemplateActivity;
import com.example.pklibrary.activity.StudyActivity;
import com.example.pklibrary.activity.UserActivity;
import com.example.pklibrary.activity.WtfkActivity;
import com.example.pklibrary.base.BaseActivity;
import com.example.pklibrary.bean.HomeBean;
import com.example.pklibrary.bean.TemplateAddBean;

import java.util.ArrayList;

import app.util.StorageHelper;
import app.util.UserStore;
import app.viewmodel.ForumViewModel;
import app.viewmodel.TemplateViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class NextStepClickListener implements View.OnClickListener {
    /**
     * ForumFragment, PreviewTemplateActivity, StudyActivity or UserActivity, depending on index.
     */
    public final Object host;
    public final int index;

    public NextStepClickListener(Object obj, int i) {
        this.index = i;
        this.host = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                ForumFragment forumFragment = (ForumFragment) this.host;
                forumFragment.showLoading();
                ((ForumViewModel) forumFragment.getModel()).loadTabList();
                return;
            case 1:
                PreviewTemplateActivity previewActivity = (PreviewTemplateActivity) this.host;
                PreviewTemplateActivity.Companion previewCompanion = PreviewTemplateActivity.Companion;
                previewActivity.showLoading();
                TemplateViewModel templateViewModel = (TemplateViewModel) previewActivity.getModel();
                TemplateAddBean templateBean = previewActivity.templateBean;
                // A null templateBean throws here, after showLoading has already run and before
                // addTemplate is called.
                Intrinsics.checkNotNull(templateBean);
                templateViewModel.addTemplate(templateBean);
                return;
            case 2:
                StudyActivity studyActivity = (StudyActivity) this.host;
                StudyActivity.StudyArgs studyArgs = StudyActivity.COMPANION;
                HomeBean.CurrentLearn learn = studyActivity.currentLearn;
                Intrinsics.checkNotNull(learn);
                // Only "1" counts as clickable; null or any other value takes the else branch.
                boolean nextClickable = Intrinsics.areEqual(learn.getNextZhishiClick(), "1");
                String nextId = null;
                if (nextClickable) {
                    HomeBean.CurrentLearn freeLearn = studyActivity.currentLearn;
                    Intrinsics.checkNotNull(freeLearn);
                    // The lock check runs only for a clickable next item marked not free ("0")
                    // whose law-id permission state has length zero; a null law id is looked up as
                    // "".
                    if (Intrinsics.areEqual(freeLearn.getNextZhishiFree(), "0")) {
                        UserStore userStore = UserStore.INSTANCE;
                        HomeBean.CurrentLearn lawLearn = studyActivity.currentLearn;
                        String storedLawId = "";
                        String lawId;
                        if (lawLearn == null || (lawId = lawLearn.getLawId()) == null) {
                            lawId = "";
                        }
                        // Without access to the law, the helper may stop the navigation
                        if (userStore.getPermissionState(studyActivity, lawId).length() == 0) {
                            StorageHelper storageHelper = StorageHelper.INSTANCE;
                            HomeBean.CurrentLearn checkLearn = studyActivity.currentLearn;
                            if (checkLearn != null) {
                                String checkLawId = checkLearn.getLawId();
                                if (checkLawId != null) {
                                    storedLawId = checkLawId;
                                }
                            }
                            // A true result ends the click; false falls through to the normal
                            // next-step handling below.
                            if (storageHelper.checkLawLocked(studyActivity, storedLawId)) {
                                return;
                            }
                        }
                    }
                    HomeBean.CurrentLearn nextLearn = studyActivity.currentLearn;
                    if (nextLearn != null) {
                        nextId = nextLearn.getNextZhishiId();
                    }
                    // A non-empty next id is copied into zhishiId and loadStudyData runs on this
                    // same activity rather than navigating; for example, nextZhishiId "12" makes
                    // zhishiId "12" before the call.
                    if (!(nextId == null || nextId.length() == 0)) {
                        HomeBean.CurrentLearn target = studyActivity.currentLearn;
                        Intrinsics.checkNotNull(target);
                        HomeBean.CurrentLearn source = studyActivity.currentLearn;
                        Intrinsics.checkNotNull(source);
                        target.setZhishiId(source.getNextZhishiId());
                        studyActivity.loadStudyData();
                    } else {
                        HomeBean.CurrentLearn levelLearn = studyActivity.currentLearn;
                        Intrinsics.checkNotNull(levelLearn);
                        // With no next id, level "10" opens KnowledgePointsActivity with a bundle
                        // built from the law id, and every other level opens KnowledgeLawActivity
                        // without extras.
                        if (Intrinsics.areEqual(levelLearn.getLevelId(), "10")) {
                            KnowledgePointsActivity.Companion pointsCompanion = KnowledgePointsActivity.companion;
                            HomeBean.CurrentLearn pointsLearn = studyActivity.currentLearn;
                            Intrinsics.checkNotNull(pointsLearn);
                            studyActivity.navigateTo(KnowledgePointsActivity.class,
                                    pointsCompanion.createBundle(pointsLearn.getLawId()), false, true);
                        } else {
                            studyActivity.navigateTo(KnowledgeLawActivity.class, null, false, true);
                        }
                    }
                } else {
                    // Not clickable: a level "50" item with no next id still leaves for
                    // KnowledgeLawActivity; every other case, including level "50" with a next id,
                    // only shows the toast.
                    HomeBean.CurrentLearn levelLearn = studyActivity.currentLearn;
                    Intrinsics.checkNotNull(levelLearn);
                    if (Intrinsics.areEqual(levelLearn.getLevelId(), "50")) {
                        HomeBean.CurrentLearn nextLearn = studyActivity.currentLearn;
                        if (nextLearn != null) {
                            nextId = nextLearn.getNextZhishiId();
                        }
                        if (nextId == null || nextId.length() == 0) {
                            studyActivity.navigateTo(KnowledgeLawActivity.class, null, false, true);
                            return;
                        }
                    }
                    studyActivity.showToast("请先完成本节");
                }
                return;
            default:
                UserActivity userActivity = (UserActivity) this.host;
                ArrayList<String> arrayList = UserActivity.yearList;
                userActivity.navigateTo(WtfkActivity.class, null, false, true);
                return;
        }
    }
}

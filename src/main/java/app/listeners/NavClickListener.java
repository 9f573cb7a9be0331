/*
 * Handles a click for one of five hosts chosen by index. Index 0 shows loading and reloads the
 * forum tab list, index 1 shows loading and calls loadJhjlData on SystemMessageViewModel, index 2
 * finishes MediaVideoActivity, index 3 checks two StudyActivity gates before opening
 * ObjectQuestionActivity, and other indexes open BindPhoneActivity. The host is held as Object and
 * cast inside each branch, since it may be a fragment or an activity.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import com.example.pklibrary.activity.BindPhoneActivity;
import com.example.pklibrary.activity.ForumFragment;
import com.example.pklibrary.activity.JhjlActivity;
import com.example.pklibrary.activity.MediaVideoActivity;
import com.example.pklibrary.activity.ObjectQuestionActivity;
import com.example.pklibrary.activity.StudyActivity;
import com.example.pklibrary.activity.UserActivity;
import com.example.pklibrary.base.BaseActivity;
import com.example.pklibrary.bean.HomeBean;

import java.util.ArrayList;

import app.viewmodel.ForumViewModel;
import app.viewmodel.SystemMessageViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class NavClickListener implements View.OnClickListener {
    /**
     * ForumFragment, JhjlActivity, MediaVideoActivity, StudyActivity or UserActivity, depending on
     * index.
     */
    public final Object host;
    public final int index;

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                ForumFragment forumFragment = (ForumFragment) host;
                // getModel() must return a ForumViewModel here, or the cast throws after loading
                // is already shown.
                forumFragment.showLoading();
                ((ForumViewModel) forumFragment.getModel()).loadTabList();
                return;
            case 1:
                JhjlActivity jhjlActivity = (JhjlActivity) host;
                int defaultCode = JhjlActivity.DEFAULT_CODE;
                jhjlActivity.showLoading();
                ((SystemMessageViewModel) jhjlActivity.getModel()).loadJhjlData();
                return;
            case 2:
                MediaVideoActivity mediaVideoActivity = (MediaVideoActivity) host;
                MediaVideoActivity.Companion companion = MediaVideoActivity.Companion;
                mediaVideoActivity.finish();
                return;
            case 3:
                StudyActivity studyActivity = (StudyActivity) host;
                StudyActivity.StudyArgs studyArgs = StudyActivity.COMPANION;
                HomeBean.CurrentLearn learn = studyActivity.currentLearn;
                // A level "50" item whose hasQuestion is "0" only shows a toast. A null
                // currentLearn gives null here and skips this gate, then fails at checkNotNull
                // below unless the unlock gate returns first.
                if (Intrinsics.areEqual(learn != null ? learn.getLevelId() : null, "50") && Intrinsics.areEqual(studyActivity.getHasQuestion(), "0")) {
                    studyActivity.showToast("暂无题目，先看看其它知识点吧");
                    return;
                }
                // A typeThreeUnlock of "0" stops with showNotUnlocked; because the gates run in
                // this order, the no-question toast wins when both apply.
                if (Intrinsics.areEqual(studyActivity.getTypeThreeUnlock(), "0")) {
                    studyActivity.showNotUnlocked();
                    return;
                }
                HomeBean.CurrentLearn currentLearn = studyActivity.currentLearn;
                Intrinsics.checkNotNull(currentLearn);
                Bundle bundle = new Bundle();
                // Same extras as InformationResultActivity's path: the item under "jsonData" and
                // type "3".
                bundle.putSerializable("jsonData", currentLearn);
                bundle.putString("type", "3");
                studyActivity.navigateTo(ObjectQuestionActivity.class, bundle, false, true);
                return;
            default:
                UserActivity userActivity = (UserActivity) host;
                ArrayList<String> arrayList = UserActivity.yearList;
                Bundle bundle2 = new Bundle();
                // BindPhoneActivity receives smsCodeType "NEWBIND" as its only extra.
                bundle2.putString("smsCodeType", "NEWBIND");
                userActivity.navigateTo(BindPhoneActivity.class, bundle2, false, true);
                return;
        }
    }

    public NavClickListener(Object obj, int i) {
        this.index = i;
        this.host = obj;
    }
}

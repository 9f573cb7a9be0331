/*
 * Runs one of two deferred UI tasks for an activity, chosen by which. With 0, the activity is cast
 * to AddArticleActivity and its helper is updated. Any other value passes the activity to
 * WxPayLoginCallback.openBindPhone as a WXPayEntryActivity.
 */
package app.listeners;

import android.app.Activity;

import app.wxcallback.WxPayLoginCallback;

import com.example.pklibrary.activity.AddArticleActivity;
import com.example.pktest.wxapi.WXPayEntryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityTaskRunnable implements Runnable {

    public final int which;
    public final Activity activity;

    public ActivityTaskRunnable(Activity activity, int i) {
        this.which = i;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.which) {
            case 0:
                // Throws ClassCastException if which is 0 but the activity is not an
                // AddArticleActivity; the default branch needs a WXPayEntryActivity in the same
                // way.
                AddArticleActivity addArticleActivity = (AddArticleActivity) this.activity;
                AddArticleActivity.Companion companion = AddArticleActivity.Companion;
                Intrinsics.checkNotNullParameter(addArticleActivity, "this$0");
                addArticleActivity.helper.update();
                return;
            default:
                WxPayLoginCallback.openBindPhone((WXPayEntryActivity) this.activity);
                return;
        }
    }
}

/*
 * When run, makes FeedBackActivity's image adapter rebind every item through notifyDataSetChanged,
 * not through item-level updates.
 */
package app.listeners;

import com.example.pklibrary.activity.FeedBackActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshRunnable implements Runnable {
    public final FeedBackActivity activity;

    public RefreshRunnable(FeedBackActivity feedBackActivity) {
        this.activity = feedBackActivity;
    }

    @Override
    public final void run() {
        FeedBackActivity feedBackActivity = this.activity;
        Intrinsics.checkNotNullParameter(feedBackActivity, "this$0");
        feedBackActivity.imageAdapter.notifyDataSetChanged();
    }
}

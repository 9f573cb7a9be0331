/*
 * Stores an activity and a page index, then when run moves the activity's ViewPager to that page
 * with smooth scrolling.
 */
package app.listeners;

import com.example.pklibrary.activity.KnowledgePointsActivity;

import app.binding.TabPagerBinding3;
import kotlin.jvm.internal.Intrinsics;

public final class NotifyItemRunnable implements Runnable {
    public final KnowledgePointsActivity activity;

    /**
     * Not range-checked here. The ViewPager receives it as given.
     */
    public final int position;

    public NotifyItemRunnable(KnowledgePointsActivity knowledgePointsActivity, int position) {
        this.activity = knowledgePointsActivity;
        this.position = position;
    }

    @Override
    public final void run() {
        KnowledgePointsActivity knowledgePointsActivity = this.activity;
        int position = this.position;
        // A null activity fails here at run time, not when the runnable is built.
        Intrinsics.checkNotNullParameter(knowledgePointsActivity, "this$0");
        ((TabPagerBinding3) knowledgePointsActivity.binding).viewPager.setCurrentItem(position, true);
    }
}

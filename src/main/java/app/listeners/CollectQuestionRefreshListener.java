package app.listeners;

import com.example.pklibrary.activity.CollectQuestionActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Listener installed on the refresh layout of CollectQuestionActivity.
 * When it fires, the activity reloads its data via loadLawList().
 */
public final class CollectQuestionRefreshListener implements OnRefreshListener {

    private final CollectQuestionActivity activity;

    public CollectQuestionRefreshListener(CollectQuestionActivity activity) {
        this.activity = activity;
    }

    // Reloads items when the refresh layout fires
    @Override
    public void onRefresh(RefreshLayout it) {
        // A null event throws before anything reloads. Every non-null refresh event calls
        // loadLawList.
        Intrinsics.checkNotNullParameter(it, "it");
        this.activity.loadLawList();
    }
}

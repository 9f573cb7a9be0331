/*
 * Records a "my"/"my_collection_book" analytics event, then opens the collection screen from the
 * mine fragment with no extras.
 */
package app.ui.listeners;

import android.view.View;

import app.analytics.EventTracker;

import com.example.pklibrary.activity.ScbActivity;
import com.example.pklibrary.base.BaseFragment;
import com.example.pklibrary.fragment.MineFragment;

public final class CollectionClickListener implements View.OnClickListener {
    public final MineFragment fragment;

    public CollectionClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View p0) {
        EventTracker.INSTANCE.onEvent("my", "my_collection_book");
        // Null means no argument bundle is sent; false, true are the same two flags every
        // launchActivity call in this package passes.
        fragment.launchActivity(ScbActivity.class, null, false, true);
    }
}

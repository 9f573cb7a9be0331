/*
 * Runnable with two jobs chosen by mode. In mode 0 the fragment is a KnowledgePointsFragment and
 * data is a position array: it scrolls the points list to the group index and then posts a
 * ProductTask onto the same list to mark the selection. Any other mode opens the fighting screen
 * with data as its argument bundle.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.KnowledgePointsBinding;

import com.example.pklibrary.activity.FightingActivity;
import com.example.pklibrary.base.BaseFragment;
import com.example.pklibrary.fragment.KnowledgePointsFragment;

public final class DelayedActionTask implements Runnable {
    public final int mode;
    public final com.example.pklibrary.base.BaseFragment fragment;
    public final Object data;

    public DelayedActionTask(com.example.pklibrary.base.BaseFragment fragment, Object data, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public final void run() {
        if (mode == 0) {
            KnowledgePointsFragment pointsFragment = (KnowledgePointsFragment) fragment;
            int[] position = (int[]) data;
            KnowledgePointsBinding binding = (KnowledgePointsBinding) pointsFragment.binding;
            if (binding != null) {
                RecyclerView list = binding.recyclerView;
                if (list != null) {
                    list.scrollToPosition(position[0]);
                }
            }
            // The binding and list are checked for null again before posting, so with no view
            // neither the scroll nor the selection happens.
            KnowledgePointsBinding postBinding = (KnowledgePointsBinding) pointsFragment.binding;
            if (postBinding != null) {
                View list = postBinding.recyclerView;
                if (list != null) {
                    // Posting runs the ProductTask after the queued scroll; it reads position[0]
                    // as the group and position[1] as the child.
                    list.post(new ProductTask(pointsFragment, position, 0));
                }
            }
        } else {
            fragment.launchActivity(FightingActivity.class, (Bundle) data, false, true);
        }
    }
}

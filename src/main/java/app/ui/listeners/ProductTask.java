/*
 * Runnable with two jobs chosen by mode. Mode 0 marks a group and one of its children as selected
 * in the knowledge-points adapter and refreshes that row. Any other mode opens the product screen
 * with arguments built from data, which must be a String.
 */
package app.ui.listeners;

import com.example.pklibrary.activity.ProductActivity;
import com.example.pklibrary.base.BaseFragment;
import com.example.pklibrary.fragment.KnowledgePointsFragment;

public final class ProductTask implements Runnable {
    public final int mode;
    public final com.example.pklibrary.base.BaseFragment fragment;
    public final Object data;

    public ProductTask(com.example.pklibrary.base.BaseFragment fragment, Object data, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public final void run() {
        if (mode == 0) {
            KnowledgePointsFragment pointsFragment = (KnowledgePointsFragment) fragment;
            int[] position = (int[]) data;
            KnowledgePointsFragment.PointsAdapter adapter = pointsFragment.pointsAdapter;
            if (adapter != null) {
                int group = position[0];
                int child = position[1];
                // The group index shifted by the adapter offset gives the row; e.g. offset 1 and
                // position {2, 0} select row 3, child 0.
                int target = adapter.selectedPosition = adapter.getOffset() + group;
                adapter.selectedChildIndex = child;
                adapter.notifyItemChanged(target, Boolean.FALSE);
            }
        } else {
            fragment.launchActivity(ProductActivity.class,
                    ProductActivity.Companion.createArgs((String) data), false, true);
        }
    }
}

/*
 * Runnable that finishes restoring a selection in the knowledge-points list: it scrolls the list
 * further down so the selected child row comes into view, then clears the adapter's selection
 * markers.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.KnowledgePointsBinding;

import com.example.pklibrary.fragment.KnowledgePointsFragment;

public final class ScrollRestoreTask implements Runnable {
    public final KnowledgePointsFragment.PointsAdapter.PointViewHolder holder;
    public final KnowledgePointsFragment.PointsAdapter adapter;
    public final KnowledgePointsFragment fragment;

    public ScrollRestoreTask(KnowledgePointsFragment.PointsAdapter.PointViewHolder holder,
            KnowledgePointsFragment.PointsAdapter adapter, KnowledgePointsFragment fragment) {
        this.holder = holder;
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // scroll down by the height of the child rows above the selected one
        int offset = holder.binding.childList.getHeight() / holder.childAdapter.getItemCount()
                * adapter.selectedChildIndex;
        // E.g. a child list 300 pixels high with 5 children and selected child 2 gives 300 / 5 * 2
        // = 120 pixels; the integer division happens before the multiply.
        KnowledgePointsBinding binding = (KnowledgePointsBinding) fragment.binding;
        if (binding != null) {
            RecyclerView list = binding.recyclerView;
            if (list != null) {
                list.scrollBy(0, offset);
            }
        }
        // Both markers are reset to -1 even when there is no binding or list to scroll.
        adapter.selectedChildIndex = -1;
        adapter.selectedPosition = -1;
    }
}

/*
 * When a knowledge-point group row is clicked, toggles whether it shows its child rows and then
 * asks the adapter to rebind just that row.
 */
package app.ui.listeners;

import android.view.View;

import com.example.pklibrary.bean.KnowledgePointAdapterBean;
import com.example.pklibrary.fragment.KnowledgePointsFragment;

public final class ExpandToggleListener implements View.OnClickListener {
    public final KnowledgePointsFragment.PointsAdapter.PointViewHolder holder;
    public final KnowledgePointsFragment.PointsAdapter adapter;

    public ExpandToggleListener(KnowledgePointsFragment.PointsAdapter.PointViewHolder holder,
            KnowledgePointsFragment.PointsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View p0) {
        // the last row is not expandable
        if (holder.getLayoutPosition() != adapter.getItemCount() - 1) {
            // The layout position minus the adapter's offset indexes adapterData; e.g. with offset
            // 1, a tap at position 3 toggles item 2.
            KnowledgePointAdapterBean bean = (KnowledgePointAdapterBean) adapter.adapterData
                    .get(holder.getLayoutPosition() - adapter.getOffset());
            bean.setShowChild(!bean.getShowChild());
            // Boolean.FALSE is passed as a payload, so the adapter can do a partial bind of the
            // row instead of a full rebind.
            adapter.notifyItemChanged(holder.getLayoutPosition(), Boolean.FALSE);
        }
    }
}

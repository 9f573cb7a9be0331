/*
 * Shows a list of PkResultListBean rows, each with its pkName, win and createStr text. Callers
 * fill the public items list directly, and since nothing here calls a notify method, they must
 * tell the adapter of changes themselves. Each view holder gets one ResultItemClickListener, which
 * reads items and itemClickListener when a row is clicked.
 */
package app.pk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.ResultItemBinding;

import com.example.pklibrary.R;
import com.example.pklibrary.bean.PkResultListBean;

import app.callback.Callback;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.listeners.LayoutUtils;

public final class ResultListAdapter extends RecyclerView.Adapter {
    @Nullable
    public Callback<PkResultListBean> itemClickListener;
    @NotNull
    public final ArrayList items = new ArrayList();

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ResultViewHolder resultViewHolder = (ResultViewHolder) holder;
        ResultItemBinding resultItemBinding = resultViewHolder.binding;
        PkResultListBean pkResultListBean = (PkResultListBean) this.items.get(i);
        TextView textView = resultItemBinding.pkNameText;
        textView.setText(pkResultListBean.getPkName());
        TextView textView2 = resultItemBinding.winText;
        textView2.setText(pkResultListBean.getWin());
        TextView textView3 = resultItemBinding.createStrText;
        textView3.setText(pkResultListBean.getCreateStr());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutUtils.inflaterFrom(viewGroup, "parent").inflate(R.layout.item_result_pk, viewGroup, false);
        // The three views are looked up in the order createStr, pkName, win, and id tracks the
        // current one so the exception names the first that is missing.
        int id = R.id.createStr;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, id);
        if (textView != null) {
            id = R.id.pkName;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, id);
            if (textView2 != null) {
                id = R.id.win;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, id);
                if (textView3 != null) {
                    // The inflated root must be a ConstraintLayout for this cast.
                    return new ResultViewHolder(new ResultItemBinding((ConstraintLayout) inflate, textView, textView2, textView3));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /**
     * Replacing the listener affects existing rows at once; null stops rows from reporting clicks.
     */
    public final void setItemClickListener(@Nullable Callback<PkResultListBean> listener) {
        itemClickListener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public final class ResultViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final ResultItemBinding binding;

        public ResultViewHolder(@NotNull ResultItemBinding resultItemBinding) {
            super(resultItemBinding.getRoot());
            this.binding = resultItemBinding;
            // One listener per holder, made at creation, so rebinding does not add more.
            resultItemBinding.getRoot().setOnClickListener(new ResultItemClickListener(ResultListAdapter.this, this));
        }
    }
}

/*
 * Handles a click on a ResultListAdapter row. The row's position is read at click time, a
 * PkResultListBean whose isWin() returns 4 only triggers a toast, and any other one is handed to
 * the adapter's itemClickListener if one is set.
 */
package app.pk.ui;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.pklibrary.bean.PkResultListBean;

import app.util.ToastUtils;

import app.callback.Callback;

public final class ResultItemClickListener implements View.OnClickListener {
    public final ResultListAdapter adapter;
    public final ResultListAdapter.ResultViewHolder holder;

    public ResultItemClickListener(ResultListAdapter resultListAdapter, ResultListAdapter.ResultViewHolder resultViewHolder) {
        this.adapter = resultListAdapter;
        this.holder = resultViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ResultListAdapter resultListAdapter = this.adapter;
        ResultListAdapter.ResultViewHolder resultViewHolder = this.holder;
        int position = resultViewHolder.getAdapterPosition();
        // NO_POSITION means the holder is unbound or being removed, so items is not read.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (((PkResultListBean) resultListAdapter.items.get(position)).isWin() == 4) {
            Context context = view.getContext();
            ToastUtils.show(context, "\u6b64\u5bf9\u5c40\u65e0\u6cd5\u67e5\u770b\u5bf9\u6218\u8be6\u60c5");
            return;
        }
        // Read at click time, so a listener set after the rows were made still gets the click;
        // with none set, the click does nothing.
        Callback<PkResultListBean> callback = resultListAdapter.itemClickListener;
        if (callback == null) {
            return;
        }
        ConstraintLayout constraintLayout = resultViewHolder.binding.rootView;
        callback.onResult((PkResultListBean) resultListAdapter.items.get(position));
    }
}

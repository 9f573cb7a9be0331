/*
 * Handles row clicks for two list screens, chosen by type, using the adapter, view holder and
 * activity captured at bind time. Type 0 opens the detail list for the clicked error-question
 * category. Any other type opens the product screen for a clicked order, but only when that
 * order's status is "1". Each branch casts the stored references to its screen's classes, so they
 * must match the type.
 */
package app.listeners;

import androidx.core.os.BundleKt;
import kotlin.Pair;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.pklibrary.activity.ErrorQuestionActivity;
import com.example.pklibrary.activity.ErrorQuestionListActivity;
import com.example.pklibrary.activity.OrderListActivity;
import com.example.pklibrary.activity.ProductActivity;
import com.example.pklibrary.base.BaseActivity;
import com.example.pklibrary.bean.ErrorCountBean;
import com.example.pklibrary.bean.OrderBean;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ListItemClickListener implements View.OnClickListener {
    /**
     * 0 selects the error-question branch, and every other value selects the order branch.
     */
    public final int type;

    public final RecyclerView.Adapter adapter;

    public final RecyclerView.ViewHolder holder;

    public final BaseActivity activity;

    public ListItemClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, BaseActivity activity, int type) {
        this.type = type;
        this.adapter = adapter;
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ErrorQuestionActivity.ErrorQuestionAdapter errorQuestionAdapter = (ErrorQuestionActivity.ErrorQuestionAdapter) this.adapter;
                ErrorQuestionActivity.ErrorQuestionAdapter.ErrorTypeViewHolder errorTypeViewHolder = (ErrorQuestionActivity.ErrorQuestionAdapter.ErrorTypeViewHolder) this.holder;
                ErrorQuestionActivity errorQuestionActivity = (ErrorQuestionActivity) this.activity;
                Intrinsics.checkNotNullParameter(errorQuestionAdapter, "this$0");
                Intrinsics.checkNotNullParameter(errorTypeViewHolder, "this$1");
                Intrinsics.checkNotNullParameter(errorQuestionActivity, "this$2");
                // The row is looked up by the holder's layout position at click time, so the
                // clicked item is the one currently shown even after rows shift.
                ErrorCountBean errorCountBean = (ErrorCountBean) ((ArrayList) errorQuestionAdapter.getItems()).get(errorTypeViewHolder.getLayoutPosition());
                // ErrorQuestionListActivity receives a fixed title plus the clicked row's pkType.
                Bundle bundle = BundleKt.bundleOf(new Pair<>("title", "详情"));
                bundle.putString("pkType", errorCountBean.getPkType());
                errorQuestionActivity.navigateTo(ErrorQuestionListActivity.class, bundle, false, true);
                return;
            default:
                OrderListActivity.OrderListAdapter orderListAdapter = (OrderListActivity.OrderListAdapter) this.adapter;
                OrderListActivity.OrderListAdapter.OrderViewHolder orderViewHolder = (OrderListActivity.OrderListAdapter.OrderViewHolder) this.holder;
                BaseActivity orderListActivity = (OrderListActivity) this.activity;
                Intrinsics.checkNotNullParameter(orderListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(orderViewHolder, "this$1");
                Intrinsics.checkNotNullParameter(orderListActivity, "this$2");
                Object obj = orderListAdapter.getItems().get(orderViewHolder.getLayoutPosition());
                // Throws if the adapter holds null at that position, before the cast to OrderBean.
                Intrinsics.checkNotNullExpressionValue(obj, "mData[layoutPosition]");
                OrderBean orderBean = (OrderBean) obj;
                // Only status "1" acts. For example, a click on a row with status "1" shows
                // loading and opens ProductActivity with that row's roleId, while any other status
                // does nothing.
                if (Intrinsics.areEqual(orderBean.getStatus(), "1")) {
                    orderListActivity.showLoading();
                    orderListActivity.navigateTo(ProductActivity.class, ProductActivity.Companion.createArgs(orderBean.getRoleId()), false, true);
                }
                return;
        }
    }
}

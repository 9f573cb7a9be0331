/*
 * Holds one report row's ConstraintLayout root and its three text views; getRoot returns the root,
 * and the constructor stores them without checks.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of R.layout.item_report_list, one row of ReportListFragment.
 */
public final class ItemReportListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView detailsText;

    @NonNull
    public final TextView titleText;

    /**
     * Parameters run date, details, title; the three share a type, so a misordered call compiles
     * and puts text in the wrong view.
     */
    public ItemReportListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateText,
            @NonNull TextView detailsText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.dateText = dateText;
        this.detailsText = detailsText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

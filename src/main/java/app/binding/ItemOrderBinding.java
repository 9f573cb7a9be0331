/*
 * Stores one order row's views: a ConstraintLayout root and six text views. getRoot returns
 * rootLayout, and the constructor keeps whatever it is given, so finding and type-matching the
 * views is the caller's job.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of R.layout.item_order, one row of OrderListActivity.
 */
public final class ItemOrderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView orderNumText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView realPriceText;

    @NonNull
    public final TextView stateText;

    /**
     * The six TextView parameters can be swapped without a compile error; callers must follow this
     * order: name, date, order number, price, real price, state.
     */
    public ItemOrderBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView nameText,
            @NonNull TextView dateText, @NonNull TextView orderNumText, @NonNull TextView priceText,
            @NonNull TextView realPriceText, @NonNull TextView stateText) {
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.dateText = dateText;
        this.orderNumText = orderNumText;
        this.priceText = priceText;
        this.realPriceText = realPriceText;
        this.stateText = stateText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}

/*
 * Keeps one product row's ConstraintLayout root with an image and three text views; getRoot
 * returns the root, and the constructor stores each view unchecked.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of R.layout.item_home_shop, one product row of ShopFragment.
 */
public final class ItemHomeShopBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ihsIv;

    @NonNull
    public final TextView ihsName;

    @NonNull
    public final TextView ihsPay;

    @NonNull
    public final TextView ihsPrice;

    /**
     * ihsName, ihsPay and ihsPrice share one type, so only their position in the call ties each to
     * its field.
     */
    public ItemHomeShopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ihsIv,
            @NonNull TextView ihsName, @NonNull TextView ihsPay, @NonNull TextView ihsPrice) {
        this.rootView = rootView;
        this.ihsIv = ihsIv;
        this.ihsName = ihsName;
        this.ihsPay = ihsPay;
        this.ihsPrice = ihsPrice;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

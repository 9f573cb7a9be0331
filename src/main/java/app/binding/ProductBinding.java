/*
 * Holds the product screen's image, price texts and pay button, handed in by the caller through
 * the constructor and kept in final fields; getRoot returns the LinearLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of R.layout.activity_product that ProductActivity keeps.
 */
public final class ProductBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView productImage;

    @NonNull
    public final TextView payButton;

    @NonNull
    public final TextView productName;

    @NonNull
    public final TextView productPrice;

    @NonNull
    public final TextView realPrice;

    /**
     * Four TextView arguments sit side by side, so their order matters: passing productPrice where
     * realPrice is expected compiles but shows the wrong price.
     */
    public ProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView productImage,
            @NonNull TextView payButton, @NonNull TextView productName,
            @NonNull TextView productPrice, @NonNull TextView realPrice) {
        this.rootView = rootView;
        this.productImage = productImage;
        this.payButton = payButton;
        this.productName = productName;
        this.productPrice = productPrice;
        this.realPrice = realPrice;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

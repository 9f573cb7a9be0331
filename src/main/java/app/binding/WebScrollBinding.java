/*
 * Holds a NestedScrollView root with an ImageView and a TextView, all fixed in the constructor;
 * getRoot returns the scroll view, which is the view callers attach.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

public final class WebScrollBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView textView;

    public WebScrollBinding(@NonNull NestedScrollView scrollView,
                            @NonNull ImageView iconImage,
                            @NonNull TextView textView) {
        this.scrollView = scrollView;
        this.iconImage = iconImage;
        this.textView = textView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return scrollView;
    }
}

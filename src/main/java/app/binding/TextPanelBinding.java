/*
 * Pairs a LinearLayout root with one TextView, both stored by the constructor without checks;
 * getRoot returns the LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class TextPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView bodyText;

    public TextPanelBinding(@NonNull LinearLayout rootLayout, @NonNull TextView bodyText) {
        this.rootLayout = rootLayout;
        this.bodyText = bodyText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}

/*
 * Holds a RelativeLayout root and nine of its views: three TextViews, a RecyclerView, a
 * Split2023View, and two LinearLayout containers each paired with a TextView. The caller supplies
 * all of them through the constructor, and they are kept in public final fields. The set of views
 * therefore cannot change after construction.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.pklibrary.weight.Split2023View;

public final class DetailPanelBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Split2023View splitView;

    @NonNull
    public final LinearLayout leftContainer;

    @NonNull
    public final TextView leftText;

    @NonNull
    public final LinearLayout rightContainer;

    @NonNull
    public final TextView rightText;

    /**
     * Seven of the ten parameters are TextView or LinearLayout, so swapped arguments still
     * compile. The order is root, title, subtitle, footer, list, split view, left container, left
     * text, right container, right text.
     */
    public DetailPanelBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView footerText,
            @NonNull RecyclerView recyclerView, @NonNull Split2023View splitView,
            @NonNull LinearLayout leftContainer, @NonNull TextView leftText,
            @NonNull LinearLayout rightContainer, @NonNull TextView rightText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.recyclerView = recyclerView;
        this.splitView = splitView;
        this.leftContainer = leftContainer;
        this.leftText = leftText;
        this.rightContainer = rightContainer;
        this.rightText = rightText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}

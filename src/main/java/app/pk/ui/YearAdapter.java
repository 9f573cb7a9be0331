/*
 * Lists a fixed set of year strings, headed by one entry that shows a label instead, and reports
 * the tapped entry's string through onYearSelected. The list is built once in the constructor and
 * nothing here changes it, so the row count is always eleven. Each holder attaches a
 * SelectClickListener with case 0, which reads years and onYearSelected back from this adapter.
 */
package app.pk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.SingleTextBinding;

import com.example.pklibrary.R;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.listeners.LayoutUtils;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class YearAdapter extends RecyclerView.Adapter<YearAdapter.YearHolder> {
    @Nullable
    public final Function1<String, Unit> onYearSelected;
    @NotNull
    public final ArrayList<String> years;

    public YearAdapter(@Nullable Function1<? super String, Unit> onYearSelected) {
        this.onYearSelected = (Function1<String, Unit>) onYearSelected;
        // The first element backs the labeled row; the ten that follow run from 2023 through 2032.
        this.years = CollectionsKt.arrayListOf(new String[]{"-1", "2023", "2024", "2025", "2026", "2027", "2028", "2029", "2030", "2031", "2032"});
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.years.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(YearHolder yearHolder, int i) {
        YearHolder holder = yearHolder;
        // The first entry shows a fixed label instead of its year value.
        String label = "仅仅了解·";
        // Every other position shows its string unchanged; for example, position 1 shows 2023.
        if (i != 0) {
            String year = this.years.get(i);
            Intrinsics.checkNotNullExpressionValue(year, "{\n            yearList[position]\n        }");
            label = year;
        }
        holder.binding.text.setText(label);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final YearHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutUtils.inflaterFrom(parent, "parent").inflate(R.layout.item_tv_center, parent, false);
        int viewId = R.id.itc_tv;
        // The text view is looked up by id inside the inflated root. A layout without it throws
        // NullPointerException naming the missing resource.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (textView != null) {
            // The cast requires the layout's root view to be a LinearLayout.
            SingleTextBinding singleTextBinding = new SingleTextBinding((LinearLayout) view, textView);
            return new YearHolder(singleTextBinding);
        }
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final class YearHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final SingleTextBinding binding;

        public YearHolder(@NotNull SingleTextBinding singleTextBinding) {
            super(singleTextBinding.rootView);
            this.binding = singleTextBinding;
            // Only the text view is clickable, not the whole row.
            singleTextBinding.text.setOnClickListener(new SelectClickListener(YearAdapter.this, this, 0));
        }
    }
}

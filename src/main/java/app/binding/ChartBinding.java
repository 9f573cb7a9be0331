/*
 * Holds the chart screen's root LinearLayout, an MPAndroidChart BarChart and a title TextView as
 * final fields set by the constructor, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.BarChart;

/**
 * Holds the views of R.layout.activity_chart that ChartActivity keeps.
 */
public final class ChartBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final BarChart acBarChart;

    @NonNull
    public final TextView acTitle;

    public ChartBinding(@NonNull LinearLayout rootView, @NonNull BarChart acBarChart,
            @NonNull TextView acTitle) {
        this.rootView = rootView;
        this.acBarChart = acBarChart;
        this.acTitle = acTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

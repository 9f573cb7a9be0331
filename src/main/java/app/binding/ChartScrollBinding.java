/*
 * Groups a NestedScrollView root with two RadarChart views and one LineChart, all handed
 * ready-made to the constructor; the caller must look up the views and pass them in.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;

public final class ChartScrollBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final RadarChart radarChart;

    @NonNull
    public final RadarChart radarChartSecond;

    @NonNull
    public final LineChart lineChart;

    public ChartScrollBinding(@NonNull NestedScrollView rootView, @NonNull RadarChart radarChart,
            @NonNull RadarChart radarChartSecond, @NonNull LineChart lineChart) {
        this.rootView = rootView;
        this.radarChart = radarChart;
        this.radarChartSecond = radarChartSecond;
        this.lineChart = lineChart;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}

/*
 * Holds a LinearLayout with six MPAndroidChart views: two radar charts, one bar chart and three
 * line charts. The constructor stores them unchanged and getRoot returns the layout. Chart data,
 * styling and refresh are left to the code that holds this binding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;

public final class MultiChartBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadarChart radarChart;

  @NonNull
  public final RadarChart radarChartSecond;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final LineChart lineChartSecond;

  @NonNull
  public final LineChart lineChartThird;

  /**
   * The two RadarChart parameters and the three LineChart parameters are told apart only by
   * position, so their order must match the fields.
   */
  public MultiChartBinding(@NonNull LinearLayout rootView, @NonNull RadarChart radarChart,
      @NonNull RadarChart radarChartSecond, @NonNull BarChart barChart,
      @NonNull LineChart lineChart, @NonNull LineChart lineChartSecond,
      @NonNull LineChart lineChartThird) {
    this.rootView = rootView;
    this.radarChart = radarChart;
    this.radarChartSecond = radarChartSecond;
    this.barChart = barChart;
    this.lineChart = lineChart;
    this.lineChartSecond = lineChartSecond;
    this.lineChartThird = lineChartThird;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

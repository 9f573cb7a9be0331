/*
 * Turns a chart axis position into a text label for one of two screens, chosen by kind. When kind
 * is non-zero, target is a radar data bean, and the label is the law name of the total-radar entry
 * at the truncated position. When kind is 0, target is a chart activity, and the label is the year
 * of its point at that position. A position out of range, or a missing entry or name, gives an
 * empty string instead of an exception.
 */
package app.listeners;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.example.pklibrary.activity.ChartActivity;
import com.example.pklibrary.activity.StatisticsActivity;
import com.example.pklibrary.bean.RadarChartDataBean;
import com.example.pklibrary.bean.TotalRadar;

import java.util.List;

public final class ChartLabelFormatter implements IAxisValueFormatter {
    /**
     * Either a RadarChartDataBean or a ChartActivity, matching kind; any other pairing fails at
     * the cast in getFormattedValue.
     */
    public final Object target;
    public final int kind;

    public ChartLabelFormatter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final String getFormattedValue(float value, AxisBase axis) {
        int kind = this.kind;
        Object target = this.target;
        String label = "";
        if (kind != 0) {
            int defaultZero = StatisticsActivity.DEFAULT_ZERO;
            RadarChartDataBean radarChartDataBean = (RadarChartDataBean) target;
            // The upper bound comes from the user-radar list's size, but the entry is read from
            // the total-radar list, so the total list must be at least as long. For example, 2.7
            // with three user entries passes (2.7 < 3) and reads index 2.
            if (value >= 0.0f) {
                List<TotalRadar> userRadar = radarChartDataBean.getUserRadar();
                kotlin.jvm.internal.Intrinsics.checkNotNull(userRadar);
                if (value < userRadar.size()) {
                    List<TotalRadar> totalRadar = radarChartDataBean.getTotalRadar();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(totalRadar);
                    TotalRadar radar = totalRadar.get((int) value);
                    if (radar != null) {
                        String lawName = radar.getLawName();
                        if (lawName != null) {
                            label = lawName;
                        }
                    }
                }
            }
            return label;
        }
        int defaultCount = ChartActivity.DEFAULT_COUNT;
        ChartActivity chartActivity = (ChartActivity) target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chartActivity, "this$0");
        // The float is truncated toward zero, so 1.9 reads index 1 and -0.5 reads index 0. An
        // index past the end, or a null list or element, lands in the catch and yields "".
        try {
            label = chartActivity.pointYears.get((int) value).getYear();
            return label;
        }
        catch (Exception exception) {
            return "";
        }
    }
}

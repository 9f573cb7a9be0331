/*
 * Labels a chart axis from the first three entries of StatisticsActivity's axisLabels.
 */
package app.listeners;

import com.example.pklibrary.activity.StatisticsActivity;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public final class StatisticsAxisFormatter implements IAxisValueFormatter {
    public final StatisticsActivity activity;

    public StatisticsAxisFormatter(StatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final String getFormattedValue(float value, AxisBase axis) {
        StatisticsActivity statisticsActivity = this.activity;
        int defaultZero = StatisticsActivity.DEFAULT_ZERO;
        // Only exact 0, 1 and 2 get a label, so 0.5 returns ""; axisLabels needs at least three
        // entries whenever value 2 is drawn.
        return value == 0.0F ? statisticsActivity.axisLabels.get(0)
                : value == 1.0F ? statisticsActivity.axisLabels.get(1)
                : value == 2.0F ? statisticsActivity.axisLabels.get(2) : "";
    }
}

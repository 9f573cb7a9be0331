/*
 * Labels chart x-axis positions with month names from a list of monthly counts, using the axis
 * value as an index into that list.
 */
package app.listeners;

import com.example.pklibrary.bean.StatisticsBean;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public final class MonthAxisFormatter implements IAxisValueFormatter {
    public final List<StatisticsBean.CountMonth> countMonth;

    public MonthAxisFormatter(List<StatisticsBean.CountMonth> list) {
        this.countMonth = list;
    }

    @Override
    public final String getFormattedValue(float value, AxisBase axis) {
        List<StatisticsBean.CountMonth> countMonth = this.countMonth;
        // Values outside the list give an empty label, and values inside are truncated. With three
        // months, 2.7 shows entry 2's month, while 3.0 and -0.5 show nothing.
        String label = value >= 0.0F && value < (float)countMonth.size() ?
                ((StatisticsBean.CountMonth)countMonth.get((int)value)).getMonth() :
                "";

        return label;
    }
}

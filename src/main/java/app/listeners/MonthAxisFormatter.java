package app.listeners;

import com.example.pklibrary.bean.StatisticsBean;
import chart.AxisValueFormatter;

import java.util.List;

public final class MonthAxisFormatter implements AxisValueFormatter {
    public final List<StatisticsBean.CountMonth> countMonth;

    public MonthAxisFormatter(List<StatisticsBean.CountMonth> list) {
        this.countMonth = list;
    }

    @Override
    public final String format(float value) {
        List<StatisticsBean.CountMonth> countMonth = this.countMonth;
        // Values outside 0 to size, including negatives and size itself, give "" rather than
        // throwing. With 3 months, 2.9 maps to index 2 and 3.0 maps to "".
        String label = value >= 0.0F && value < (float)countMonth.size() ?
                ((StatisticsBean.CountMonth)countMonth.get((int)value)).getMonth() :
                "";

        return label;
    }
}

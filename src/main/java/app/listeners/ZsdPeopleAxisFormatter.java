/*
 * Labels chart x-axis positions for a pass-count distribution. Selected indexes show that entry's
 * zhishiCount, the user's own position shows a marker, and every other position is blank.
 */
package app.listeners;

import com.example.pklibrary.bean.PassStat;
import com.example.pklibrary.bean.ZsdPeopleCountBean;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public final class ZsdPeopleAxisFormatter implements IAxisValueFormatter {
    public final ZsdPeopleCountBean countBean;

    public ZsdPeopleAxisFormatter(ZsdPeopleCountBean bean) {
        this.countBean = bean;
    }

    @Override
    public final String getFormattedValue(float value, AxisBase axis) {
        ZsdPeopleCountBean countBean = this.countBean;
        int index = (int)value;
        String label;
        // Only the last point, the fifths and the user's own position are labelled
        if (index != countBean.getList().size() - 1) {
            if (index != countBean.getList().size() / 5 * 1) {
                if (index != countBean.getList().size() / 5 * 2) {
                    if (index != countBean.getList().size() / 5 * 3) {
                        if (index != countBean.getList().size() / 5 * 4) {
                            // With 12 entries the labelled indexes are 11, 2, 4, 6 and 8. Because
                            // of integer division, fewer than five entries makes index 0 a fifth
                            // mark. The marker appears only when myPassCount is not one of those
                            // indexes.
                            label = index == countBean.getMyPassCount() ? "我" : "";
                            return label;
                        }
                    }
                }
            }
        }

        // Reads the entry at the axis index, so each labelled position shows its own count.
        label = String.valueOf(((PassStat)countBean.getList().get(index)).getZhishiCount());
        return label;
    }
}

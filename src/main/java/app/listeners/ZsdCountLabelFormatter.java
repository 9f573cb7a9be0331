/*
 * Labels a chart axis of pass counts from ZsdPeopleCountBean. Only a few indices show a number,
 * the slot matching getMyPassCount() shows "我", and every other index gets an empty label.
 */
package app.listeners;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.example.pklibrary.bean.ZsdPeopleCountBean;
import kotlin.jvm.internal.Intrinsics;

/**
 * Achsen-Formatter für Knowledge-Pass-Count-Labels.
 *
 * Zeigt am Ende und an jedem Fünftel der Liste die Anzahl,
 * an der eigenen Position „我“, sonst nichts.
 */
public final class ZsdCountLabelFormatter implements IAxisValueFormatter {

    private final ZsdPeopleCountBean countBean;

    public ZsdCountLabelFormatter(ZsdPeopleCountBean countBean) {
        this.countBean = countBean;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        ZsdPeopleCountBean countBean = this.countBean;
        Intrinsics.checkNotNullParameter(countBean, "$countBean");
        int i = (int) value;
        // With 12 entries, size/5 is 2, so indices 2, 4, 6, 8 and the last index 11 show their
        // zhishiCount. With fewer than 5 entries, index 0 matches every fifth check.
        if (i == countBean.getList().size() - 1 || i == (countBean.getList().size() / 5) * 1 || i == (countBean.getList().size() / 5) * 2 || i == (countBean.getList().size() / 5) * 3 || i == (countBean.getList().size() / 5) * 4) {
            return String.valueOf(countBean.getList().get(i).getZhishiCount());
        }
        // A labelled index takes precedence, so "我" appears only where getMyPassCount() falls on
        // an unlabelled index.
        return i == countBean.getMyPassCount() ? "我" : "";
    }
}

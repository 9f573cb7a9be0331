/*
 * Labels radar chart axis positions with law names. The float position is truncated to an index
 * into the total radar list, and the name at that index is returned. An empty string is returned
 * when the position is negative or out of range, or when the entry or its name is null.
 */
package app.listeners;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import com.example.pklibrary.activity.RadarChartActivity;
import com.example.pklibrary.bean.RadarChartDataBean;
import com.example.pklibrary.bean.TotalRadar;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RadarLabelFormatter implements IAxisValueFormatter {

    public final RadarChartDataBean data;

    public RadarLabelFormatter(RadarChartDataBean radarChartDataBean) {
        this.data = radarChartDataBean;
    }

    @Override // app.chart.LabelFormatter
    public final String getFormattedValue(float f9, AxisBase axis) {
        RadarChartDataBean radarChartDataBean = this.data;
        int i = RadarChartActivity.DEFAULT_VALUE;
        if (f9 >= 0.0f) {
            List<TotalRadar> userRadar = radarChartDataBean.getUserRadar();
            Intrinsics.checkNotNull(userRadar);
            // The bound comes from the user radar list but the lookup uses the total radar list,
            // so the total list must be at least as long as the user list. With 3 user entries,
            // 2.7 truncates to 2 and reads totalRadar.get(2). A null list of either kind throws
            // from checkNotNull.
            if (f9 < userRadar.size()) {
                List<TotalRadar> totalRadar = radarChartDataBean.getTotalRadar();
                Intrinsics.checkNotNull(totalRadar);
                TotalRadar radar = totalRadar.get((int) f9);
                if (radar != null) {
                    String lawName = radar.getLawName();
                    if (lawName != null) {
                        return lawName;
                    }
                }
            }
        }
        return "";
    }
}

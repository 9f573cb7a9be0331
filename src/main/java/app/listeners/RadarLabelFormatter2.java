/*
 * Maps a chart axis value to a law name by using it as an index into the radar data's totalRadar
 * list.
 */
package app.listeners;

import com.example.pklibrary.activity.StatisticsActivity;
import com.example.pklibrary.bean.RadarChartDataBean;
import com.example.pklibrary.bean.TotalRadar;

import java.util.List;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class RadarLabelFormatter2 implements IAxisValueFormatter {
    public final RadarChartDataBean radarData;

    public RadarLabelFormatter2(RadarChartDataBean radarChartDataBean) {
        this.radarData = radarChartDataBean;
    }

    @Override
    public final String getFormattedValue(float value, AxisBase axis) {
        RadarChartDataBean radarChartDataBean = this.radarData;
        int defaultZero = StatisticsActivity.DEFAULT_ZERO;
        // The int cast truncates, so 1.7 reads entry 1; negative values, values at or past the
        // list size, a null entry or a null lawName all give an empty label.
        if (value >= 0.0F) {
            // Once value is non-negative, radarData and its totalRadar list must be non-null, or
            // checkNotNull throws.
            Intrinsics.checkNotNull(radarChartDataBean);
            List<TotalRadar> totalRadar = radarChartDataBean.getTotalRadar();
            Intrinsics.checkNotNull(totalRadar);
            if (value < totalRadar.size()) {
                List<TotalRadar> totalRadar1 = radarChartDataBean.getTotalRadar();
                Intrinsics.checkNotNull(totalRadar1);
                TotalRadar radar = totalRadar1.get((int) value);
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

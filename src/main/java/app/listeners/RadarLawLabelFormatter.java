/*
 * Turns a radar-chart axis value into the law name of the TotalRadar entry at that index of the
 * wrapped RadarChartDataBean.
 */
package app.listeners;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.example.pklibrary.bean.RadarChartDataBean;
import com.example.pklibrary.bean.TotalRadar;

import java.util.List;
import java.util.Objects;

/**
 * Achsen-Formatter für Radar-Chart Gesetzes-Labels.
 *
 * Erhält einen Achsenwert als float,
 * wählt das entsprechende {@link TotalRadar}
 * und gibt dessen Gesetzesnamen als String aus.
 */
public final class RadarLawLabelFormatter implements IAxisValueFormatter {

    private final RadarChartDataBean data;

    public RadarLawLabelFormatter(RadarChartDataBean data) {
        this.data = data;
    }

    // Formats the entry
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The float is truncated to an index, so with three entries 2.7 maps to entry 2, while
        // -0.5 and 3.0 both return an empty label.
        if (value >= 0.0f) {
            List<TotalRadar> totalRadar = data.getTotalRadar();
            Objects.requireNonNull(totalRadar);
            if (value < totalRadar.size()) {
                List<TotalRadar> totalRadar2 = data.getTotalRadar();
                Objects.requireNonNull(totalRadar2);
                TotalRadar totalRadar3 = totalRadar2.get((int) value);
                // Null entries and null law names both give "" instead of failing the chart's
                // label drawing.
                if (totalRadar3 != null) {
                    String lawName = totalRadar3.getLawName();
                    if (lawName != null) {
                        return lawName;
                    }
                    return "";
                }
                return "";
            }
            return "";
        }
        return "";
    }
}

/*
 * Formats chart axis values as whole numbers by casting to int, which truncates toward zero: 3.9
 * becomes "3" and -2.7 becomes "-2".
 */
package app.listeners;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public final class IntAxisFormatter implements IAxisValueFormatter {
    public static final IntAxisFormatter INSTANCE = new IntAxisFormatter();

    @Override
    public final String getFormattedValue(float value, AxisBase axis) {
        return (int) value + "";
    }
}
